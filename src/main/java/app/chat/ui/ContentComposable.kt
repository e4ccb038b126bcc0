/*
 * Renders one of several small composables chosen by kind, and each branch casts the single shared
 * target to the type it expects, so a kind paired with the wrong target throws ClassCastException
 * during composition. Content dispatches on kind, and any value outside 0 to 7 falls through to
 * the tab label. checkEmission is separate: it treats target as a flow SafeCollector and serves as
 * a fold step over a coroutine context's elements, counting the elements that match the
 * collector's own context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.contacts.ui.FriendRequestsLambdas
import app.contacts.ui.IntCounterToggle
import app.moments.ui.MomentsComposables
import app.moments.ui.ViewModelActionLambda
import app.navigation.TabItem
import com.dorlatra.app.data.model.DeviceSession
import com.dorlatra.app.data.model.FriendLabel
import com.dorlatra.app.data.model.RedPacketDetail
import com.dorlatra.app.data.model.SearchUser
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

internal class ContentComposable(
    private val target: Any,
    private val kind: Int
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> RedPacketDetailComposable()
            1 -> ConversationFilesContentComposable()
            2 -> AddFriendRowComposable()
            3 -> FriendRequestsTabsComposable()
            4 -> LabelMembersTitleComposable()
            5 -> MomentsFabComposable()
            6 -> SessionsContentComposable()
            7 -> WalletSnackbarHostComposable()
            else -> TabsContentComposable()
        }
    }

    @Composable
    private fun RedPacketDetailComposable() {
        // A blank sender name, including an empty or whitespace-only one, is replaced by a fixed
        // fallback label.
        val label = (target as RedPacketDetail).senderName.let { if (it.isBlank()) "好友" else it }
        Text("🧧 ${label} 的红包")
    }

    @Composable
    private fun ConversationFilesContentComposable() {
        Text((target as ChatTab).label)
    }

    @Composable
    private fun AddFriendRowComposable() {
        Text("添加「${(target as SearchUser).username}」")
    }

    @Composable
    private fun FriendRequestsTabsComposable() {
        // Both tabs read and write this one counter, and remember keeps each click handler, bound
        // to its own tab index, the same across recompositions.
        val tabState = (target as MutableIntState)
        Tab(
            selected = tabState.intValue == 0,
            onClick = remember { IntCounterToggle(tabState, 0) },
            text = FriendRequestsLambdas.firstTabText
        )
        Tab(
            selected = tabState.intValue == 1,
            onClick = remember { IntCounterToggle(tabState, 1) },
            text = FriendRequestsLambdas.secondTabText
        )
    }

    @Composable
    private fun LabelMembersTitleComposable() {
        Text("编辑「${(target as FriendLabel).name}」成员")
    }

    @Composable
    private fun MomentsFabComposable() {
        TextButton(
            onClick = ViewModelActionLambda(target as MomentsViewModel, 2),
            content = MomentsComposables.actionButtonContent
        )
    }

    @Composable
    private fun SessionsContentComposable() {
        Text("确认让「${(target as DeviceSession).device}」下线？该设备需重新登录。")
    }

    @Composable
    private fun WalletSnackbarHostComposable() {
        SnackbarHost(target as SnackbarHostState)
    }

    @Composable
    private fun TabsContentComposable() {
        Text((target as TabItem).label)
    }

    // Fold step checking that an emission comes from the collecting coroutine's context.
    fun checkEmission(count: Int, context: CoroutineContext.Element): Int {
        val key = context.key
        val collectContext = (target as kotlinx.coroutines.flow.internal.SafeCollector<*>).collectContext[key]
        // For the Job element, the loop walks up from the emitting job through ScopeCoroutine
        // parents until it reaches the collector's job, a job that is not a scope, or null. Ending
        // anywhere other than the expected job means the emission came from another coroutine.
        return if (key === Job) {
            val expectedJob = collectContext as Job?
            var cur: Job? = context as Job
            while (true) {
                if (cur == null) { cur = null; break }
                if (cur === expectedJob || cur !is kotlinx.coroutines.internal.ScopeCoroutine<*>) break
                cur = cur.parent
            }
            if (cur !== expectedJob) {
                error("Flow invariant is violated:\n" +
                      "\t\tEmission from another coroutine is detected.\n" +
                      "\t\tChild of " + cur + ", expected child of " + expectedJob + ".\n" +
                      "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                      "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
            }
            // A matching job adds to the count only when the collector's context has a job. When
            // it has none, the walk ends at null on both sides and the count stays unchanged.
            if (expectedJob != null) count + 1 else count
        } else if (context !== collectContext) {
            // Any other element that differs from the collector's element returns Int.MIN_VALUE,
            // which stays far below any plain element count even after later steps add to it.
            Int.MIN_VALUE
        } else {
            count + 1
        }
    }
}
