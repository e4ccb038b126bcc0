/*
 * Fetches the Firebase Messaging token as a suspending call, giving null if the task fails or
 * Firebase is unavailable.
 */
package app.notify

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun fetchFcmToken(): String? {
    return kotlin.runCatching {
        // Suspends until one of the task's listeners resumes it with the token or null.
        suspendCancellableCoroutine<String?> { cont ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { cont.resume(it) }
                .addOnFailureListener {
                    Log.w("PushManager", "get FCM token failed: ${it.message}")
                    cont.resume(null)
                }
        }
    }.onFailure {
        // Cancellation is rethrown so the coroutine still stops; any other error becomes null.
        if (it is CancellationException) throw it
        Log.w("PushManager", "FirebaseMessaging unavailable (no GMS?): ${it.javaClass.simpleName}: ${it.message}")
    }.getOrNull()
}
