package app.settings.ui

import com.dorlatra.app.feature.settings.SettingsHomeUiState

// The settings home's state under the names the lowered cache row (chat ScreenSlotLambda) reads it by (its CacheState).

/** The cache is being worked on (cleared). */
val SettingsHomeUiState.isCalculating: Boolean get() = clearing

/** The cache's size in bytes. */
val SettingsHomeUiState.size: Long get() = cacheSizeBytes
