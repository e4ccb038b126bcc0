/*
 * Draws a 40 dp avatar centred in a box, with a small white spinner on top while the profile state
 * reports an avatar upload. A user with a non-blank avatar value gets a rounded image loaded from
 * the URL the view model resolves; otherwise an initial-based avatar is drawn from the username,
 * or from "?" when there is no user or username. The upload flag is read from the state on every
 * run.
 */
package app.profile.ui

import app.compose.runComposable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.ui.components.InitialAvatar

import coil.compose.AsyncImage

import com.dorlatra.app.data.model.User
import com.dorlatra.app.feature.profile.ProfileViewModel

class AvatarContent(
    val viewModel: ProfileViewModel,
    val user: User?,
    val uiState: State<ProfileUiState>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) = runComposable(composer) {
        // Skips the body only when the changed flags show no change and the composer allows
        // skipping: changed = 2 gives (2 and 0xB) xor 2 = 0 and may skip, while changed = 3 gives
        // 1 and always redraws.
        if ((changed and 0xB).xor(2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(27282358, changed, -1, "com.dorlatra.app.feature.profile.ProfileEditScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileEditScreen.kt:102)")
            }
            Box(contentAlignment = Alignment.Center) {
                // The URL is resolved before the branch is chosen, so it is computed even when the
                // fallback avatar is drawn; a null user passes null.
                val avatarUrl = viewModel.resolveAvatarUrl(if (user != null) user.avatar else null)
                val avatar = if (user != null) user.avatar else null

                // A set avatar is loaded as an image, otherwise one is drawn from the username
                if (!avatar.isNullOrBlank()) {
                    composer.startReplaceableGroup(-835472848)
                    AsyncImage(
                        avatarUrl,
                        "头像",
                        Modifier.size(40.dp).clip(RoundedCornerShape(10.dp))
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-835472649)
                    var username: String? = if (user != null) user.username else null
                    if (username == null) {
                        username = "?"
                    }

                    InitialAvatar(username, 40.dp)
                    composer.endReplaceableGroup()
                }

                // This group is opened and closed whether or not the spinner is drawn, so both
                // upload states keep the same group structure.
                composer.startReplaceableGroup(-1563406216)
                if (uiState.value.uploadingAvatar) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                }

                composer.endReplaceableGroup()
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
