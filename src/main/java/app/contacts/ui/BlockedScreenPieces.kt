package app.contacts.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.dorlatra.app.feature.contacts.BlockedViewModel

/** BlockedScreenContent's list: the blocked users' rows (BlockedListContent, ListItemLambda kind 2, unblock by ClickAction 16). */
fun LazyListScope.PeerSession(blockedState: State<BlockedUiState>, viewModel: BlockedViewModel) = BlockedListContent(blockedState, viewModel)(this)
