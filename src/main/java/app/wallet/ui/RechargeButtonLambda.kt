/*
 * Draws the confirm button of the recharge dialog. Its click callback binds onConfirm to the
 * current amount. The button accepts clicks only while enabled is true and loading is false.
 */
package app.wallet.ui

import app.compose.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.common.IntCallbackLambda
import app.contacts.ui.AddedLabel

class RechargeButtonLambda(val onConfirm: Function1<Int, Unit>, val amount: Int, val enabled: Boolean, val loading: Boolean) : Function2<Composer?, Int?, Unit> {
    override fun invoke(p1: Composer?, p2: Int?) {
        val composer: Composer = p1 as Composer
        val intValue: Int = (p2 as Number).toInt()
        if (((intValue and 0xb) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(362816761, intValue, -1, "com.dorlatra.app.feature.wallet.RechargeDialog.<anonymous> (WalletScreen.kt:144)")
            }
            // Click callback remembered per callback and amount
            composer.startReplaceableGroup(-1911117366)
            // The callback is rebuilt when either onConfirm is a different instance or amount
            // changes; for example, moving from 50 to 100 stores a new IntCallbackLambda carrying
            // 100.
            val changedInstance: Boolean = composer.changedInstance(onConfirm)
            val changed: Boolean = changedInstance or composer.changed(amount)
            var remembered: Any? = composer.rememberedValue()
            if (changed || remembered === Composer.Empty) {
                remembered = IntCallbackLambda(onConfirm, amount, 1)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.endReplaceableGroup()
            // The button is clickable only when enabled && !loading holds, so enabled true with
            // loading true gives a disabled button.
            ButtonKt.TextButton(onClick, null, enabled && !loading, null, null, null, null, null, null, AddedLabel(loading, 1), composer, 805306368, 506)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        } else {
            composer.skipToGroupEnd()
        }
    }
}
