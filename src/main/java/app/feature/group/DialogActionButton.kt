/*
 * Renders one of several dialog buttons as composable content, picking the variant from kind. The
 * three-argument constructor fixes kind at 2 and stores two plain callbacks with a choice flag.
 * The four-argument one stores a text-confirm callback, a busy flag, the edited text state and a
 * caller-chosen kind. invoke builds the matching TextButton inside a composable lambda and runs it
 * with the composer and flags it received.
 */
package app.feature.group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.chat.ui.ChatButtonLabels
import app.contacts.ui.StateCallbackLambda
import app.profile.ui.SaveButtonContent
import app.util.StringUtils
import kotlin.jvm.functions.Function2

class DialogActionButton : Function2<Composer, Int, Unit> {
    /**
     * 0 and 1 pick the text-confirm buttons; every other value, including the 2 from the first
     * constructor, picks between the two callbacks.
     */
    val kind: Int
    val flag: Boolean
    val action: Function<*>
    val target: Any

    constructor(onPrimary: () -> Unit, onSecondary: () -> Unit, primary: Boolean) {
        kind = 2
        flag = primary
        action = onPrimary
        target = onSecondary
    }

    constructor(onConfirm: (String) -> Unit, busy: Boolean, text: MutableState<String>, kind: Int) {
        this.kind = kind
        action = onConfirm
        flag = busy
        target = text
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when (kind) {
                0 -> {
                    val onConfirm = action as (String) -> Unit
                    val text = target as MutableState<String>
                    // Remembered per onConfirm, so recompositions reuse one handler; the text
                    // state itself is handed over, not its current value.
                    val onClick = remember(onConfirm) { StateCallbackLambda(onConfirm, text, 2) }
                    TextButton(
                        onClick = onClick,
                        enabled = !(flag || StringUtils.isBlank(text.value)),
                        content = GroupInfoLabels.renameConfirm,
                    )
                }
                1 -> {
                    val onConfirm = action as (String) -> Unit
                    val text = target as MutableState<String>
                    val onClick = remember(onConfirm) { StateCallbackLambda(onConfirm, text, 3) }
                    // Enabled under the same rule as kind 0, disabled while busy or while the text
                    // is blank, but labelled by SaveButtonContent built from the busy flag.
                    TextButton(
                        onClick = onClick,
                        enabled = !flag && !StringUtils.isBlank(text.value),
                        content = SaveButtonContent(flag) as (@Composable RowScope.() -> Unit),
                    )
                }
                else -> if (flag) {
                    // flag true uses action with the primary label; false uses target with the
                    // secondary label.
                    TextButton(
                        onClick = action as () -> Unit,
                        content = ChatButtonLabels.primary,
                    )
                } else {
                    TextButton(
                        onClick = target as () -> Unit,
                        content = ChatButtonLabels.secondary,
                    )
                }
            }
        }
        // A composable lambda compiles to a function of the composer and its change flags.
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
