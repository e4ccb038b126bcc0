/*
 * Composable body that wraps a LazyColumn and passes its content to LabelMembersListBuilder, with
 * the same state, selection set, view model and label.
 */
package app.labels.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.runComposable

import com.dorlatra.app.data.model.FriendLabel
import com.dorlatra.app.feature.labels.FriendLabelsViewModel

import kotlin.jvm.functions.Function2

/**
 * Contact list shown for [label], at most 380dp high.
 */
class LabelMembersContent(
    private val uiState: State<FriendLabelsUiState>,
    private val selectedIds: Set<Long>,
    private val viewModel: FriendLabelsViewModel,
    private val label: FriendLabel,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // The composer must not be null, because a null one throws NullPointerException at the !!
        // before anything is drawn. The height cap keeps the list inside a bounded area where it
        // scrolls.
        runComposable(composer!!) { LazyColumn(
            modifier = Modifier.heightIn(max = 380.dp),
            content = LabelMembersListBuilder(uiState, selectedIds, viewModel, label),
        ) }
    }
}
