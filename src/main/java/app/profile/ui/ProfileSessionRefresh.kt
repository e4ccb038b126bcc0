/*
 * Suspending extension that asks the view model's session manager to refresh.
 */
package app.profile.ui

import com.dorlatra.app.feature.profile.ProfileViewModel

internal suspend fun ProfileViewModel.ProfileSessionRefresh() {
    sessionManager.refresh()
}
