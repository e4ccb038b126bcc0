/*
 * Packs the arguments of one of three row composables into generic fields and replays that call
 * when invoked. Each secondary constructor fixes a variant number and a field order, and invoke
 * reverses that order with casts.
 */
package app.contacts.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorlatra.app.data.model.Contact

import app.contacts.ui.SettingsToggleRow
import app.ui.components.VxinRoundCheckbox

/**
 * payload and callback hold different types for each variant, so the casts in invoke only hold
 * when objects are built through the public constructors.
 */
class ComposableCallWrapper private constructor(
    val variant: Int,
    val text: String,
    val enabled: Boolean,
    val payload: Any,
    val callback: Any,
    val changedFlags: Int,
    val defaultFlags: Int,
) {
    constructor(
        contact: Contact,
        text: String,
        enabled: Boolean,
        onClick: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, text, enabled, contact, onClick, changedFlags, defaultFlags)
    constructor(
        title: String,
        subtitle: String,
        checked: Boolean,
        onToggle: (Boolean) -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(1, title, checked, subtitle, onToggle, changedFlags, defaultFlags)
    /**
     * Variant 2 stores onToggle in payload and modifier in callback, the reverse of the other two
     * variants.
     */
    constructor(
        checked: Boolean,
        onToggle: (Boolean) -> Unit,
        modifier: Modifier,
        text: String,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(2, text, checked, onToggle, modifier, changedFlags, defaultFlags)
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> SelectableContactRow(payload as Contact, text, enabled, callback as () -> Unit)
            1 -> SettingsToggleRow(text, payload as String, enabled, callback as (Boolean) -> Unit)
            else -> VxinRoundCheckbox(enabled, payload as (Boolean) -> Unit, callback as Modifier, text)
        }
    }
}
