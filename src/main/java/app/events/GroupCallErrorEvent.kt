/*
 * Group call failure carrying only a reason string, compared by value.
 */
package app.events

data class GroupCallErrorEvent(val reason: String)
