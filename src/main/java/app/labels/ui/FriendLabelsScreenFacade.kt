package app.labels.ui

import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.feature.labels.FriendLabelsViewModel

/** The friend labels' screen in the form its restart (auth ScreenContentWrapper 8) calls it. */
object FriendLabelsScreen {
    /**
     * changed and defaults are ignored; the given view model is used in place of the Hilt default.
     */
    @JvmStatic
    fun friendLabelsScreen(onBack: () -> Unit, viewModel: FriendLabelsViewModel, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { FriendLabelsScreen(onBack, viewModel) }
}
