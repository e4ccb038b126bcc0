package app.contacts.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The create-group screen's back icon, as the lowered top bar (compose.screens.ScreenSlotLambda 15) draws it. */
object CreateGroupLambdas {
    val icon: @Composable () -> Unit = { CreateGroupBackIcon(currentComposer, 0) }

    /** The lowered top bar's title (chat ScreenContentLambda 3). */
    val topBarTitle: @Composable () -> Unit = { Text("创建群聊") }
}
