/*
 * Draws an auto-mirrored back-arrow icon, labelled "返回", for the create-group screen top bar. It
 * is a stateless singleton composable that emits a single Icon, and that work is skipped when
 * nothing has changed.
 */
package app.contacts.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.compose.IconKt
import androidx.compose.runtime.Composer
import app.compose.ComposerKt

/**
 * CreateGroupScreen 的返回箭头图标。
 */
object CreateGroupBackIcon : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The icon is redrawn unless the masked change bits equal 2 and the composer allows
        // skipping.
        if (changed and 0x0000000b != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(966361803, changed, -1, "com.dorlatra.app.feature.contacts.ComposableSingletons\$CreateGroupScreenKt.lambda-2.<anonymous> (CreateGroupScreen.kt:62)")
            }
            // The content description lets accessibility services announce the arrow.
            IconKt.Icon_ww6aTOc(Icons.AutoMirrored.Filled.ArrowBack, "返回", null, 0L, composer, 48, 12)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
