/*
 * Shows a search page whose query lives in SearchViewModel's uiState. SearchField sends each
 * keystroke through onQueryChange and calls search() on the keyboard's search action. SearchScreen
 * draws the same state below as a spinner, an error text or the result list. resultKind picks each
 * row's label from the result's ids and conversation type. GroupNameEditLambda hands SearchField
 * to callers that pass composables as (Composer, Int) functions, casting its untyped State back.
 */
package app.search.ui

import app.compose.runComposable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlatra.app.data.model.SearchResult
import com.dorlatra.app.feature.search.SearchUiState
import com.dorlatra.app.feature.search.SearchViewModel
import search.SearchResultItem

/**
 * Search (route "search"): the query in the top bar, searched on the keyboard's search key; the results are
 * chats (contacts and groups by name) and messages (by text), and a result opens its chat.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(onBack: () -> Unit, onOpenResult: (SearchResult) -> Unit, viewModel: SearchViewModel = hiltViewModel()) {
    // Kept as a State and not read here, so the top bar's field and the content below each read
    // .value where they draw.
    val uiState = viewModel.uiState.collectAsState()
    // remember keeps one FocusRequester across recompositions; a new one each time would restart
    // SearchField's LaunchedEffect, which is keyed on it, and request focus again.
    val focusRequester = remember { FocusRequester() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { SearchField(viewModel, focusRequester, uiState) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } },
            )
        },
    ) { padding ->
        val state = uiState.value
        // Order matters: loading wins over error, and the list shows only when neither is set, so
        // results are not drawn while a search is loading.
        when {
            state.loading -> Box(Modifier.fillMaxSize().padding(padding), Alignment.Center) { CircularProgressIndicator() }
            // Shown instead of any results whenever error is non-null and loading is false.
            state.error != null -> Box(Modifier.fillMaxSize().padding(padding), Alignment.Center) { Text(state.error, color = Color(0xFFFA5151)) }
            else -> LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                // Rows have no keys, so items are tracked by position; a tap on a row passes the
                // whole SearchResult to onOpenResult.
                items(state.results) { result ->
                    SearchResultItem(result, result.convName, resultKind(result)) { onOpenResult(result) }
                    // The divider is indented 68dp from the start, so it does not run the full
                    // width under the row.
                    HorizontalDivider(Modifier.padding(start = 68.dp), thickness = 0.5.dp)
                }
            }
        }
    }
}

/** What a result matched: a chat by its name (a contact or a group), or a message in it. */
private fun resultKind(result: SearchResult): String = when {
    // A result whose id differs from its conversation_id counts as a message hit; for example, id
    // 42 in conversation 7 gives 聊天记录. When the two match, the result is the chat itself.
    result.id != result.conversation_id -> "聊天记录"
    // Chat hits split by convType: exactly "group" gives 群聊, and any other value falls through to
    // 联系人.
    result.convType == "group" -> "群聊"
    else -> "联系人"
}

/** The query field of the top bar. */
@Composable
fun SearchField(viewModel: SearchViewModel, focusRequester: FocusRequester, state: State<SearchUiState>) {
    // Keyed on the remembered requester, so the field takes focus once when it first appears, not
    // on every recomposition.
    LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    // The text comes from the view model's state and every edit goes back through onQueryChange,
    // so the field shows whatever the view model stores; here search() is called only from the
    // keyboard's search action.
    TextField(
        state.value.query,
        viewModel::onQueryChange,
        Modifier.fillMaxWidth().focusRequester(focusRequester),
        placeholder = { Text("搜索联系人、群聊、聊天记录") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { viewModel.search() }),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
        ),
    )
}

/** The query field as the top bar's lowered title (MomentsScreenLambda kind 2) passes it. */
class GroupNameEditLambda(
    private val viewModel: SearchViewModel,
    private val focusRequester: FocusRequester,
    private val state: State<*>,
) : (Composer, Int) -> Unit {
    /**
     * Callers must pass the State<SearchUiState> that SearchScreen collects, because the generic
     * cast is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) =
        runComposable(composer) { SearchField(viewModel, focusRequester, state as State<SearchUiState>) }
}
