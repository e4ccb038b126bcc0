package app.wallet.ui

import app.compose.BadgeKt
import app.compose.IconKt
import androidx.compose.runtime.Composer
import app.compose.composableLambdaOfBlockArity
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compose.updateChangedFlags
import com.dorlatra.app.data.model.WalletTransaction
import app.navigation.TabIconSlot
import app.navigation.TabItem
import app.navigation.BadgeContent
import app.ui.components.LambdaHostKt

/**
 * One class backs three contents chosen by kind; payload and changedFlags mean different things
 * for each.
 */
class WalletComposableWrapper(val payload: Any, val changedFlags: Int, val kind: Int) : Function2<Composer?, Int?, Unit> {

    override fun invoke(p1: Composer?, p2: Int?) {
        invoke(p1 as Composer, (p2 as Number).toInt())
    }

    operator fun invoke(p1: Composer, p2: Int) {
        val composer: Composer = p1
        val intValue: Int = p2
        // kind 0 draws a transaction row, kind 1 a tab icon, and any other value hosts payload as
        // a composable lambda.
        when (kind) {
            0 -> {
                WalletScreenParts.TransactionItem(payload as WalletTransaction, composer, updateChangedFlags(changedFlags or 1))
                return
            }
            1 -> {
                if (((intValue and 0xb) != 2) || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1119117053, intValue, -1, "com.dorlatra.app.navigation.MainFlow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:294)")
                    }
                    val tabItem: TabItem = payload as TabItem
                    // Conversations tab shows a badge when there are unread items
                    if ((tabItem.route == "conversations") && changedFlags > 0) {
                        // The two branches use distinct group keys, so switching between badge and
                        // plain icon replaces the content rather than reusing mismatched slots.
                        composer.startReplaceableGroup(-1479796749)
                        BadgeKt.BadgedBox(composableLambdaOfBlockArity(composer, -2054697984, true, BadgeContent(changedFlags, 1)) as Function3<*, *, *, *>, null, composableLambdaOfBlockArity(composer, 1065344770, true, TabIconSlot(tabItem, 3)) as Function3<*, *, *, *>, composer, 390, 2)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1479796450)
                        IconKt.Icon_ww6aTOc(tabItem.icon, tabItem.label, null, 0L, composer, 0, 12)
                        composer.endReplaceableGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    return
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                LambdaHostKt.LambdaHost(payload as Function2<Composer, Int, Unit>, composer, updateChangedFlags(changedFlags or 1))
                return
            }
        }
    }
}
