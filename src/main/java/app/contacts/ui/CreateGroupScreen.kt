/*
 * Builds the create-group screen: a top bar whose action is a spinner while creating or a done
 * button counting the selected members, then an optional error line, a group-name field and a
 * scrolling list of selectable contacts. Data flows one way: the view model's uiState and created
 * flows are collected here, and every edit (name, toggle, create) goes back to the view model,
 * which emits a new state. The screen leaves only when created holds a conversation.
 * SelectableContactRow draws one row and keeps no state of its own.
 */
package app.contacts.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.InitialAvatar
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.Conversation
import androidx.compose.runtime.currentComposer

@Composable
fun CreateGroupScreen(
    onBack: () -> Unit,
    onCreated: (Conversation) -> Unit,
    model: CreateGroupViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so updates pause while the screen is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    val created by model.created.collectAsStateWithLifecycle()

    // Keyed on created, the effect reruns only when the value changes; a repeat of the same
    // conversation does not call onCreated again.
    LaunchedEffect(created) {
        // Copied to a local because a delegated property can't be smart-cast after the null check.
        val conv = created
        if (conv != null) {
            onCreated(conv)
        }
    }

    Scaffold(
        topBar = {
            TopBar(
                title = "创建群聊",
                onBack = onBack,
                backIcon = { CreateGroupBackIcon(currentComposer, 0) },
                actions = {
                    if (state.creating) {
                        // While creating, the spinner replaces the done button, so create can't be
                        // tapped again until creating turns false.
                        CircularProgressIndicator(
                            modifier = Modifier.height(24.dp).width(24.dp),
                            strokeWidth = 2.dp,
                        )
                    } else {
                        // Disabled with nothing selected; the label shows the count, so two chosen
                        // contacts give 完成(2).
                        TextButton(
                            onClick = model::create,
                            enabled = state.selected.isNotEmpty(),
                        ) {
                            Text(
                                "完成(${state.selected.size})",
                                color =
                                    if (state.selected.isNotEmpty()) {
                                        AppColors.Primary
                                    } else {
                                        // Dimmed to 40% alpha by hand, because an explicit text
                                        // color overrides the button's disabled content color.
                                        AppColors.Primary.copy(alpha = 0.4f)
                                    },
                            )
                        }
                    }
                },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // Shown only while error is non-null; nothing on this screen clears it.
            state.error?.let { msg ->
                Text(
                    msg,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                )
            }
            // 群名
            OutlinedTextField(
                value = state.name,
                onValueChange = model::onNameChange,
                label = { Text("群名 (可选)") },
                singleLine = true,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
            )
            Text(
                "选择成员(至少 1 人)",
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            )
            Divider()
            // weight(1f) gives the list whatever height the rows above leave, so it scrolls inside
            // the column instead of growing past the screen.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 4.dp),
            ) {
                // Keys are contact ids, so a row keeps its state when the list changes; duplicate
                // ids make LazyColumn throw. Selection is membership in the id set.
                items(state.contacts, key = { it.id }) { c ->
                    SelectableContactRow(
                        contact = c,
                        selected = c.id in state.selected,
                        onClick = { model.toggle(c.id) },
                    )
                }
            }
        }
    }
}

/**
 * Draws one contact row; both the whole row and the radio button call onClick, and avatarUrl is
 * null unless a caller passes one.
 */
@Composable
fun SelectableContactRow(
    contact: Contact,
    avatarUrl: String? = null,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (selected) {
            Icon(Icons.Filled.CheckCircle, "已选", tint = AppColors.Primary)
        } else {
            // Always drawn unselected, the radio forwards its own taps to onClick so tapping it
            // toggles like tapping the row.
            RadioButton(selected = false, onClick = onClick)
        }
        Spacer(Modifier.width(8.dp))
        // Blank display names fall back to fixed placeholders, one for the avatar and another for
        // the text.
        InitialAvatar(
            name = contact.displayName.ifBlank { "?" },
            size = 40.dp,
            imageUrl = avatarUrl,
        )
        Spacer(Modifier.width(12.dp))
        Text(contact.displayName.ifBlank { "未命名" }, style = MaterialTheme.typography.bodyLarge)
    }
}
