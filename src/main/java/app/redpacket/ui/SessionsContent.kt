package app.redpacket.ui

import androidx.compose.runtime.Composer
import app.compose.runComposable
import sessions.compose.SessionsScreen

/** Route "sessions" (the logged-in devices) as RouteContent (kind 4) calls it. */
fun SessionsContent(onNavigateBack: () -> Unit, composer: Composer) =
    runComposable(composer) { SessionsScreen(onNavigateBack) }
