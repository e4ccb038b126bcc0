package favorites

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.runComposable

/** A composable text of the favourites screen; [kind] 0: a type chip's label (and the search field's placeholder). */
class ChipLabelLambda(private val label: String, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        0 -> runComposable(composer) { Text(label) }
        else -> error("ChipLabelLambda kind $kind")
    }
}
