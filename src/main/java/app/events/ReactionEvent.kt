/*
 * Message id with its reactions held as an untyped list.
 */
package app.events

data class ReactionEvent(
    val msgId: String,
    val reactions: List<*>
)
