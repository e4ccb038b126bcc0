package app.feature.group

import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.feature.group.GroupQrViewModel

/** The group QR screen in the form its restart (auth ScreenContentWrapper 7) calls it. */
object GroupQrScreen {
    @JvmStatic
    fun groupQrScreen(onBack: () -> Unit, viewModel: GroupQrViewModel, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { GroupQrScreen(onBack, viewModel) }
}
