/*
 * A failure listener for a Play services task that logs the error and resumes the waiting
 * coroutine with null instead of throwing.
 */
package app.notify

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TokenFailureListener(private val continuation: CancellableContinuation<Any?>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("PushManager", "get FCM token failed: ${e.message}")
        continuation.resume(null)
    }
}
