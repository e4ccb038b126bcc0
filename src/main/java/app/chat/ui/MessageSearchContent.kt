/*
 * Draws a full-screen search overlay: a top row with a back button and an auto-focused query
 * field, a divider, and then a single body chosen from the constructor values. All data comes in
 * through the constructor and every user action goes back out through callbacks. The caller
 * therefore holds the query, runs the search and supplies fresh isLoading, query and messages
 * values for the next composition. The body is picked in order: loading spinner, then a prompt for
 * a blank query, then a no-results message, then the result list.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dorlatra.app.data.model.Message
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.util.StringUtils

class MessageSearchContent(
    val isLoading: Boolean,
    val query: String,
    val messages: List<Message>,
    val onClose: () -> Unit,
    val onQueryChange: (String) -> Unit,
    val onMessageClick: (Message) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back arrow passes the click straight to onClose; hiding the overlay is up to
                // the caller.
                IconButton(
                    onClick = this@MessageSearchContent.onClose,
                    content = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    },
                )
                // remember keeps one FocusRequester across recompositions. A new instance on each
                // pass would no longer be the one attached to the field through
                // focusRequester(...).
                val focusRequester = remember {
                    FocusRequester()
                }
                // Focus the search field once when the overlay opens
                LaunchedEffect(Unit) {
                    // The effect starts after this composition is applied, so the field below
                    // already carries the requester. The Unit key keeps the effect from running
                    // again when the query changes.
                    focusRequester.requestFocus()
                }
                // The field is controlled: it shows query exactly as passed in and only reports
                // edits through onQueryChange, so typed text appears only once the caller supplies
                // the new query. weight(1.0f) gives it the row width left after the back button,
                // and the test tag gives UI tests a fixed handle.
                OutlinedTextField(
                    value = this@MessageSearchContent.query,
                    onValueChange = this@MessageSearchContent.onQueryChange,
                    modifier = Modifier
                        .weight(1.0f)
                        .focusRequester(focusRequester)
                        .testTag("chat-search-input"),
                    singleLine = true,
                    placeholder = {
                        Text(text = "搜索本会话消息")
                    },
                )
            }
            HorizontalDivider(thickness = 0.5.dp)
            // isLoading is checked first, so the spinner replaces any earlier results or hints,
            // even when the query is blank.
            if (this@MessageSearchContent.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp))
                }
            } else {
                // A blank query shows the prompt whatever messages holds, so results left over
                // from an earlier query are not listed once the field is cleared.
                if (StringUtils.isBlank(this@MessageSearchContent.query)) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "输入关键词搜索本会话消息",
                            color = AppColors.secondaryText,
                        )
                    }
                } else {
                    // Reached only when loading is finished and the query is not blank, so an
                    // empty list here shows the no-results text instead of an empty list area.
                    if (this@MessageSearchContent.messages.isEmpty()) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = "没有找到相关消息",
                                color = AppColors.secondaryText,
                            )
                        }
                    } else {
                        // SearchResultList is built from messages and onMessageClick and passed as
                        // the LazyColumn content, so the item layout and click handling are
                        // defined there.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            content = SearchResultList(
                                this@MessageSearchContent.messages,
                                this@MessageSearchContent.onMessageClick,
                            ),
                        )
                    }
                }
            }
        }
    }
}
