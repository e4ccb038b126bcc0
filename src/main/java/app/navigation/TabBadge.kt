package app.navigation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.runComposable

/** The bottom bar's badge (WalletComposableWrapper kind 1): kind 1, the unread count on the conversations tab. */
class BadgeContent(private val count: Int, private val kind: Int) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = runComposable(composer) {
        when (kind) {
            1 -> Badge { Text(count.toString()) }
            else -> error("BadgeContent kind $kind")
        }
    }
}

/**
 * The badged tab's icon (WalletComposableWrapper kind 1, as `ComposeSlot(tab, 3)`): the tab's icon and label, as
 * app.feature.group.ComposeSlot's BoxScope form draws it for its tab class (that file stays out: its other kinds
 * name coroutine-library internal copies).
 */
class TabIconSlot(private val tab: TabItem, private val kind: Int) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = runComposable(composer) { Icon(tab.icon, tab.label) }
}
