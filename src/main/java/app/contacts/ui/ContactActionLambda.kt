/*
 * Runs one confirmed action on a contact through ContactsViewModel, then always sets the confirm
 * state back to null.
 */
package app.contacts.ui

import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.contacts.ContactsViewModel

private class ContactActionLambda(
    @JvmField
    val `$viewModel`: ContactsViewModel,
    @JvmField
    val `$contact`: Contact,
    @JvmField
    val `$confirmState`: MutableState<Contact?>,
    private val `$actionKind`: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        // Kind 0 blocks the contact; every other value deletes it, so kinds 1 and 5 both delete.
        when(`$actionKind`) {
            0 -> { `$viewModel`.block(`$contact`)
                `$confirmState`.value = null
            }
            else -> { `$viewModel`.deleteContact(`$contact`)
                `$confirmState`.value = null
            }
        }
    }
}
