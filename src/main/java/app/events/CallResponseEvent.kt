/*
 * Sender's answer to a call; accepted is true or false.
 */
package app.events

data class CallResponseEvent(
    val from: String,
    val accepted: Boolean
)
