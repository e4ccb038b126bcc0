package app.feature.group

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.contacts.ui.BlockedBackIcon

/** The group QR screen's top bar (compose.screens.ScreenSlotLambda 24 and 25), as GroupQrScreen's TopBar draws it. */
object GroupQrLambdas {
    val icon: @Composable () -> Unit = { BlockedBackIcon() }
    val title: @Composable () -> Unit = { Text("群二维码") }
}

/** The invite-members screen's back icon (compose.screens.ScreenSlotLambda 26), as InviteMembersScreen's TopBar draws it. */
object InviteMembersLambdas {
    val icon: @Composable () -> Unit = { BlockedBackIcon() }

    /** The lowered top bar's title (chat ScreenContentLambda 5). */
    val topBarTitle: @Composable () -> Unit = { Text("邀请成员") }
}
