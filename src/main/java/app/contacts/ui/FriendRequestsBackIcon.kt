/*
 * Draws an auto-mirrored back-arrow icon, labelled "返回", for the friend-requests screen top bar.
 * It is a stateless singleton composable whose only output is an Icon, and it is skipped entirely
 * when the composer reports nothing has changed.
 */
package app.contacts.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.compose.IconKt
import androidx.compose.runtime.Composer
import app.compose.ComposerKt

/**
 * FriendRequestsScreen 的返回箭头图标。
 */
object FriendRequestsBackIcon : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The icon is emitted unless the masked change bits equal 2 and the composer can skip.
        if (changed and 0x0000000b != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1766743993, changed, -1, "com.dorlatra.app.feature.contacts.ComposableSingletons\$FriendRequestsScreenKt.lambda-2.<anonymous> (FriendRequestsScreen.kt:58)")
            }
            // The content description makes the arrow readable by accessibility services.
            IconKt.Icon_ww6aTOc(Icons.AutoMirrored.Filled.ArrowBack, "返回", null, 0L, composer, 48, 12)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
