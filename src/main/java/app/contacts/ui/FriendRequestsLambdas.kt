package app.contacts.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The friend requests screen's pieces that the shared lowered lambdas draw (chat ContentComposable 3: the two tabs, as FriendRequestsScreen's TabRow labels them). */
object FriendRequestsLambdas {
    val firstTabText: @Composable () -> Unit = { Text("收到的申请") }
    val secondTabText: @Composable () -> Unit = { Text("我发出的") }

    // the lowered top bar (compose.screens.ScreenSlotLambda 16 and 17)
    val icon: @Composable () -> Unit = { FriendRequestsBackIcon(currentComposer, 0) }
    val title: @Composable () -> Unit = { Text("新的朋友") }
}
