/*
 * Stateless composable singleton that draws the automirrored ArrowBack icon with a fixed escaped
 * content description. The Icon call is wrapped in trace events only while a trace is recording.
 */
package app.profile.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.compose.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Back arrow icon of the invite-friend screen.
 */
internal object InviteBackIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The whole group is skipped when the changed bits under mask 11 equal 2 and the composer
        // reports it may skip; nothing is traced or drawn then.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1564952542,
                    changed,
                    -1,
                    "com.dorlatra.app.feature.profile.ComposableSingletons\$InviteFriendScreenKt.lambda-2.<anonymous> (InviteFriendScreen.kt:37)"
                )
            }

            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                "\u8fd4\u56de",
                null,
                0L, composer, 48, 12
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
