package app.update.dialog

import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.feature.update.UpdateViewModel

/** The update dialog in its lowered form, as its restart (auth ScreenContentWrapper 12) calls it. */
object UpdateCheckDialogFacade {
    /**
     * changed and defaults are part of the call's shape and are not read here.
     */
    @JvmStatic
    fun updateCheckDialog(viewModel: UpdateViewModel, onDismiss: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { UpdateCheckDialog(viewModel, onDismiss) }
}
