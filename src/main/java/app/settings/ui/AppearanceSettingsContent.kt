/*
 * Shows a caption and three theme rows for SYSTEM, LIGHT and DARK, with inset dividers between
 * them. Each row gets the current value read from themeState, so a change in that state recomposes
 * the rows and can move the selection. Picking a row sends its option to viewModel.setThemeMode.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import preferences.ThemeOption
import com.dorlatra.app.feature.settings.SettingsViewModel

/** Content of [AppearanceSettingsScreen] (the section-caption + rows). */
@Composable
fun AppearanceSettingsContent(
    themeState: State<ThemeOption>,

    viewModel: SettingsViewModel,

) {

    SectionCaption("深色模式")

    ThemeRow(

        label = "跟随系统",

        option = ThemeOption.SYSTEM,

        current = themeState.value,

        onSelect = { viewModel.setThemeMode(it) },

    )

    // The divider is inset 16dp from the start edge, so it does not run the full width between
    // rows.
    HorizontalDivider(modifier = Modifier.padding(start = 16.dp), thickness = 0.5.dp)

    ThemeRow(

        label = "日间模式",

        option = ThemeOption.LIGHT,

        current = themeState.value,

        onSelect = { viewModel.setThemeMode(it) },

    )

    HorizontalDivider(modifier = Modifier.padding(start = 16.dp), thickness = 0.5.dp)

    ThemeRow(

        label = "夜间模式",

        option = ThemeOption.DARK,

        current = themeState.value,

        onSelect = { viewModel.setThemeMode(it) },

    )

}
