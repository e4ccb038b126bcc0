/*
 * A single shared function that does nothing, for places that require a callback.
 */
package app.chat.ui

object EmptyLambda : () -> Unit { override fun invoke() {} }
