/*
 * Renders one navigation destination. The routeIndex fixed at construction picks, on every
 * invocation, which screen composable is called. The NavHostController is wrapped into small
 * callback objects that the screen fires to navigate elsewhere or to pop back. Screens range over
 * sign-in, registration and password recovery, wallet, settings, moments, conversations, chat,
 * mentions, contacts, group pages, search and profile. The Composer handed to invoke is passed on
 * to the chosen screen, and nothing is kept between calls besides the two constructor values.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.forgot.ForgotPasswordScreen
import app.auth.forgot.LoginScreen
import app.auth.forgot.RegisterScreen
import app.chat.ui.ChatContent
import app.chat.ui.MentionsRouteContent
import app.chat.ui.ConversationFilesScreen
import app.chat.ui.ConversationsRouteContent
import app.compose.screens.ScreenContent
import app.contacts.ui.AddFriendScreen
import app.contacts.ui.BlockedScreen
import app.contacts.ui.ContactsScreen
import app.contacts.ui.CreateGroupScreen
import app.contacts.ui.FriendRequestsScreen
import app.conversations.ui.SearchRouteContent
import app.feature.group.GroupInfoScreen
import app.feature.group.GroupQrScreen
import app.feature.group.InviteMembersScreen
import app.moments.ui.MomentComposeScreen
import app.moments.ui.MomentsScreen
import app.profile.ui.MyQrCodeScreen
import app.profile.ui.EditProfileScreen
import app.profile.ui.InviteFriendScreen
import app.labels.ui.FriendLabelsScreen

/**
 * 按路由索引分派 AuthFlow 与 MainFlow 各页面的 composable 内容。
 */
