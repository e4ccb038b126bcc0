/*
 * User id with online flag; false means the user is offline.
 */
package app.events

data class PresenceEvent(
    val userId: String,
    val online: Boolean
)
