/*
 * Incoming call notice: sender, call type text and caller's display name.
 */
package app.events

data class CallIncomingEvent(
    val from: String,
    val type: String,
    val callerName: String
)
