/*
 * Packs many unrelated UI callbacks into one Function1 whose meaning depends on the integer kind
 * fixed at construction. Owner and argument hold the values that kind captured. invoke casts the
 * incoming value by kind and either acts directly or forwards to an overloaded helper (onSelected,
 * or the LazyListScope, Int or Throwable overload, or registerMainRoutes), and each helper
 * switches on kind again. Casts are only checked at run time, so a kind paired with the wrong
 * owner, argument or input fails when invoked, typically with ClassCastException. Only kinds 1 and
 * 10 return a value; the others return Unit or throw.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.ContextCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dorlatra.app.core.capture.ScreenCaptureService
import com.dorlatra.app.data.model.Features
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.UserSettings
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import com.dorlatra.app.feature.group.InviteMembersViewModel
import com.dorlatra.app.feature.profile.ProfileViewModel
import com.dorlatra.app.feature.wallet.WalletViewModel
import app.compose.ComposableLambdas
import app.compose.screens.ScreenLambda
import app.navigation.NavHostComposableContent
import app.navigation.RouteContent
import app.feature.group.inviteMembersUiState
import app.contacts.ui.addFriendUiState
import app.contacts.ui.createGroupUiState
import app.contacts.ui.IndexedItemKey
import app.contacts.ui.ItemKeySelector
import app.call.ui.IndexedItemMapper
import app.routes.NavArgumentBuilders

/** Shared callback whose behaviour is selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class UiCallback(
    private val kind: Int,
    private val owner: Any?,
    private val argument: Any?,
) : Function1<Any?, Any?> {
    /**
     * Kinds 0 and 9 share onSelected, 4 and 13 upward share the Throwable overload, 5 to 7 share
     * the list overload, and 8 and 11 share the Int overload. The overloads re-check kind, so this
     * mapping and theirs must stay in step.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> onSelected(p1 as String)
            1 -> {
                // The index can arrive as any Number and selects both the list element and the
                // first argument: p1 = 2 calls owner(2, argument[2]). An index outside the list
                // throws.
                val i = (p1 as Number).toInt()
                @Suppress("UNCHECKED_CAST") val c =
                    owner as Function2<Int, Any?, Any?>
                return c.invoke(i, (argument as List<*>)[i])
            }
            2 -> {
                // The search is closed before the message is opened, by id, through the stored
                // (String) -> Unit.
                val m = p1 as Message
                (owner as ChatViewModel).closeSearch()
                val onOpenMessage = argument as (String) -> Unit
                onOpenMessage(m.id)
            }
            3 -> {
                val res = p1 as ActivityResult
                val data = res.data
                // Capture starts only when the result is RESULT_OK and carries a data Intent; any
                // other result does nothing.
                if (res.resultCode == Activity.RESULT_OK && data != null) {
                    (owner as ChatViewModel).markAwaitingScreenshot()
                    val ctx = argument as Context
                    val resultCode = res.resultCode
                    // The grant's result code and data Intent are passed to ScreenCaptureService
                    // as extras under result_code and data, and the service is started in the
                    // foreground.
                    val intent = Intent(ctx, ScreenCaptureService::class.java)
                    intent.putExtra("result_code", resultCode)
                    intent.putExtra("data", data)
                    ContextCompat.startForegroundService(ctx, intent)
                }
            }
            // The Throwable is passed along, but the kind 4 branch ignores it and sends a request
            // using the captured scanned string.
            4 -> invoke(p1 as Throwable?)
            5 -> invoke(p1 as LazyListScope)
            6 -> invoke(p1 as LazyListScope)
            7 -> invoke(p1 as LazyListScope)
            // The index goes to the Int overload: kind 8 pairs it with the moment's images, and
            // kind 11 passes it to WalletViewModel.recharge.
            8 -> invoke((p1 as Number).toInt())
            9 -> onSelected(p1 as String)
            // Returns a new UserSettings in which the quiet hours start and end are replaced by
            // the two captured strings; all other fields keep p1's values.
            10 -> return (p1 as UserSettings).copy(
                quietHoursStart = owner as String,
                quietHoursEnd = argument as String,
            )
            11 -> invoke((p1 as Number).toInt())
            12 -> registerMainRoutes(p1 as NavGraphBuilder)
            13 -> invoke(p1 as Throwable?)
            else -> invoke(p1 as Throwable?)
        }
        // Kinds that have not returned above yield Unit, which matches a Unit-returning lambda.
        return Unit
    }

    /**
     * Kind 0 reacts to the captured message with the selected string. Any other kind, which invoke
     * sends here only for 9, switches the profile account to s and then sets the captured flag to
     * false.
     */
    fun onSelected(s: String) {
        when (kind) {
            0 -> (owner as ChatViewModel).react(argument as Message, s)
            else -> {
                (owner as ProfileViewModel).switchAccount(s)
                (argument as MutableState<Boolean?>).value = false
            }
        }
    }

    /**
     * Adds one lazy-list item per entry of the items read from the State in owner. Each item's key
     * and content type are derived from its index, and its content is built by a ListItemContent
     * over the same items. Kind 5 builds the add-friend list, 6 the create-group list, and any
     * other kind the invite-members list.
     */
    operator fun invoke(scope: LazyListScope) {
        when (kind) {
            5 -> {
                val state = owner as State<*>
                // The items are read once, so the item count and the key, content-type and content
                // lambdas all see the same list object.
                val items = addFriendUiState(state).items
                val model = argument as AddFriendViewModel
                scope.items(
                    items.size,
                    IndexedItemMapper(25, items, ListItemLambda.addFriendKey),
                    IndexedItemMapper(26, items, ListItemLambda.addFriendContentType),
                    itemContent(composableLambdaInstance(-632812321, true, ListItemContent(2, state, model, items))),
                )
            }
            6 -> {
                val state = owner as State<*>
                val items = createGroupUiState(state).items
                val model = argument as CreateGroupViewModel
                scope.items(
                    items.size,
                    IndexedItemKey(1, items, ItemKeySelector.createGroupKey),
                    IndexedItemKey(2, items, ItemKeySelector.createGroupContentType),
                    itemContent(composableLambdaInstance(-632812321, true, ListItemContent(3, model, state, items))),
                )
            }
            else -> {
                val state = owner as State<*>
                val items = inviteMembersUiState(state).items
                val model = argument as InviteMembersViewModel
                scope.items(
                    items.size,
                    IndexedItemKey(11, items, ItemKeySelector.inviteMembersKey),
                    IndexedItemKey(12, items, ItemKeySelector.inviteMembersContentType),
                    itemContent(composableLambdaInstance(-632812321, true, ListItemContent(6, state, model, items))),
                )
            }
        }
    }

    /**
     * Kind 8 stores the moment's image list together with index i in the captured state, so i = 1
     * gives Pair(images, 1). Other kinds recharge the wallet with i and then set the captured flag
     * to false.
     */
    operator fun invoke(i: Int) {
        when (kind) {
            8 -> {
                val state = argument as MutableState<Pair<List<String>, Int>?>
                state.value = Pair((owner as Moment).images, i)
            }
            else -> {
                (owner as WalletViewModel).recharge(i)
                (argument as MutableState<Boolean?>).value = false
            }
        }
    }

    /**
     * Only kind 4 acts: it ignores e and sends a request from the captured scanned string. Every
     * other kind throws IllegalStateException through error.
     */
    operator fun invoke(e: Throwable?) {
        when (kind) {
            4 -> (owner as AddFriendViewModel).sendRequestFromScanned(argument as String)
            // kinds 13 and on were the coroutine library's own handlers, merged in here; the app builds none of them
            else -> error("UiCallback kind $kind")
        }
    }

    /**
     * Registers every top-level destination on the graph. Each route's content is built around the
     * same NavHostController taken from owner, and only the profile route also reads argument, as
     * Features.
     */
    private fun registerMainRoutes(builder: NavGraphBuilder) {
        val controller = owner as NavHostController
        // Each content is a composable lambda instance viewed through destination. Nothing checks
        // at registration that it has the destination content shape; a mismatch surfaces only when
        // the route is composed.
        builder.composable(
            "conversations",
            content = destination(composableLambdaInstance(120192215, true, RouteContent(controller, 13))),
        )
        // These plain routes take no arguments, and each gets its content from
        // ComposableLambdas.navContent with the same controller.
        builder.composable("mentions", content = destination(ComposableLambdas.navContent(controller, 20, 1906085390, true)))
        builder.composable("search", content = destination(ComposableLambdas.navContent(controller, 25, 1984206479, true)))
        builder.composable("contacts", content = destination(ComposableLambdas.navContent(controller, 26, 2062327568, true)))
        builder.composable("belneNex", content = destination(ComposableLambdas.navContent(controller, 27, 2140448657, true)))
        builder.composable(
            "profile",
            content = destination(composableLambdaInstance(-2076397550, true, ScreenLambda(6, argument as Features, controller))),
        )
        builder.composable("profileEdit", content = destination(ComposableLambdas.navContent(controller, 28, -1998276461, true)))
        builder.composable(
            "favorites",
            content = destination(composableLambdaInstance(-1920155372, true, NavHostComposableContent(controller, 1))),
        )
        builder.composable(
            "settingsHome",
            content = destination(composableLambdaInstance(-1842034283, true, NavHostComposableContent(controller, 0))),
        )
        builder.composable("wallet", content = destination(ComposableLambdas.navContent(controller, 3, -1763913194, true)))
        builder.composable("sessions", content = destination(ComposableLambdas.navContent(controller, 4, 1629230180, true)))
        builder.composable("privacySettings", content = destination(ComposableLambdas.navContent(controller, 5, 1707351269, true)))
        builder.composable("notificationSettings", content = destination(ComposableLambdas.navContent(controller, 6, 1785472358, true)))
        builder.composable("appearanceSettings", content = destination(ComposableLambdas.navContent(controller, 7, 1863593447, true)))
        builder.composable("callHistory", content = destination(ComposableLambdas.navContent(controller, 8, 1941714536, true)))
        builder.composable("moments", content = destination(ComposableLambdas.navContent(controller, 9, 2019835625, true)))
        builder.composable("momentCompose", content = destination(ComposableLambdas.navContent(controller, 10, 2097956714, true)))
        builder.composable("inviteFriend", content = destination(ComposableLambdas.navContent(controller, 11, -2118889493, true)))
        builder.composable("addAccount", content = destination(ComposableLambdas.navContent(controller, 12, -2040768404, true)))
        builder.composable("addFriend", content = destination(ComposableLambdas.navContent(controller, 14, -1962647315, true)))
        builder.composable("myQrCode", content = destination(ComposableLambdas.navContent(controller, 15, -243983357, true)))
        builder.composable("blocked", content = destination(ComposableLambdas.navContent(controller, 16, -165862268, true)))
        builder.composable("requests", content = destination(ComposableLambdas.navContent(controller, 17, -87741179, true)))
        builder.composable("createGroup", content = destination(ComposableLambdas.navContent(controller, 18, -9620090, true)))
        // The conversation id is a path segment, while title, type and peerUserId are query
        // parameters. Each is declared with its own prebuilt argument builder so navigation can
        // parse it from the route.
        builder.composable(
            "chat/{conversationId}?title={title}&type={type}&peerUserId={peerUserId}",
            arguments = listOf(
                navArgument("conversationId", NavArgumentBuilders.chatConversationId),
                navArgument("title", NavArgumentBuilders.chatTitle),
                navArgument("type", NavArgumentBuilders.chatType),
                navArgument("peerUserId", NavArgumentBuilders.chatPeerUserId),
            ),
            content = destination(ComposableLambdas.navContent(controller, 19, 68500999, true)),
        )
        // Each of the four conversation-scoped routes below takes only conversationId, as a path
        // argument.
        builder.composable(
            "conversationFiles/{conversationId}",
            arguments = listOf(navArgument("conversationId", NavArgumentBuilders.filesConversationId)),
            content = destination(ComposableLambdas.navContent(controller, 21, 146622088, true)),
        )
        builder.composable(
            "groupInfo/{conversationId}",
            arguments = listOf(navArgument("conversationId", NavArgumentBuilders.groupInfoConversationId)),
            content = destination(ComposableLambdas.navContent(controller, 22, 224743177, true)),
        )
        builder.composable(
            "groupQr/{conversationId}",
            arguments = listOf(navArgument("conversationId", NavArgumentBuilders.groupQrConversationId)),
            content = destination(ComposableLambdas.navContent(controller, 23, 302864266, true)),
        )
        builder.composable(
            "inviteMembers/{conversationId}",
            arguments = listOf(navArgument("conversationId", NavArgumentBuilders.inviteMembersConversationId)),
            content = destination(ComposableLambdas.navContent(controller, 24, 380985355, true)),
        )
    }
}

/** Views a composable lambda instance as a navigation destination's content. */
@Suppress("UNCHECKED_CAST")
private fun destination(lambda: Any): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    unchecked(lambda)

/** Views a composable lambda instance as a lazy list item's content. */
@Suppress("UNCHECKED_CAST")
private fun itemContent(lambda: Any): @Composable LazyItemScope.(Int) -> Unit =
    unchecked(lambda)

/** The lambda as the function type the caller reads it as, unchecked: a composable lambda instance is every FunctionN at once, which Kotlin's checked cast to one arity refuses. */
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(lambda: Any): T = lambda as T
