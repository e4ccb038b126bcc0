/*
 * Adapts one view model method to a (String) -> Any? function, chosen by an integer variant, so
 * one class can serve as several method references; variants 0 to 5 need a ChatViewModel receiver.
 */
package app.chat.ui

import androidx.lifecycle.ViewModel
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.chat.ConversationFilesViewModel

internal class ViewModelFunctionRef(private val receiver: ViewModel, private val variant: Int) : (String) -> Any? {
    /**
     * Variants 1, 3 and 4 all call resolveMediaUrl, and any variant above 5 or below 0 casts the
     * receiver to ConversationFilesViewModel, so a receiver of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p0: String): Any? = when (variant) {
        0 -> (receiver as ChatViewModel).onInputChange(p0)
        1 -> (receiver as ChatViewModel).resolveMediaUrl(p0)
        2 -> (receiver as ChatViewModel).appendEmoji(p0)
        3 -> (receiver as ChatViewModel).resolveMediaUrl(p0)
        4 -> (receiver as ChatViewModel).resolveMediaUrl(p0)
        5 -> (receiver as ChatViewModel).onSearchQueryChange(p0)
        else -> (receiver as ConversationFilesViewModel).resolveMediaUrl(p0)
    }
}
