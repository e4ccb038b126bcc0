/*
 * Draws the back-arrow icon used in the wallet screen's top bar. Its content description is passed
 * in as a fixed string. The class keeps no state, so the companion holds one shared INSTANCE.
 */
package app.wallet.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.compose.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class WalletBackIconLambda : Function2<Composer?, Int?, Unit> {
    override fun invoke(p1: Composer?, p2: Int?) {
        val composer: Composer = p1 as Composer
        val intValue: Int = (p2 as Number).toInt()
        // Skips when the masked change bits equal 2 and the composer allows skipping; any other
        // value redraws the icon.
        if (((intValue and 0xb) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1043372708, intValue, -1, "com.dorlatra.app.feature.wallet.ComposableSingletons\$WalletScreenKt.lambda-2.<anonymous> (WalletScreen.kt:79)")
            }
            // The default mask 12, binary 1100, marks the third and fourth parameters as defaults,
            // so the null and 0L placeholders are not used as given.
            IconKt.Icon_ww6aTOc(Icons.AutoMirrored.Filled.ArrowBack, "\u8fd4\u56de", null, 0L, composer, 48, 12)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        } else {
            // Leaves the previously drawn icon in place when the body is skipped.
            composer.skipToGroupEnd()
        }
    }
    companion object {
        val INSTANCE: app.wallet.ui.WalletBackIconLambda = app.wallet.ui.WalletBackIconLambda()
    }
}
