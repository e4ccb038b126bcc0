/*
 * Builds the activity's composable tree in three nested blocks. The outer block reads the
 * appearance setting and wraps its content in a light or dark Material theme. The middle block
 * fills the screen with a Surface. The inner block asks for the notification permission and then
 * shows the app's navigation. The outer two blocks do not call the next block directly; they pass
 * it on as content through ComposableSingletons entries with matching numbers.
 */
package com.dorlatra.app

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.ui.NotificationPermissionRequest
import app.navigation.AppNavigation
import com.dorlatra.app.feature.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import preferences.ThemeOption

/**
 * Casts a composable lambda to the (Composer, Int) -> Unit type it is invoked with at runtime, so
 * the fields below can hold it under that plain function type.
 */
@Suppress("UNCHECKED_CAST")
private fun block(content: @Composable () -> Unit) = content as (Composer, Int) -> Unit

/** MainActivity's content (ComposableSingletons.lambda182346619): the app's theme, as the appearance setting picks it. */
object ComposableContentHolder {
    @JvmField
    val block182346619 = block {
        // hiltViewModel scopes SettingsViewModel to the current ViewModel store owner, so each
        // recomposition gets the same instance back.
        val settings: SettingsViewModel = hiltViewModel()
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new themeMode value recomposes this block.
        val theme by settings.themeMode.collectAsStateWithLifecycle()
        // The when has no else branch, so adding a ThemeOption value breaks compilation until it
        // gets a branch here; SYSTEM follows the device's dark mode.
        val dark = when (theme) {
            ThemeOption.SYSTEM -> isSystemInDarkTheme()
            ThemeOption.LIGHT -> false
            ThemeOption.DARK -> true
        }
        MaterialTheme(
            colorScheme = if (dark) darkColorScheme() else lightColorScheme(),
            content = ComposableSingletons.lambdaMinus495459328 as @Composable () -> Unit,
        )
    }
}

/** The theme's content: a surface (ComposableSingletons.lambdaMinus495459328) over the app's root (lambdaMinus179897637). */
object ComposableContent {
    @JvmField
    val blockMinus495459328 = block {
        Surface(Modifier.fillMaxSize(), content = ComposableSingletons.lambdaMinus179897637 as @Composable () -> Unit)
    }

    @JvmField
    val blockMinus179897637 = block {
        // the notification permission, asked once where the system asks for it (Android 13 on)
        val context = LocalContext.current
        // The result callback is empty, so neither a grant nor a denial changes anything here.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
        // Keyed on Unit, the effect starts once when this block enters composition, and
        // recomposition does not restart it.
        LaunchedEffect(Unit, block = NotificationPermissionRequest(context, launcher, null) as suspend CoroutineScope.() -> Unit)
        // The navigation is composed in the same pass as the permission effect, so the screens
        // appear without waiting for the user's answer.
        AppNavigation()
    }
}
