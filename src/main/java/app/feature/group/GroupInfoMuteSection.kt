/*
 * Renders one lazy-list item for group settings: a divider, a section title, then three toggle
 * rows. Each row's checked value comes from a GroupInfo flag, and its enabled value re-reads the
 * shared UI state on every composition, so all switches turn off and on together. Taps go to a
 * ManageToggleCallback built with the view model and a row index.
 */
package app.feature.group

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.runComposable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorlatra.app.data.model.GroupInfo
import com.dorlatra.app.feature.group.GroupInfoViewModel

import kotlin.jvm.functions.Function3

import app.ui.theme.AppColors

/**
 * Group management header with its three switches, which are disabled while [uiState] is saving.
 */
class GroupInfoMuteSection(
    private val info: GroupInfo,
    private val uiState: State<GroupInfoUiState>,
    private val viewModel: GroupInfoViewModel,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        HorizontalDivider()
        Text(
            "群管理",
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.sectionTitle,
        )
        // A flag counts as on only when it equals 1, so any other value, such as 0 or 2, shows the
        // switch off.
        ToggleRow(
            "全员禁言",
            info.mute_all == 1,
            !uiStateOf(uiState).saving,
            ManageToggleCallback(viewModel, 0),
        )
        // Each row passes its own index to the callback, and that index must stay paired with the
        // flag read on the same row.
        ToggleRow(
            "禁止成员间私聊",
            info.no_private_chat == 1,
            !uiStateOf(uiState).saving,
            ManageToggleCallback(viewModel, 1),
        )
        ToggleRow(
            "禁止成员互加好友",
            info.no_add_friend == 1,
            !uiStateOf(uiState).saving,
            ManageToggleCallback(viewModel, 2),
        )
    }
}
