/*
 * Adapts a Play services task success callback into a plain Kotlin function.
 */
package app.contacts.ui

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerAdapter(private val handler: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) { handler(result) }
}
