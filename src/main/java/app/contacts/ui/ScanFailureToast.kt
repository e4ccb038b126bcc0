/*
 * Shows a short toast when a scan task fails. It appends the exception message, or a fixed
 * fallback text when the message is null.
 */
package app.contacts.ui

import android.content.Context
import android.widget.Toast

import com.google.android.gms.tasks.OnFailureListener

class ScanFailureToast(private val context: Context) : OnFailureListener {
    override fun onFailure(e: Exception) { val msg = e.message; Toast.makeText(context, "\u626b\u7801\u5931\u8d25\uff1a" + (msg ?: "\u8bf7\u91cd\u8bd5\u6216\u6539\u7528\u641c\u7d22"), Toast.LENGTH_SHORT).show() }
}
