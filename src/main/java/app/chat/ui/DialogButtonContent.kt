/*
 * Draws the confirm button of one of several dialogs, chosen by variant, as a restartable Compose
 * group that can emit trace events. The constructor captures the click action and flag, and each
 * composition reads them.
 */
package app.chat.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.profile.ui.ProfileEditLambdas
import app.profile.ui.ProfileScreenLambdas
import app.wallet.ui.WalletLambdas
import app.compose.runComposable

class DialogButtonContent(
    private val variant: Int,
    private val content: () -> Unit,
    private val enabled: Boolean,
) : (Composer, Int) -> Unit {
    /**
     * Builds variant 0, the red packet detail button, from the flag and the click action.
     */
    constructor(enabled: Boolean, content: () -> Unit) : this(0, content, enabled)

    // variant selects which dialog's button is drawn
    override fun invoke(c: Composer, changed: Int) = runComposable(c) {
        // The body is skipped only when the masked changed bits equal 0b0010, meaning nothing
        // changed, and the composer allows skipping. For example, changed = 0b0010 with skipping
        // on goes to skipToGroupEnd.
        if ((changed and 0b1011) != 0b0010 || !c.skipping) {
            when (variant) {
                0 -> {
                    // Each branch opens a trace section only while tracing is active, and the
                    // single traceEventEnd after the when closes it.
                    if (isTraceInProgress()) {
                        traceEventStart(606636569, changed, -1, "com.dorlatra.app.feature.chat.RedPacketDetailDialog.<anonymous> (ChatScreen.kt:1987)")
                    }
                    // Variant 0 draws its button only when the flag is true and leaves the
                    // button's enabled state at its default.
                    if (enabled) {
                        TextButton(onClick = content, content = DialogButtonLabels.redPacketDetailButtonContent)
                    }
                }
                1 -> {
                    if (isTraceInProgress()) {
                        traceEventStart(1507849962, changed, -1, "com.dorlatra.app.feature.chat.SendTransferDialog.<anonymous> (ChatScreen.kt:1884)")
                    }
                    // Variants 1 to 3 and the fallback always draw the button and pass the flag
                    // negated. The button is therefore clickable only while the flag is false.
                    TextButton(onClick = content, enabled = !enabled, content = DialogButtonLabels.sendTransferButtonContent)
                }
                2 -> {
                    if (isTraceInProgress()) {
                        traceEventStart(-158548937, changed, -1, "com.dorlatra.app.feature.profile.EditTextDialog.<anonymous> (ProfileEditScreen.kt:260)")
                    }
                    TextButton(onClick = content, enabled = !enabled, content = ProfileEditLambdas.editTextDialogButtonContent)
                }
                3 -> {
                    if (isTraceInProgress()) {
                        traceEventStart(607033170, changed, -1, "com.dorlatra.app.feature.profile.ChangePhoneDialog.<anonymous> (ProfileScreen.kt:497)")
                    }
                    TextButton(onClick = content, enabled = !enabled, content = ProfileScreenLambdas.changePhoneDialogButtonContent)
                }
                else -> {
                    if (isTraceInProgress()) {
                        traceEventStart(1224650363, changed, -1, "com.dorlatra.app.feature.wallet.RechargeDialog.<anonymous> (WalletScreen.kt:148)")
                    }
                    TextButton(onClick = content, enabled = !enabled, content = WalletLambdas.rechargeDialogButtonContent)
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            c.skipToGroupEnd()
        }
    }
}