class RouteContent(
    private val navController: NavHostController,
    private val routeIndex: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Takes the animation scope, the back-stack entry, the Composer and the Int changed. The
     * branch chosen depends on routeIndex alone, so the same instance draws the same screen every
     * time it is invoked.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Indices 0 through 27 each have their own branch. Any other value, such as 28 or -1,
        // falls through to else and shows EditProfileScreen.
        when (routeIndex) {
            // Index 0 wires LoginScreen forward to registration and to password recovery. Index 12
            // reuses LoginScreen with a back callback in place of the recovery link.
            0 -> {
                LoginScreen(
                    onNavigateToRegister = NavigateToRegister(navController),
                    onNavigateToForgotPassword = NavigateToForgotPassword(navController),
                    composer = composer,
                )
            }
            // Back callbacks are PopBackStackAction instances. The integer each one gets is
            // written out at its call site and is not computed from routeIndex; for example, index
            // 1 passes 0 and index 25 passes 19.
            1 -> {
                RegisterScreen(
                    onNavigateBack = PopBackStackAction(navController, 0),
                    composer = composer,
                )
            }
            2 -> {
                ForgotPasswordScreen(
                    onNavigateBack = PopBackStackAction(navController, 1),
                    composer = composer,
                )
            }
            // Indices 3 to 7 name their screens by fully qualified package, because those screens
            // are not among the imports.
            3 -> {
                app.wallet.ui.WalletScreen(
                    onNavigateBack = PopBackStackAction(navController, 2),
                    composer = composer,
                )
            }
            4 -> {
                app.redpacket.ui.SessionsContent(
                    onNavigateBack = PopBackStackAction(navController, 3),
                    composer = composer,
                )
            }
            5 -> {
                app.settings.ui.PrivacySettingsScreen(
                    onNavigateBack = PopBackStackAction(navController, 4),
                    composer = composer,
                )
            }
            6 -> {
                app.settings.ui.NotificationSettingsScreen(
                    onNavigateBack = PopBackStackAction(navController, 5),
                    composer = composer,
                )
            }
            7 -> {
                app.settings.ui.AppearanceSettingsScreen(
                    onNavigateBack = PopBackStackAction(navController, 6),
                    composer = composer,
                )
            }
            8 -> {
                // Besides going back, ScreenContent at index 8 gets NotificationContent as its
                // developer-tools callback, so that button's destination is decided inside that
                // class.
                ScreenContent(
                    onNavigateBack = PopBackStackAction(navController, 7),
                    onNavigateToDeveloperTools = NotificationContent(navController),
                    composer = composer,
                )
            }
            // MomentsScreen gets no back callback here; its only navigation hook is
            // MomentComposeNavigation.
            9 -> {
                MomentsScreen(
                    onNavigateToCompose = MomentComposeNavigation(navController),
                    composer = composer,
                )
            }
            // Leaving the composer and finishing a post both pop the back stack. They do so
            // through two separate PopBackStackAction objects built with different integers, 8 and
            // 9.
            10 -> {
                MomentComposeScreen(
                    onNavigateBack = PopBackStackAction(navController, 8),
                    onMomentPosted = PopBackStackAction(navController, 9),
                    composer = composer,
                )
            }
            11 -> {
                InviteFriendScreen(
                    onNavigateBack = PopBackStackAction(navController, 10),
                    composer = composer,
                )
            }
            12 -> {
                LoginScreen(
                    onNavigateToRegister = NavigateToRegister(navController),
                    onNavigateBack = PopBackStackAction(navController, 11),
                    composer = composer,
                )
            }
            // The conversation list has no back action and only opens chats, search and mentions.
            // The same SearchNavigation class is also given to ContactsScreen at index 26.
            13 -> {
                ConversationsRouteContent(
                    onNavigateToChat = ConversationClickNavigation(navController),
                    onNavigateToSearch = SearchNavigation(navController),
                    onNavigateToMentions = MentionsNavigation(navController),
                    composer = composer,
                )
            }
            // PrivateChatTargetNavigation is also passed to GroupInfoScreen at index 22, so adding
            // a friend and viewing group info open a chat through the same callback class.
            14 -> {
                AddFriendScreen(
                    onBack = PopBackStackAction(navController, 13),
                    onOpenChat = PrivateChatTargetNavigation(navController),
                    composer = composer,
                )
            }
            15 -> {
                MyQrCodeScreen(
                    onNavigateBack = PopBackStackAction(navController, 14),
                    composer = composer,
                )
            }
            16 -> {
                BlockedScreen(
                    onNavigateBack = PopBackStackAction(navController, 15),
                    composer = composer,
                )
            }
            17 -> {
                FriendRequestsScreen(
                    onNavigateBack = PopBackStackAction(navController, 16),
                    composer = composer,
                )
            }
            18 -> {
                // After a group is created the screen hands off to GroupChatNavigation instead of
                // popping back.
                CreateGroupScreen(
                    onNavigateBack = PopBackStackAction(navController, 17),
                    onGroupCreated = GroupChatNavigation(navController),
                    composer = composer,
                )
            }
            19 -> {
                ChatContent(
                    onNavigateBack = PopBackStackAction(navController, 18),
                    onNavigateToGroupInfo = GroupInfoNavigation(navController),
                    onNavigateToConversationFiles = ConversationFilesNavigation(navController),
                    composer = composer,
                )
            }
            // Mentions open a conversation through MentionConversationNavigation, a different
            // callback class from the ConversationClickNavigation the conversation list uses.
            20 -> {
                MentionsRouteContent(
                    onNavigateBack = PopBackStackAction(navController, 12),
                    onOpenChat = MentionConversationNavigation(navController),
                    composer = composer,
                )
            }
            21 -> {
                ConversationFilesScreen(
                    onNavigateBack = PopBackStackAction(navController, 20),
                    composer = composer,
                )
            }
            22 -> {
                GroupInfoScreen(
                    onNavigateBack = PopBackStackAction(navController, 21),
                    onNavigateToChat = PrivateChatTargetNavigation(navController),
                    onNavigateToGroupQr = NavigateToGroupQr(navController),
                    onInviteMembers = InviteMembersNavigation(navController),
                    composer = composer,
                )
            }
            23 -> {
                GroupQrScreen(
                    onNavigateBack = PopBackStackAction(navController, 23),
                    composer = composer,
                )
            }
            // InviteMembersScreen pops back both when dismissed and when inviting completes, using
            // two separate PopBackStackAction objects.
            24 -> {
                InviteMembersScreen(
                    onNavigateBack = PopBackStackAction(navController, 24),
                    onInviteComplete = PopBackStackAction(navController, 25),
                    composer = composer,
                )
            }
            // Search closes by popping back and reports a chosen result through
            // SearchResultNavigation.
            25 -> {
                SearchRouteContent(
                    onNavigateBack = PopBackStackAction(navController, 19),
                    onNavigateToNewChat = SearchResultNavigation(navController),
                    composer = composer,
                )
            }
            // ContactsScreen takes seven navigation callbacks and no back action. Like every
            // callback here, each object is constructed anew on each invoke.
            26 -> {
                ContactsScreen(
                    onNavigateToChat = NavigateToChatTarget(navController),
                    onNavigateToAddFriend = NavigateToAddFriend(navController),
                    onNavigateToRequests = NavigateToRequests(navController),
                    onNavigateToCreateGroup = NavigateToCreateGroup(navController),
                    onNavigateToBlocked = NavigateToBlocked(navController),
                    onNavigateToFriendLabels = NavigateToFriendLabels(navController),
                    onNavigateToSearch = SearchNavigation(navController),
                    composer = composer,
                )
            }
            27 -> {
                FriendLabelsScreen(
                    onNavigateBack = PopBackStackAction(navController, 26),
                    composer = composer,
                )
            }
            else -> {
                // Reached for every routeIndex outside 0 to 27. The profile editor can pop back or
                // hand off to MyQrCodeNavigation.
                EditProfileScreen(
                    onNavigateBack = PopBackStackAction(navController, 27),
                    onNavigateToMyQr = MyQrCodeNavigation(navController),
                    composer = composer,
                )
            }
        }
    }
}
