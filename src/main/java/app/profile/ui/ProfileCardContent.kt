/*
 * Composable column content whose body is picked by a tag fixed at construction, with both bodies
 * reading the same captured user, click callback and dialog state. Each body skips when the
 * composer allows and wraps its rows in trace events while tracing. Each keeps its row click
 * handler in a replaceable group with its own key, so the start and end group calls must stay
 * balanced around the remembered-value lookup.
 */
package app.profile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.RememberedActions
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.icons.inviteFriendIcon
import app.icons.switchAccountIcon
import com.dorlatra.app.data.model.User

/**
 * Content of two profile cards: tag 0 is the phone / QR code group of the edit screen,
 * tag 1 the invite / switch-account card of the profile screen.
 */
internal class ProfileCardContent : Function3<ColumnScope, Composer, Int, Unit> {
    private val tag: Int
    private val user: User?
    private val onClick: Function0<Unit>
    private val showDialog: MutableState<*>

    /**
     * Only the parameter order tells the two constructors apart: user first selects tag 0 and
     * onClick first selects tag 1, so swapping arguments at a call site silently switches the
     * card.
     */
    constructor(user: User?, onClick: Function0<Unit>, showDialog: MutableState<*>) {
        tag = 0
        this.user = user
        this.onClick = onClick
        this.showDialog = showDialog
    }

    constructor(onClick: Function0<Unit>, user: User?, showDialog: MutableState<*>) {
        tag = 1
        this.onClick = onClick
        this.user = user
        this.showDialog = showDialog
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (tag) {
            0 -> {
                // Skips the group when the changed bits under mask 81 equal 16 and the composer
                // may skip.
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            333776974,
                            changed,
                            -1,
                            "com.dorlatra.app.feature.profile.ProfileEditScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileEditScreen.kt:122)"
                        )
                    }

                    // A null or blank phone becomes a fixed placeholder. Values of seven or more
                    // characters keep only their first three and last four characters around four
                    // asterisks, and shorter ones are shown unchanged. For example, 12345678901
                    // becomes 123****8901, and 1234567 becomes 123****4567, which is longer than
                    // the input.
                    var phoneValue = user?.phone
                    if (phoneValue == null || phoneValue.isBlank()) {
                        phoneValue = "未绑定"
                    } else if (phoneValue.length >= 7) {
                        phoneValue = "" +
                            phoneValue.take(3) +
                            "****" +
                            phoneValue.takeLast(4)
                    }
                    // Click handler for the phone row, remembered across recompositions.
                    composer.startReplaceableGroup(-1195243607)
                    val rememberedPhoneClick = composer.rememberedValue()
                    // On the first composition the slot holds Composer.Empty, so a handler is
                    // built by stateSetter with showDialog and 9. Later passes cast whatever the
                    // slot holds and reuse it.
                    val onPhoneClick = (if (rememberedPhoneClick === Composer.Empty) {
                        RememberedActions.stateSetter(showDialog, 9, composer)
                    } else {
                        rememberedPhoneClick
                    }) as () -> Unit
                    composer.endReplaceableGroup()
                    EditTextField(
                        "手机号",
                        phoneValue,
                        false, onPhoneClick, null, composer, 3078, 20
                    )
                    EditDivider(composer, 0)

                    // The QR code row has no value text and uses the captured onClick, with
                    // trailing content from CreateGroupQueryHandler.qrCodeTrailing.
                    EditTextField(
                        "我的二维码",
                        null,
                        false,
                        onClick,
                        CreateGroupQueryHandler.qrCodeTrailing,
                        composer,
                        24582,
                        6
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            959543124,
                            changed,
                            -1,
                            "com.dorlatra.app.feature.profile.ProfileScreen.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:289)"
                        )
                    }

                    // The invite row calls the captured onClick directly rather than a remembered
                    // handler.
                    ProfileMenuItem(inviteFriendIcon.value, "邀请好友", null, 0L, onClick, composer, 48, 12)
                    ProfileMenuDivider(composer, 0)
                    // A null or blank username is replaced by the same word that ends the label,
                    // so a user without a name sees that word twice, joined by the middle dot.
                    var username = user?.username
                    if (username == null || username.isBlank()) {
                        username = "当前"
                    }
                    val accountLabel = username + " · 当前"
                    val switchIcon = switchAccountIcon.value
                    // Click handler for the switch-account row, remembered across recompositions.
                    composer.startReplaceableGroup(1883293259)
                    val rememberedSwitchClick = composer.rememberedValue()
                    // This follows the same remembered-handler pattern as the phone row, under its
                    // own group key and with 14 passed to stateSetter instead of 9.
                    val onSwitchAccountClick = (if (rememberedSwitchClick === Composer.Empty) {
                        RememberedActions.stateSetter(showDialog, 14, composer)
                    } else {
                        rememberedSwitchClick
                    }) as () -> Unit
                    composer.endReplaceableGroup()
                    ProfileMenuItem(switchIcon, "切换账号", accountLabel, 0L, onSwitchAccountClick, composer, 24624, 8)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
