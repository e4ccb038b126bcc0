/*
 * Composable column content for the profile edit list: avatar, nickname, wechat id and signature
 * rows separated by dividers, each filled from the captured user with its own fallback text. The
 * avatar row opens the image picker and shows AvatarContent as trailing content. The nickname and
 * signature rows open dialogs through handlers kept in replaceable groups, while the wechat id row
 * gets no click handler.
 */
package app.profile.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.RememberedActions
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.chat.ui.ImagePickerLauncher
import com.dorlatra.app.data.model.User
import com.dorlatra.app.feature.profile.ProfileViewModel

internal class ProfileEditContentLambda(
    private val user: User?,
    private val avatarPicker: ManagedActivityResultLauncher<String, *>,
    private val vm: ProfileViewModel,
    private val uiState: State<ProfileUiState>,
    private val showDialog: MutableState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing is composed when the masked changed bits equal 16 and skipping is allowed.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1014316905,
                    changed,
                    -1,
                    "com.dorlatra.app.feature.profile.ProfileEditScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileEditScreen.kt:98)"
                )
            }

            // The click handler wraps avatarPicker with 3. The trailing AvatarContent gets the
            // view model, user and ui state, and is wrapped by composableLambda under a fixed key
            // with tracking on.
            EditTextField(
                "\u5934\u50cf",
                null,
                false,
                ImagePickerLauncher(avatarPicker, 3),
                composableLambda(
                    composer,
                    27282358,
                    true,
                    AvatarContent(vm, user, uiState)
                ),
                composer,
                24582,
                6
            )
            EditDivider(composer, 0)
            // Fallbacks differ by case: a null user or username gives an empty string, while a
            // blank name gives the escaped placeholder that the signature row also uses.
            val nickname = user?.username?.let { n ->
                if (n.isBlank()) "\u672a\u8bbe\u7f6e" else n
            } ?: ""
            // Click handler for the nickname row, remembered across recompositions.
            composer.startReplaceableGroup(-1195244255)
            val rememberedNicknameClick = composer.rememberedValue()
            // The handler is built once by stateSetter with 7 while the slot is still
            // Composer.Empty; otherwise the stored value is cast and reused. The bio row does the
            // same with 8.
            val onNicknameClick = (if (rememberedNicknameClick === Composer.Empty) {
                RememberedActions.stateSetter(showDialog, 7, composer)
            } else {
                rememberedNicknameClick
            }) as () -> Unit
            composer.endReplaceableGroup()
            EditTextField(
                "\u6635\u79f0",
                nickname,
                false,
                onNicknameClick,
                null,
                composer,
                3078,
                20
            )
            EditDivider(composer, 0)
            // Null and blank ids both show a dash.
            val wxId = user?.wechat_id?.let { w ->
                if (w.isBlank()) "-" else w
            } ?: "-"

            // Passes null for both the click handler and the trailing content.
            EditTextField(
                "v\u4fe1\u53f7",
                wxId,
                false, null, null, composer, 390, 24
            )
            EditDivider(composer, 0)
            // Unlike the nickname, a null bio or user falls back to the placeholder rather than an
            // empty string.
            val bio = user?.bio?.let { b ->
                if (b.isBlank()) "\u672a\u8bbe\u7f6e" else b
            } ?: "\u672a\u8bbe\u7f6e"
            // Click handler for the signature row, remembered across recompositions.
            composer.startReplaceableGroup(-1195243936)
            val rememberedBioClick = composer.rememberedValue()
            val onBioClick = (if (rememberedBioClick === Composer.Empty) {
                RememberedActions.stateSetter(showDialog, 8, composer)
            } else {
                rememberedBioClick
            }) as () -> Unit
            composer.endReplaceableGroup()
            EditTextField(
                "\u4e2a\u6027\u7b7e\u540d",
                bio,
                false,
                onBioClick,
                null,
                composer,
                3078,
                20
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
    }
}
