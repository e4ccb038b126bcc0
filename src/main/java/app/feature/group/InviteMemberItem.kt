/*
 * Renders one lazy-list row for inviting members: a tinted icon tile, a label, and an inset
 * divider below it. The class holds the click callback and the GroupInfoViewModel. Calling the
 * instance with a LazyItemScope emits the composables, so an instance can serve as an item body.
 */
package app.feature.group

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.inviteMemberIcon
import app.ui.theme.AppColors
import app.ui.theme.ChatShapes
import com.dorlatra.app.feature.group.GroupInfoViewModel

internal class InviteMemberItem(
    val onClick: (String) -> Unit,
    val viewModel: GroupInfoViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The click modifier comes before padding, so the whole full-width row, including its
        // 16dp/10dp padding, is the touch target. The action is a NavigateClickAction built from
        // onClick, the view model and the value 1.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = NavigateClickAction(onClick, viewModel, 1))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 40dp tile is clipped to the avatar shape and filled with primary at 12% alpha,
            // so the icon sits like an avatar in the list.
            Box(
                Modifier.size(40.dp).clip(RoundedCornerShape(ChatShapes.avatar))
                    .background(AppColors.primary.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    inviteMemberIcon,
                    null,
                    Modifier.size(22.dp),
                    tint = AppColors.primary,
                )
            }
            Spacer(Modifier.width(12.dp))
            Text("邀请成员", color = AppColors.primary, fontWeight = FontWeight.Medium)
        }
        // The start inset of 56dp equals the 16dp row padding plus the 40dp tile, so the divider
        // begins at the tile's right edge.
        HorizontalDivider(Modifier.padding(start = 56.dp), thickness = 0.5.dp)
    }
}
