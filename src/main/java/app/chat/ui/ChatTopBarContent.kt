/*
 * Builds the chat screen's Material 3 top app bar by filling its three slots, and holds no state
 * of its own. The title slot wraps titleState in a ChatTopBarTitle and invokes it. The navigation
 * slot is an icon button that calls onNavigateBack. The actions slot hands the view model, both
 * pickers, the mutable flags and the callbacks unchanged to ChatTopBarActions.
 */
package app.chat.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * Top app bar of the chat screen: title, navigation icon and action buttons.
 */
internal class ChatTopBarContent(
  private val titleState: State<ChatUiState>,
  private val onNavigateBack: () -> Unit,
  private val viewModel: ChatViewModel,
  private val imagePicker: ManagedActivityResultLauncher<String, Boolean>,
  private val selectedImage: MutableState<Boolean>,
  private val onImageSelected: (Any?) -> Unit,
  private val attachments: MutableState<Boolean>,
  private val filePicker: ManagedActivityResultLauncher<String, android.net.Uri?>,
  private val showDialog: MutableState<Boolean>,
  private val onDialogResult: (Any?) -> Unit,
  private val onOpenFiles: () -> Unit,
) {
  /**
   * TopAppBar is marked with ExperimentalMaterial3Api, so calling it needs this opt-in.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  operator fun invoke() {
    TopAppBar(
      title = { ChatTopBarTitle(titleState)() },
      navigationIcon = { androidx.compose.material3.IconButton(onNavigateBack, content = BackIconLambda) },
      actions = {
        ChatTopBarActions(
          viewModel,
          titleState,
          imagePicker,
          selectedImage,
          onImageSelected,
          attachments,
          filePicker,
          showDialog,
          onDialogResult,
          onOpenFiles,
        )
      },
    )
  }
}
