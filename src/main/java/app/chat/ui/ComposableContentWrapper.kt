/*
 * Holds one item value, a click callback and a content function, and renders one of six item
 * composables when invoked with a composer. The kind chosen at construction picks the composable:
 * pending upload bar, conversation file, contact input row, collection, friend label, or settings
 * section for any other kind. Each branch casts value and content to the types its composable
 * expects, so the kind must match what was stored.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import app.compose.RecomposeScopeImplKt
import app.collections.CollectionItems
import app.contacts.ui.ContactInputs
import app.labels.FriendLabelItems
import app.settings.ui.SettingsSections
import com.dorlatra.app.data.model.Collection
import com.dorlatra.app.data.model.ConversationFile
import com.dorlatra.app.data.model.FriendLabel

class ComposableContentWrapper : Function2<Composer, Int, Unit> {
    private val kind: Int
    private val value: Any
    private val onClick: () -> Unit
    private val content: Function<*>
    private val flags: Int

    override fun invoke(p1: Composer, p2: Int) {
        // The stored flags, with their lowest bit set, go through updateChangedFlags and replace
        // the incoming p2. For example, stored flags 4 become 5 before the update.
        val flags = RecomposeScopeImplKt.updateChangedFlags(this.flags or 1);
        // Kinds 0 and 4 and the settings fallback pass onClick before content. Kinds 1 to 3 pass
        // content first, as a one-argument callback.
        when (kind) {
            0 -> ChatScreenParts.PendingUploadBar(value as PendingUpload,
                onClick,
                content as () -> Unit,
                p1,
                flags
            )

            1 -> ConversationFileItems.FileItem(value as ConversationFile,
                content as (Any) -> Unit,
                onClick,
                p1,
                flags
            )

            2 -> ContactInputs.InputRow(value as String,
                content as (Any) -> Unit,
                onClick,
                p1,
                flags
            )

            3 -> CollectionItems.CollectionItem(value as Collection,
                content as (Any) -> Unit,
                onClick,
                p1,
                flags
            )

            4 -> FriendLabelItems.FriendLabelItem(value as FriendLabel,
                onClick,
                content as () -> Unit,
                p1,
                flags
            )

            else -> SettingsSections.Section(value as String,
                onClick,
                content as (Composer, Int) -> Unit,
                p1,
                flags
            )
        }
    }

    constructor(value: Any, onClick: () -> Unit, content: Function<*>, flags: Int, kind: Int) {
        this.kind = kind;
        this.value = value;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags
    }

    /**
     * Takes content before onClick and fills the same fields as the other constructor.
     */
    constructor(value: Any, content: Function1<*, *>, onClick: () -> Unit, flags: Int, kind: Int) {
        this.kind = kind;
        this.value = value;
        this.content = content;
        this.onClick = onClick;
        this.flags = flags
    }
}
