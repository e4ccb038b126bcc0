package app.contacts.ui

import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.feature.contacts.BlockedViewModel

/** The blocked list's screen in the form its restart (auth ScreenContentWrapper 3) calls it. */
object BlockedScreen {
    @JvmStatic
    fun blockedScreen(onBack: () -> Unit, viewModel: BlockedViewModel, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { BlockedScreen(onBack, viewModel) }
}
