/*
 * Shows the friend labels from the view model's uiState as a list, where each row names the
 * label's members and offers a delete button. Three dialogs are driven by remembered local state:
 * creating a label, editing a label's members as a checklist, and confirming a delete. Changes go
 * to the view model through create, toggleMember and delete. The screen only reads state, except
 * that it clears a shown error itself after a delay by writing _uiState. The second overload wraps
 * the composable for callers that pass a Composer.
 */
package app.labels.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.runComposable
import app.contacts.ui.TopBar
import app.ui.components.EmptyState
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.FriendLabel
import com.dorlatra.app.feature.labels.FriendLabelsViewModel
import kotlinx.coroutines.delay
import androidx.compose.runtime.currentComposer

/** Route "belneNex": the friend labels; 新建标签 asks a name; a label's members are edited in a checklist; delete. */
@Composable
fun FriendLabelsScreen(onBack: () -> Unit, viewModel: FriendLabelsViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val creating = remember { mutableStateOf(false) }
    // The editing dialog holds only a label id, so it looks up the current label from state on
    // every recomposition. The deleting dialog holds the label object captured when 删除 was tapped.
    val editing = remember { mutableStateOf<String?>(null) }
    val deleting = remember { mutableStateOf<FriendLabel?>(null) }
    Scaffold(
        topBar = { TopBar(title = "好友标签", onBack = onBack, backIcon = { BackIconLambda(currentComposer, 0) }) },
        floatingActionButton = { ExtendedFloatingActionButton({ creating.value = true }) { AddIconLambda(currentComposer, 0); Text("新建标签") } },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            when {
                // The spinner shows only while loading with no labels yet; once labels exist, a
                // reload keeps the list on screen.
                state.loading && state.labels.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                state.labels.isEmpty() -> EmptyState(icon = "🏷", title = "暂无标签")
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Keying rows by label id keeps each row's identity when labels are added or
                    // removed.
                    items(state.labels, key = { it.id }) { label ->
                        Row(Modifier.fillMaxWidth().clickable { editing.value = label.id }.padding(start = 16.dp, top = 6.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(label.name)
                                // Names come from contacts in contact-list order. Ids in memberIds
                                // with no matching contact are left out of the names but still
                                // counted, e.g. three ids with two known contacts show two names
                                // and （3）.
                                val names = state.contacts.filter { it.id in label.memberIds }.joinToString("、") { it.displayName }
                                Text(names.ifEmpty { "暂无成员" } + "（${label.memberIds.size}）", color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
                            }
                            // Tapping 删除 only records the label; nothing is deleted until the
                            // confirm dialog's button is pressed.
                            TextButton({ deleting.value = label }) { Text("删除", color = Color(0xFFFA5151)) }
                        }
                        HorizontalDivider(thickness = 0.5.dp)
                    }
                }
            }
            state.error?.let {
                // The effect is keyed on the message text, so a different error restarts the 2.5 s
                // timer, while the same text again does not.
                LaunchedEffect(it) {
                    delay(2500L)
                    // The error is cleared by copying the current state, so fields updated during
                    // the delay are kept.
                    viewModel._uiState.value = viewModel._uiState.value.copy(error = null)
                }
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.BottomCenter).padding(12.dp))
            }
        }
    }
    // Confirm is enabled only for a non-blank name, and create receives the trimmed text, e.g. "
    // 家人 " becomes "家人".
    if (creating.value) {
        // The name is remembered inside the if block, so the typed text is dropped whenever the
        // dialog closes and starts empty the next time.
        val name = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { creating.value = false },
            title = { Text("新建标签") },
            text = { OutlinedTextField(name.value, { name.value = it }, placeholder = { Text("标签名") }, singleLine = true) },
            confirmButton = { TextButton({ viewModel.create(name.value.trim()); creating.value = false }, enabled = name.value.isNotBlank()) { Text("创建") } },
            dismissButton = { TextButton({ creating.value = false }) { Text("取消") } },
        )
    }
    // The label is looked up by id each time, so member toggles show at once, and no dialog is
    // drawn if the label has left the list.
    state.labels.firstOrNull { it.id == editing.value }?.let { label ->
        AlertDialog(
            onDismissRequest = { editing.value = null },
            title = { Text("编辑「${label.name}」的成员") },
            text = {
                LazyColumn(Modifier.heightIn(max = 380.dp)) {
                    // Every contact is listed, and member is recomputed from the label's memberIds
                    // on each recomposition.
                    items(state.contacts, key = { it.id }) { contact ->
                        val member = contact.id in label.memberIds
                        Row(Modifier.fillMaxWidth().clickable { favorites.FriendLabelAction(viewModel, label, contact, member).invoke() }, verticalAlignment = Alignment.CenterVertically) {
                            // The checkbox passes its new checked value to toggleMember, while a
                            // click on the row goes through FriendLabelAction with the current
                            // membership.
                            Checkbox(member, { viewModel.toggleMember(label.id, contact.id, it) })
                            Text(contact.displayName)
                        }
                    }
                }
            },
            confirmButton = { TextButton({ editing.value = null }) { Text("完成") } },
        )
    }
    // Confirm deletes the label by id and closes the dialog; dismiss and back only close it.
    deleting.value?.let { label ->
        AlertDialog(
            onDismissRequest = { deleting.value = null },
            title = { Text("删除标签") },
            text = { Text("确认删除标签「${label.name}」？") },
            confirmButton = { TextButton({ viewModel.delete(label.id); deleting.value = null }) { Text("删除") } },
            dismissButton = { TextButton({ deleting.value = null }) { Text("取消") } },
        )
    }
}

/** Route "belneNex" as RouteContent (kind 27) calls it. */
fun FriendLabelsScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { FriendLabelsScreen(onNavigateBack) }
