/*
 * Recomposes the settings home screen by calling settingsHomeScreen again with the stored
 * callbacks, view model and flags.
 */
package app.settings.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags

import com.dorlatra.app.feature.settings.SettingsHomeViewModel

class SettingsHomeScreenLambda(val onBackClick: () -> Unit, val onProfileClick: () -> Unit, val onNotificationsClick: () -> Unit, val onLanguageClick: () -> Unit, val onLogoutClick: () -> Unit, val viewModel: SettingsHomeViewModel, val changed: Int, val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored change bits get bit 0 set before going through updateChangedFlags; flags pass
        // through unchanged.
        SettingsHomeUi.settingsHomeScreen(this.onBackClick, this.onProfileClick, this.onNotificationsClick, this.onLanguageClick, this.onLogoutClick, this.viewModel, p1, updateChangedFlags(this.changed or 1), this.flags)
    }
}
