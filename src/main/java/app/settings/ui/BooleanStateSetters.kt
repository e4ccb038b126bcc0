@file:Suppress("UNCHECKED_CAST")

package app.settings.ui

import androidx.compose.runtime.MutableState

/** The flag setter over a state of any type, as auth ScreenContentLambda (its last kind) passes its `MutableState<*>`. */
fun BooleanStateSetter(flagState: MutableState<*>, kind: Int): BooleanStateSetter = BooleanStateSetter(flagState as MutableState<Boolean>, kind)
