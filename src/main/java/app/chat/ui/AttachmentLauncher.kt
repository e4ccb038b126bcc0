/*
 * Maps a numeric action id to one launch of the shared result launcher, asking for audio or audio
 * and camera permissions or picking a content type, and sets the shared flag to match.
 */
package app.chat.ui

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class AttachmentLauncher(
    private val launcher: ManagedActivityResultLauncher<Any, Any>,
    private val state: MutableState<Boolean>,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        perform()
    }

    fun perform() {
        when (actionId) {
            0 -> { state.value = false; launcher.launch(arrayOf(Manifest.permission.RECORD_AUDIO)) }
            1 -> { state.value = true; launcher.launch(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) }
            2 -> { state.value = false; launcher.launch("image/*") }
            else -> { launcher.launch("*/*"); state.value = false }
        }
    }
}
