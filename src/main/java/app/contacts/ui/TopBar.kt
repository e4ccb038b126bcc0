package app.contacts.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * The top bar of the contacts part's screens: the title, a back arrow ([onBack]) or a [leading] slot, and the
 * [actions] at the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String,
    onBack: (() -> Unit)? = null,
    leading: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backIcon: @Composable () -> Unit = { BlockedBackIcon() },
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            when {
                leading != null -> leading()
                onBack != null -> IconButton(onClick = onBack) { backIcon() }
            }
        },
        actions = actions,
    )
}
