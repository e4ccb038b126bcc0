/*
 * Supplies lazy grid content as a function object: one clickable Text for each entry of emojiList,
 * and a click passes that emoji string to content.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

class LazyGridItemsBuilder(private val content: (String) -> Unit) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(emojiList) { emoji ->
            Text(text = emoji, modifier = Modifier.clickable { content(emoji) })
        }
    }
}
