package app.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The profile screen's labels that the shared dialog button (chat DialogButtonContent 3) draws. */
object ProfileScreenLambdas {
    /** The change-phone dialog's dismiss button. */
    val changePhoneDialogButtonContent: @Composable RowScope.() -> Unit = { Text("取消") }

    /** The log-out dialog's dismiss (auth ScreenContentLambda 22). */
    val logoutDialogButtonContent: @Composable RowScope.() -> Unit = { Text("取消") }
}
