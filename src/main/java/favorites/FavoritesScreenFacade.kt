package favorites

import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.feature.favorites.FavoritesViewModel

/** The favourites screen in the form its restart (auth ScreenContentWrapper 6) calls it. */
object FavoritesScreen {
    @JvmStatic
    fun favoritesScreen(onBack: () -> Unit, viewModel: FavoritesViewModel, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { FavoritesScreen(onBack, viewModel) }
}
