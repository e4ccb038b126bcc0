/*
 * Immutable event holding only the sender, compared by value as a data class.
 */
package app.events

data class CallEndEvent(val from: String)
