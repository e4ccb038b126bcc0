/*
 * Stored function object that re-invokes PinnedBanner with its captured messages and click
 * handler, passing the composer through.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import com.dorlatra.app.data.model.Message

class ComposableListLambda(
    private val items: List<Message>,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    // Restarts the banner with the recorded change flags
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is unused; bit 0x1 is always forced on.
        PinnedBanner(items, onClick, composer, updateChangedFlags(changedFlags or 0x1))
    }
}
