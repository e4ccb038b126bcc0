/*
 * Keeps the notification and privacy settings in a StateFlow seeded from the copy stored on this
 * device, then fetches the server's settings once at creation. Each setter applies its change at
 * once and sends only that field. The server's full answer replaces both the state and the stored
 * copy, and a failure restores the state from before. A shared counter, latest, drops answers to
 * any request that is no longer the newest. The theme is read from and written to the local store
 * only.
 */
package com.dorlatra.app.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlatra.app.data.model.UpdateSettingsBody
import com.dorlatra.app.data.model.UserSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import preferences.ThemeOption
import store.SettingsStore

/** Notification and privacy settings (the server's, kept on this device too) and the appearance (this device's). */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val settingsStore: SettingsStore
) : ViewModel() {
    /**
     * Starting from the stored copy gives the screen values before the server answers.
     */
    val _uiState = MutableStateFlow(settingsStore.settings)
    val uiState: StateFlow<UserSettings> = _uiState

    /**
     * The theme comes straight from the local store and is never sent to the server.
     */
    private val _themeMode = settingsStore.theme
    val themeMode: StateFlow<ThemeOption> = _themeMode

    // Answers can come back out of order: only the latest request's answer is kept
    private var latest = 0

    init {
        // The initial fetch takes a sequence number too, so a toggle wins over it: if sound is
        // flipped (seq 2) while the fetch (seq 1) is pending, the fetch's answer is dropped.
        val seq = ++latest
        viewModelScope.launch { runCatching { profileRepository.settings() }.onSuccess { if (seq == latest) keep(it) } }
    }

    fun setThemeMode(option: ThemeOption) {
        settingsStore.themeMode = option
    }

    /**
     * Each setter sends a body with only its own field set and applies that same field locally.
     */
    fun setMessageNotify(on: Boolean) = save(UpdateSettingsBody(messageNotify = on)) { it.copy(messageNotify = on) }
    fun setDetailPreview(on: Boolean) = save(UpdateSettingsBody(detailPreview = on)) { it.copy(detailPreview = on) }
    fun setSound(on: Boolean) = save(UpdateSettingsBody(sound = on)) { it.copy(sound = on) }
    fun setVibrate(on: Boolean) = save(UpdateSettingsBody(vibrate = on)) { it.copy(vibrate = on) }
    fun setQuietEnabled(on: Boolean) = save(UpdateSettingsBody(quietEnabled = on)) { it.copy(quietEnabled = on) }
    fun setAddByVxinId(on: Boolean) = save(UpdateSettingsBody(addByVxinId = on)) { it.copy(addByVxinId = on) }
    fun setAddByPhone(on: Boolean) = save(UpdateSettingsBody(addByPhone = on)) { it.copy(addByPhone = on) }
    fun setRequireVerify(on: Boolean) = save(UpdateSettingsBody(requireVerify = on)) { it.copy(requireVerify = on) }
    fun setNoDirectGroupInvite(on: Boolean) = save(UpdateSettingsBody(noDirectGroupInvite = on)) { it.copy(noDirectGroupInvite = on) }

    fun saveQuietTime(start: String, end: String) =
        save(UpdateSettingsBody(quietHoursStart = start, quietHoursEnd = end)) { it.copy(quietHoursStart = start, quietHoursEnd = end) }

    /** Shows the change at once and sends it; the server's answer is kept, a failure puts the old value back. */
    private fun save(body: UpdateSettingsBody, change: (UserSettings) -> UserSettings) {
        // The whole previous state is captured, not just the changed field, so a failure rolls
        // back to exactly it.
        val before = _uiState.value
        _uiState.value = change(before)
        // Save A takes seq 3, then save B takes seq 4; when A's answer arrives, success or
        // failure, it is ignored because latest is 4.
        val seq = ++latest
        viewModelScope.launch {
            runCatching { profileRepository.api.updateSettings(body) }
                .onSuccess { if (seq == latest) keep(it) }
                .onFailure { if (seq == latest) _uiState.value = before }
        }
    }

    /**
     * The stored copy is written before the state, so both hold the server's answer.
     */
    private fun keep(settings: UserSettings) {
        settingsStore.settings = settings
        _uiState.value = settings
    }
}
