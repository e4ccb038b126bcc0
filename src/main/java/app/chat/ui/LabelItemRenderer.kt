/*
 * Draws one friend-label row in a lazy list. The renderer is built with the label list, the shared
 * selection state and the ViewModel, and the list calls it with a row index. A tap writes the
 * label into the shared selection state, and 删除 passes the label's id to the ViewModel's delete.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.runComposable
import com.dorlatra.app.data.model.FriendLabel
import com.dorlatra.app.feature.labels.FriendLabelsViewModel

/**
 * The lowered list rows of labels; kind 7 (FriendLabelsListBuilder): a friend label, its click selecting it, its 删除 deleting it.
 * Only kind 7 is written here; the others are in the parts that use them.
 */
class LabelItemRenderer(
    private val kind: Int,
    private val selected: MutableState<FriendLabel?>,
    private val viewModel: FriendLabelsViewModel,
    private val labels: List<FriendLabel>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Any kind other than 7 fails with IllegalStateException before anything is drawn, so a
        // renderer built with the wrong kind fails on its first row.
        check(kind == 7) { "LabelItemRenderer kind $kind" }
        // The label is read outside the composable block, so an index past the list's end throws
        // here.
        val label = labels[index]
        runComposable(composer) {
            Row(Modifier.fillMaxWidth().clickable { selected.value = label }.padding(start = 16.dp, top = 6.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                // The count is the number of member ids: a label 家人 with three members reads
                // 家人（3）. The weight lets the name take all the width left of the button.
                Text("${label.name}（${label.memberIds.size}）", Modifier.weight(1f))
                TextButton({ viewModel.delete(label.id) }) { Text("删除", color = Color(0xFFFA5151)) }
            }
            HorizontalDivider(thickness = 0.5.dp)
        }
    }
}
