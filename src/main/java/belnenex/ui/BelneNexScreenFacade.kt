package belnenex.ui

import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.feature.labels.BelneNexViewModel

/** The friend labels' screen in the form its restart (auth ScreenContentWrapper 8) calls it. */
object BelneNexScreen {
    @JvmStatic
    fun belneNexScreen(onBack: () -> Unit, viewModel: BelneNexViewModel, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { BelneNexScreen(onBack, viewModel) }
}
