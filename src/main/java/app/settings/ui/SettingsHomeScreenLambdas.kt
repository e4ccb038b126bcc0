package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The settings home's pieces that the shared lowered lambdas (chat ScreenLambda 5, ScreenSlotLambda) draw. */
object SettingsHomeScreenLambdas {
    /** The clear-cache dialog's confirm button. */
    val confirmLabel: @Composable RowScope.() -> Unit = { Text("清理") }

    /** The cache row's spinner while the cache is being cleared. */
    val calculatingIndicator: @Composable () -> Unit = { CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp) }

    // the settings home's two dialogs' dismiss: clearing the cache's and the other's (auth ScreenContentLambda 25 and its last kind)
    val clearCacheDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    /**
     * Same text as the clear-cache dismiss, but a separate value, so changing one dialog's label
     * leaves the other alone.
     */
    val otherDialogDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
}

/** The quiet-hours dialog's confirm label (MomentsScreenLambda's last kind). */
object QuietHoursDialogLabels {
    /**
     * Only the label lives here; the dialog decides whether the button is enabled, for instance
     * with SettingsScreens.isValidTime.
     */
    val confirmButtonContent: @Composable RowScope.() -> Unit = { Text("保存") }
}
