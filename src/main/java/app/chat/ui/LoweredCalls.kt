package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in [composer]: the form in which lowered code (a restart lambda, a route's content)
 * calls a composable of these screens, with the composer passed by hand.
 */
internal fun runLowered(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
