package app.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The profile edit screen's labels that the shared dialog button (chat DialogButtonContent 2) draws. */
object ProfileEditLambdas {
    /** The edit-text dialog's dismiss button. */
    val editTextDialogButtonContent: @Composable RowScope.() -> Unit = { Text("取消") }
}
