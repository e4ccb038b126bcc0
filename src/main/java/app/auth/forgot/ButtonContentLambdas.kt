@file:Suppress("UNCHECKED_CAST")

package app.auth.forgot

import androidx.compose.runtime.MutableState

/** The show/hide label over a state of any type, as ScreenContentLambda (kinds 0 and 21) passes its `MutableState<*>`. */
fun ButtonContentLambda(state: MutableState<*>, kind: Int): ButtonContentLambda = ButtonLabel(state as MutableState<Any?>, kind)
