/*
 * Wraps a contact and a callback as a no-argument function; invoking it passes the stored contact
 * to the callback, whatever the kind.
 */
package app.contacts.ui

import com.dorlatra.app.data.model.Contact

private class ContactCallback(private val kind: Int, private val callback: (Contact) -> Unit, private val contact: Contact) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callCallback()
            1 -> callCallback()
            2 -> callCallback()
            else -> callCallback()
        }
    }

    private fun callCallback() { callback(contact) }
}
