/*
 * Two-argument composable lambda that draws ImageGrid from the captured uris and the select and
 * long-press callbacks. It ignores the incoming changed value and passes the captured flags, with
 * bit 1 set, through updateChangedFlags.
 */
package app.moments.ui

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class MomentsContentLambda(
    private val items: List<Uri>,
    private val onSelect: (Int) -> Unit,
    private val onLongPress: (Int) -> Unit,
    private val changedFlags: Int,
    private val tag: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (tag) {
            0 -> ImageGrid(items, onSelect, onLongPress, composer, updateChangedFlags(changedFlags or 1))
            else -> ImageGrid(items, onSelect, onLongPress, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
