/*
 * Composes one row of a lazy list for the given index, either a conversation with presence text
 * and its actions or a group member with role-gated actions, followed by an inset divider. The
 * constructor fixes the kind. The items list, view model, extra value and two states are captured
 * once and shared by every row. Click lambdas that depend only on the row's item are cached with
 * composer.rememberedValue inside their own replaceable groups and rebuilt when the item changes;
 * the remaining action objects are made anew on each composition.
 */
package app.chat.ui

import actions.BoundAction
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import app.compose.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.data.model.GroupInfo
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.chat.ConversationListViewModel
import com.dorlatra.app.feature.group.GroupInfoViewModel
import app.feature.group.GroupInfoScreenKt
import group.MemberStateAction

/** Item content of a lazy list: a conversation row (kind 0) or a group member row (kind 1), each followed by an inset divider. */
class LazyItemRenderer private constructor(
    val kind: Int,
    val items: List<*>,
    val viewModel: ViewModel,
    val extra: Any,
    val dataState: State<*>,
    val selectedState: MutableState<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    constructor(
        items: List<*>,
        viewModel: ConversationListViewModel,
        onOpen: (Conversation) -> Unit,
        dataState: State<*>,
        selectedState: MutableState<*>,
    ) : this(0, items, viewModel, onOpen, dataState, selectedState)

    /**
     * Takes the selected state before the data state, the reverse of the other constructor, and
     * swaps them back for the primary. Kind 1 later casts dataState to MutableState, which is why
     * this constructor asks for one.
     */
    constructor(
        items: List<*>,
        viewModel: GroupInfoViewModel,
        info: GroupInfo,
        selectedState: MutableState<*>,
        dataState: MutableState<*>,
    ) : this(1, items, viewModel, info, dataState, selectedState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var localChanged = changed
        // When the caller left the scope or index bits unset, the composer is asked and the answer
        // recorded. For example, with changed 0 and neither value changed, localChanged becomes 2
        // or 16, that is 18.
        if (changed and 14 == 0) { localChanged = changed or if (composer.changed(scope)) 4 else 2 }
        if (changed and 112 == 0) { localChanged = localChanged or if (composer.changed(index)) 32 else 16 }
        // 18 and 731 is 18, not 146, so a row is skipped only when the caller's flags already
        // carry the 128 bit along with the unchanged bits and composer.skipping is true.
        if (localChanged and 731 == 146 && composer.skipping) { composer.skipToGroupEnd(); return }
        if (isTraceInProgress()) { traceEventStart(-632812321, localChanged, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)") }
        // items[index] throws if the list no longer reaches index; itemFlags keeps only the bits
        // inside 14.
        val item = items[index]; val itemFlags = localChanged and 14
        // Both remember groups below are keyed on the item itself.
        val keyBits = (itemFlags and 112) xor 48
        // Since itemFlags never has bits in 112 or 48 set, keyBits is always 48 and (itemFlags and
        // 48) == 32 is always false. Each cached lambda below is therefore rebuilt when
        // composer.changed on the row's item reports a new value, and the click lambda also when
        // onOpen's instance changes.
        when (kind) {
            0 -> {
                val conv = item as Conversation
                val vm = viewModel as ConversationListViewModel
                val avatarUrl = vm.resolveUrl(conv.avatar)
                // A conversation absent from presenceById shows an empty string; a present value
                // that is not a String fails the cast.
                val presence = UiStateKt.readUiState(dataState).presenceById[conv.id] as String? ?: ""
                composer.startReplaceableGroup(772941873)
                val onOpen = extra as (Conversation) -> Unit
                val openChanged = composer.changedInstance(onOpen)
                // or does not short-circuit, so composer.changed(conv) is still called when onOpen
                // changed, keeping the composer's recorded values in the same order on every pass.
                val clickInvalid = openChanged or (keyBits > 32 && composer.changed(conv) || (itemFlags and 48) == 32)
                var rememberedClick = composer.rememberedValue()
                if (clickInvalid || rememberedClick === Composer.Empty) {
                    rememberedClick = BoundAction(13, onOpen, conv)
                    composer.updateRememberedValue(rememberedClick)
                }
                val click = rememberedClick as () -> Unit
                composer.endReplaceableGroup()
                // These four actions, unlike click and starToggle, are new objects on every
                // composition of the row.
                val primaryAction = ConversationAction(vm, conv, 0)
                val secondaryAction = ConversationAction(vm, conv, 1)
                composer.startReplaceableGroup(772942089)
                val starInvalid = keyBits > 32 && composer.changed(conv) || (itemFlags and 48) == 32
                var rememberedStar = composer.rememberedValue()
                if (starInvalid || rememberedStar === Composer.Empty) {
                    // Only conv is checked above, so this action keeps the selectedState it was
                    // built with until the conversation changes.
                    rememberedStar = ConversationStateAction(conv, selectedState, 1)
                    composer.updateRememberedValue(rememberedStar)
                }
                val starToggle = rememberedStar as () -> Unit
                composer.endReplaceableGroup()
                val starAction = ConversationAction(vm, conv, 2)
                val deleteConv = ConversationAction(vm, conv, 3)
                UiStateKt.ConversationRow(conv, avatarUrl, presence, click, primaryAction, secondaryAction, starToggle, starAction, deleteConv, composer, itemFlags shr 3 and 14, 0)
                HorizontalDivider(Modifier.padding(start = 76.dp), 0.5.dp, 0L, composer, 54, 4)
            }
            else -> {
                val member = item as GroupMember
                val vm = viewModel as GroupInfoViewModel
                val avatarUrl = vm.resolveUrl(member.avatar)
                val info = extra as GroupInfo
                // Owner rows get no mute, remove or transfer action. Mute needs canManage, while
                // remove and transfer need isOwner. For example, a manager who is not the owner
                // sees only mute on a row whose role is not "owner".
                val canToggleMute = info.canManage && member.role != "owner"
                val canRemove = info.isOwner && member.role != "owner"
                val canTransfer = info.isOwner && member.role != "owner"
                // Not remembered, so a new removal action is made on every composition.
                val onRemove = BoundAction(20, vm, member)
                composer.startReplaceableGroup(-785230109)
                val muteInvalid = keyBits > 32 && composer.changed(member) || (itemFlags and 48) == 32
                var rememberedMute = composer.rememberedValue()
                if (muteInvalid || rememberedMute === Composer.Empty) {
                    rememberedMute = MemberStateAction(member, selectedState, 0)
                    composer.updateRememberedValue(rememberedMute)
                }
                val onToggleMute = rememberedMute as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-785230043)
                val transferInvalid = keyBits > 32 && composer.changed(member) || (itemFlags and 48) == 32
                var rememberedTransfer = composer.rememberedValue()
                if (transferInvalid || rememberedTransfer === Composer.Empty) {
                    // Transfer writes into dataState and mute into selectedState; kind 1 needs
                    // dataState to be a MutableState, or this cast fails.
                    rememberedTransfer = MemberStateAction(member, dataState as MutableState<*>, 1)
                    composer.updateRememberedValue(rememberedTransfer)
                }
                val onTransfer = rememberedTransfer as () -> Unit
                composer.endReplaceableGroup()
                GroupInfoScreenKt.GroupMemberItem(member, avatarUrl, canToggleMute, canRemove, canTransfer, onRemove, onToggleMute, onTransfer, composer, itemFlags shr 3 and 14, 0)
                HorizontalDivider(Modifier.padding(start = 72.dp), 0.5.dp, 0L, composer, 54, 4)
            }
        }
        // Pairs with traceEventStart above; a skipped row has already returned and opened no trace
        // section.
        if (isTraceInProgress()) { traceEventEnd() }
    }
}
