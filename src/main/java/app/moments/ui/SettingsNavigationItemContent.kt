package app.moments.ui

import app.compose.runComposable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer

/**
 * A top bar's navigation icon as lowered top bars (MomentsScreenLambda) pass it; [kind] picks whose.
 * 0: the moments timeline's back arrow, where it has a way back; 7: the search screen's back arrow; 12: a settings screen's
 * back arrow (chat ScreenLambda's settings top bar).
 */
class SettingsNavigationItemContent(private val onClick: (() -> Unit)?, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        // With a null onClick, kind 0 draws nothing, so a screen with no way back shows no arrow.
        0 -> runComposable(composer) { if (onClick != null) IconButton(onClick, content = BackIconComposable) }
        // These kinds need a non-null onClick, or the call throws. An unknown kind throws as well.
        7, 8, 12 -> runComposable(composer) { IconButton(onClick!!) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } }
        else -> error("SettingsNavigationItemContent kind $kind")
    }
}
