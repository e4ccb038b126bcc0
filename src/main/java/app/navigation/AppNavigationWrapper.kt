/*
 * Holds MainFlow's arguments so MainFlow can be run later as a function of a Composer and an Int.
 */
package app.navigation

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import com.dorlatra.app.data.model.Features
import com.dorlatra.app.navigation.AppViewModel

class AppNavigationWrapper(
    private val features: Features,
    private val index: Int,
    private val viewModel: AppViewModel,
    private val changedFlags: Int,
    private val defaultValues: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The flags passed on come from the captured changedFlags with bit value 1 forced on, sent
        // through updateChangedFlags, rather than from the caller's changed value.
        MainFlow(features, index, viewModel, composer, updateChangedFlags(changedFlags or 1), defaultValues)
    }
}
