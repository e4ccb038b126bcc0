/*
 * Sets a shared integer state to one of two fixed values when invoked.
 */
package app.contacts.ui

import androidx.compose.runtime.MutableIntState

class IntCounterToggle(private val counter: MutableIntState, private val variant: Int) : Function0<Unit> {
    override fun invoke() {
        // Variant 0 writes 0; any other variant, such as 2, writes 1. Both branches give the same
        // result.
        when (variant) {
            0 -> when (variant) {
                0 -> counter.intValue = 0
                else -> counter.intValue = 1
            }
            else -> when (variant) {
                0 -> counter.intValue = 0
                else -> counter.intValue = 1
            }
        }
    }
}
