package app.settings.ui

import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.feature.settings.SettingsHomeViewModel

/** Settings home by the name its restart lambda (SettingsHomeScreenLambda) calls: the five callbacks go to [SettingsMenu]. */
object SettingsHomeUi {
    @JvmStatic
    fun settingsHomeScreen(
        onBack: () -> Unit, onNotificationSettings: () -> Unit, onPrivacySettings: () -> Unit, onAppearanceSettings: () -> Unit, onSessions: () -> Unit,
        viewModel: SettingsHomeViewModel, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) { SettingsMenu(onBack, onNotificationSettings, onPrivacySettings, onAppearanceSettings, onSessions, viewModel) }
}
