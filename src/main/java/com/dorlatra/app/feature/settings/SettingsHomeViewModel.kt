/*
 * Holds the settings home screen's cache size and clearing flag in one StateFlow. Measuring starts
 * as soon as the view model is created, and each clear is started by clearCache(). Both run on
 * Dispatchers.IO, off the main thread.
 */
package com.dorlatra.app.feature.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.ui.CacheSizeAction
import app.settings.ui.ClearCacheAction
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import store.PreferenceStore

/**
 * The defaults, 0 bytes and not clearing, are the state before anything has been measured.
 */
data class SettingsHomeUiState(val cacheSizeBytes: Long = 0, val clearing: Boolean = false)

/** The settings home screen: the cache's size and clearing it. */
@HiltViewModel
class SettingsHomeViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val preferenceStore: PreferenceStore
) : ViewModel() {
    /**
     * Gives the injected preference store under a second name; the getter returns that same
     * instance every time.
     */
    val msgCacheStore: PreferenceStore get() = preferenceStore
    val _uiState = MutableStateFlow(SettingsHomeUiState())
    val uiState: StateFlow<SettingsHomeUiState> = _uiState

    init {
        viewModelScope.launch(Dispatchers.IO) { CacheSizeAction() }
    }

    /**
     * Adds up the lengths of the regular files under dir, walking bottom-up; directories
     * themselves add nothing.
     */
    fun dirSize(dir: File): Long = dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }

    /** Deletes the cached files and messages. */
    fun clearCache() {
        viewModelScope.launch(Dispatchers.IO) { ClearCacheAction() }
    }
}
