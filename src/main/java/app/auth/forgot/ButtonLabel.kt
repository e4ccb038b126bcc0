/*
 * Draws the text of a button's row content, picking the label by the kind fixed at construction
 * and reading a MutableState that is shared with other code. Kinds 0, 3 and the fallback read the
 * state as a Boolean to choose between two texts. Kinds 1 and 2 hand the state to
 * ChatComposables.getTabIndex to pick a highlight colour. Because state.value is read during
 * composition, a later write to it recomposes the label.
 */
package app.auth.forgot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.runComposable
import androidx.compose.runtime.MutableState
import app.chat.ui.ChatComposables
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

class ButtonLabel(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    /** The compiled form of the composable `RowScope.() -> Unit` the buttons take (Kotlin takes no such supertype). */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runComposable(composer) { content() }

    @Composable
    private fun content() {
        // Each kind puts a single Text in the row, so the label never changes size or layout
        // between kinds.
        when (kind) {
            // Label of the password visibility toggle
            0 -> {
                Text(
                    text = if (state.value as Boolean) "隐藏" else "显示",
                    color = AppColors.actionColor,
                    fontSize = TextStyles.labelSize,
                )
            }
            // Emoji tab, highlighted while tab 0 is selected
            1 -> {
                Text(
                    text = "表情",
                    color = if (ChatComposables.getTabIndex(state) == 0) AppColors.selectedColor else AppColors.unselectedColor,
                )
            }
            // Sticker tab, highlighted while tab 1 is selected
            2 -> {
                Text(
                    text = "贴纸",
                    color = if (ChatComposables.getTabIndex(state) == 1) AppColors.selectedColor else AppColors.unselectedColor,
                )
            }
            // This is the copy-invite-code button, which shows its copied text while the state is
            // true. The state must hold a Boolean, or the cast throws.
            3 -> {
                Text(
                    text = if (state.value as Boolean) "已复制" else "复制邀请码",
                )
            }
            else -> {
                // Every kind other than 0–3 uses kind 0's show/hide texts, but in the theme's
                // bodySmall style instead of the action colour and label size.
                Text(
                    text = if (state.value as Boolean) "隐藏" else "显示",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
