/*
 * Fills the screen with a surface that hosts the message search view. The caller's query, results
 * and callbacks pass straight through without change.
 */
package app.chat.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorlatra.app.data.model.Message

@Composable
fun SearchOverlayContent(
    isActive: Boolean,
    query: String,
    searchResults: List<Message>,
    onClose: () -> Unit,
    onResultClick: (Message) -> Unit,
    onQueryChange: (String) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        // isActive becomes the loading flag. The value MessageSearchContent returns is invoked
        // right away to emit the content.
        MessageSearchContent(
            isLoading = isActive,
            query = query,
            messages = searchResults,
            onClose = onClose,
            onMessageClick = onResultClick,
            onQueryChange = onQueryChange)()
    }
}
