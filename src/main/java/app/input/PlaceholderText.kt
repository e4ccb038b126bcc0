package app.input

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.runComposable

/** A text field's placeholder (kind 3: the moments' comment field), or a top bar's title (kind 5: a settings screen's, chat ScreenLambda as ScaffoldTitle). */
class PlaceholderText(private val text: String?, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { Text(text.orEmpty()) }
}
