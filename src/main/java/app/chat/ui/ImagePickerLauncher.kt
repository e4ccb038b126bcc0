package app.chat.ui

import androidx.activity.compose.ManagedActivityResultLauncher

class ImagePickerLauncher(private val launcher: ManagedActivityResultLauncher<String, *>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> launcher.launch("image/*")
            else -> launcher.launch("image/*")
        }
    }
}
