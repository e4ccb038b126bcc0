/*
 * Builds the rows of a member picker inside a lazy list: an optional "everyone" row when the chat
 * state allows group management, then one row per group member. Each click writes the choice into
 * selectedFilter, with an empty string for the everyone row and the member's user_id for a member
 * row. The member whose id equals the current filter has a highlighted name. The state is read
 * from uiStateRef each time the builder is invoked, and member rows call viewModel.resolveUrl to
 * turn an avatar path into an image model.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import app.ui.components.InitialAvatar

import com.dorlatra.app.feature.chat.ChatViewModel

// 群成员列表
class LazyListBuilder(
    private val selectedFilter: MutableState<String?>,
    private val uiStateRef: State<ChatUiState>,
    private val viewModel: ChatViewModel,
) : (LazyListScope) -> Unit {
    /**
     * Runs when the lazy list builds its content, so canManageGroup and groupMembers are read anew
     * on each build.
     */
    override fun invoke(scope: LazyListScope) {
        val state = unwrapChatState(uiStateRef)

                    // @所有人 入口（条件不满足时不显示这个 item）
                    if (state.canManageGroup) {
                        // Lazy list keys must be unique, so this fixed key must never equal any
                        // member's user_id.
                        scope.item(key = "__all__") {
                            Row(
                                modifier = Modifier.fillMaxWidth().clickable { selectedFilter.value = "" }.padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                InitialAvatar("全", 32.dp)
                                Spacer(Modifier.size(8.dp))
                                Text("所有人", fontWeight = FontWeight.SemiBold)
                            }
                            HorizontalDivider()
                        }
                    }
                    // Member rows are keyed by user_id, so a duplicated user_id in groupMembers
                    // would break the list.
                    val members = unwrapChatState(uiStateRef).groupMembers
                    scope.items(
                        members,
                        key = { it.user_id },
                    ) { member ->
                        val name = member.nickname ?: member.username ?: member.user_id
                        // The name falls back from nickname to username to user_id, so the row
                        // always has some text to show.
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { selectedFilter.value = member.user_id }.padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (member.avatar_url != null) {
                                AsyncImage(
                                    model = viewModel.resolveUrl(member.avatar_url),
                                    contentDescription = null,
                                    modifier = Modifier.size(32.dp).clip(CircleShape),
                                    contentScale = ContentScale.Crop,
                                )
                            } else {
                                // Shows the name's first character, so a member with username
                                // "bob" and no nickname gets "b".
                                InitialAvatar(name.take(1), 32.dp)
                            }
                            Spacer(Modifier.size(8.dp))
                            // The name is tinted primary only when the filter holds this member's
                            // id; the everyone row's empty string matches no member unless a
                            // user_id is empty.
                            Text(
                                name,
                                fontWeight = FontWeight.SemiBold,
                                color = if (selectedFilter.value == member.user_id) MaterialTheme.colorScheme.primary else Color.Unspecified,
                            )
                        }
                    }
                }
}
