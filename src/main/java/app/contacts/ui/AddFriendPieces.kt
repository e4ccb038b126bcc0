@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.node.ComposeUiNode

// The add-friend screen's pieces that its lowered request-message field names.

/** The add-friend state as the lowered pieces read it. */
object AddFriendStates {
    fun read(state: State<*>): AddFriendUiState = state.value as AddFriendUiState

    /** The same, as the scanned user's sheet (chat ActionHandler 3) reads it (its AddFriendScreenKt). */
    fun readSubmitState(state: State<*>): AddFriendUiState = read(state)
}

/** The user the scanned user's sheet sends the request to (AddFriendViewModel.sendRequestFromScanned takes the id). */
val AddFriendUiState.pendingUsername: String? get() = scannedUserId

/** The add-friend screen's composable texts. */
object AddFriendLambdas {
    val messagePlaceholder: @Composable () -> Unit = { Text("我是…") }

    // the lowered top bar (compose.screens.ScreenSlotLambda 10 and 11)
    val icon: @Composable () -> Unit = { BackArrowIconLambda() }
    val title: @Composable () -> Unit = { Text("添加朋友") }
}

/** `MaterialTheme.INSTANCE`, as the lowered code names the object. */
internal val MaterialTheme.INSTANCE: MaterialTheme get() = this

/** `ComposeUiNode.Companion.getConstructor()` (the node factory), as the lowered code names it. */
internal val ComposeUiNode.Companion.constructor: () -> ComposeUiNode get() = Constructor
