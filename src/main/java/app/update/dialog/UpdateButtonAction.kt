/*
 * Click handler that picks the view model call by index: 0 opens install-permission settings, and
 * every other index starts the download.
 */
package app.update.dialog

import com.dorlatra.app.feature.update.UpdateViewModel

class UpdateButtonAction(
    private val viewModel: UpdateViewModel,
    private val actionIndex: Int,
) : () -> Unit {
    override fun invoke() =
        when (actionIndex) {
            0 -> viewModel.openInstallPermissionSettings()
            else -> viewModel.startDownload()
        }
}
