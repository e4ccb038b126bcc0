package sessions.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The devices screen's labels that the shared lowered lambdas (chat ScreenLambda 4, TopBarActionsLambda) draw. */
object SessionsDialogLambdas {
    /** The confirm button of the dialog that logs out the other devices. */
    val confirmLabel: @Composable RowScope.() -> Unit = { Text("确定") }

    /** The top bar's action that opens that dialog. */
    val actionButtonLabel: @Composable RowScope.() -> Unit = { Text("下线其他设备") }

    // the lowered top bar's title and the take-offline dialog's confirm (chat ScreenContentLambda 9 and 10), as SessionsScreen draws them
    val topBarTitle: @Composable () -> Unit = { Text("登录设备") }
    /**
     * dialogButtonText and both dismiss labels sit in a button's row, hence the RowScope receiver;
     * topBarTitle has none.
     */
    val dialogButtonText: @Composable RowScope.() -> Unit = { Text("下线") }

    // the take-offline and log-out-the-others dialogs' dismiss (auth ScreenContentLambda 23 and 24)
    val takeOfflineDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    /**
     * Both dismiss labels draw the same text but stay separate values, one for each dialog's slot.
     */
    val logoutOthersDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
}
