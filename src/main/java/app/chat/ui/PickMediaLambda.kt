/*
 * Click action that opens the system photo picker for images and videos, then sets the shared
 * expanded state to false.
 */
package app.chat.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

class PickMediaLambda(
    private val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
        // Runs as soon as launch returns, before any picked result arrives.
        expandedState.value = false
    }
}
