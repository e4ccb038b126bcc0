package app.conversations.ui

import app.compose.runComposable
import androidx.compose.runtime.Composer
import app.search.ui.SearchScreen
import com.dorlatra.app.data.model.SearchResult

/** Route "search" as RouteContent (kind 25) calls it: the search screen. */
fun SearchRouteContent(onNavigateBack: () -> Unit, onNavigateToNewChat: (SearchResult) -> Unit, composer: Composer) =
    runComposable(composer) { SearchScreen(onNavigateBack, onNavigateToNewChat) }
