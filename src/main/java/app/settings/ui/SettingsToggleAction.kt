/*
 * Wraps one settings setter, chosen by a fixed index, as a function that takes one untyped value.
 * Indices 0 to 2 treat the value as a ThemeOption and set the theme mode. Every other index treats
 * it as a Boolean and passes it to a toggle setter.
 */
package app.settings.ui

import preferences.ThemeOption
import com.dorlatra.app.feature.settings.SettingsViewModel

class SettingsToggleAction(

    private val viewModel: SettingsViewModel,

    private val index: Int,

) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        // Kinds 0..2 pick a theme mode, all others toggle a boolean setting
        when (index) {

            // The casts throw ClassCastException if the value's type does not match the kind of
            // index, for example a Boolean passed with index 1.
            0, 1, 2 -> applyThemeMode(p1 as ThemeOption)

            else -> invoke(p1 as Boolean)

        }

    }

    fun invoke(p1: Boolean) {

        // Indices 3 to 10 each call one setter. Every other index, including negative ones and
        // anything above 10, falls through to setNoDirectGroupInvite.
        when (index) {

            3 -> viewModel.setMessageNotify(p1)

            4 -> viewModel.setDetailPreview(p1)

            5 -> viewModel.setSound(p1)

            6 -> viewModel.setVibrate(p1)

            7 -> viewModel.setQuietEnabled(p1)

            8 -> viewModel.setAddByVxinId(p1)

            9 -> viewModel.setAddByPhone(p1)

            10 -> viewModel.setRequireVerify(p1)

            else -> viewModel.setNoDirectGroupInvite(p1)

        }

    }



    fun applyThemeMode(option: ThemeOption) {

        when (index) {

            0 -> viewModel.setThemeMode(option)

            1 -> viewModel.setThemeMode(option)

            else -> viewModel.setThemeMode(option)

        }

    }

}
