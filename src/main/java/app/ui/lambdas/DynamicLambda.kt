package app.ui.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.chat.ui.UiCallback

/**
 * The lowered lists' content by kind; kind 6 (CreateGroupContentLambda): the contacts to pick for a new group, the list
 * UiCallback's kind 6 builds (keys by contact id, SelectableContactRow). Only kind 6 is written here.
 */
class DynamicLambda(private val kind: Int, private val state: State<*>, private val viewModel: Any) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        check(kind == 6) { "DynamicLambda kind $kind" }
        UiCallback(kind, state, viewModel)(scope)
    }
}
