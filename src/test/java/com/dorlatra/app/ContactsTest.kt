/*
 * Covers contacts, friend requests, friend labels, the blacklist, privacy settings and favourites.
 * Alice is logged in, and the other users act as peers at the test server. Some tests call
 * view-model methods and wait on uiState. Others click and read text on the Compose screens,
 * checking routes through navigated and outcomes in server.state. Several tests change server
 * state behind the app's back, to show how the server's refusal is displayed and how long it
 * stays. The contacts helper returns a view model only after its first load has finished.
 */
package com.dorlatra.app

import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.SearchUser
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.dorlatra.app.feature.contacts.ContactsViewModel
import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel
import com.dorlatra.app.feature.favorites.FavoritesViewModel
import com.dorlatra.app.feature.labels.FriendLabelsViewModel
import com.dorlatra.stub.StubFavorite
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import org.robolectric.shadows.ShadowToast

class ContactsTest : AppTest() {
    /** Waits until [text] shows on the screen. */
    private fun seen(text: String) = await(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Each call builds a new view model and waits until loading is false, so its lists hold the
     * server's data from that load.
     */
    private fun contacts() = viewModel<ContactsViewModel>().also { vm -> await("contacts") { !vm.uiState.value.loading } }

    @Test
    fun aReceivedRequestShowsUpAndIsAccepted() {
        val me = logIn("13800000001", "alice")
        // Bob connects so that he counts as online in onlineIds after the accept.
        val bob = Peer(server, "13800000002", "bob").connect()
        // Both view models exist before bob's request, so the request must reach them while they
        // are live, both in the list and as the contacts badge.
        val requests = viewModel<FriendRequestsViewModel>()
        val list = contacts()
        bob.post("api/contacts/requests", JSONObject().put("userId", me.id).put("message", "hi, I'm bob"))
        await("request") { requests.uiState.value.requests.isNotEmpty() }
        assertEquals("hi, I'm bob", requests.uiState.value.requests.single().message)
        await("badge") { list.uiState.value.requestCount == 1 }

        // Accepting clears both the request and its processing id. A freshly loaded contacts model
        // then lists bob, and bob's sent request reads accepted.
        requests.handle(requests.uiState.value.requests.single(), accept = true)
        await("accepted") { requests.uiState.value.requests.isEmpty() && requests.uiState.value.processingIds.isEmpty() }
        val reloaded = contacts()
        assertEquals(listOf("bob"), reloaded.uiState.value.contacts.map { it.username })
        assertEquals(setOf(bob.id), reloaded.uiState.value.onlineIds)
        assertEquals("accepted", bob.array(bob.get("api/contacts/requests/sent")).getJSONObject(0).getString("status"))
    }

    @Test
    fun aScannedQrCodeShowsTheUserToSendARequestTo() {
        logIn("13800000001", "alice")
        val carol = Peer(server, "13800000003", "carol")
        val vm = viewModel<AddFriendViewModel>()
        // A JSON payload of type user with carol's id looks carol up and shows her details.
        vm.addByQrPayload("""{"type":"user","id":"${carol.id}"}""")
        await("scanned") { vm.uiState.value.scannedUserDetail != null }
        assertEquals("carol", vm.uiState.value.scannedUserDetail?.username)
        vm.sendRequestFromScanned(carol.id)
        // Sending from the scanned card adds carol to sentIds and clears scannedUserId.
        await("sent") { carol.id in vm.uiState.value.sentIds }
        assertNull(vm.uiState.value.scannedUserId)
        // Text that is not such a payload sets the message at once, so it is asserted without
        // waiting.
        vm.addByQrPayload("not a vxin code")
        assertEquals("无法识别的二维码", vm.uiState.value.message)
    }

    @Test
    fun requestsToFriendsFromBlockedUsersOrAnsweredTwiceAreRefused() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        server.state.befriend(me.id, bob.id)
        // Bob is already alice's friend, and carol has blocked alice. Both requests therefore
        // fail, each with the server's reason after the prefix.
        carol.call("POST", "api/contacts/${me.id}/block")
        val vm = viewModel<AddFriendViewModel>()
        vm.sendRequestFromScanned(bob.id)
        await("refused") { vm.uiState.value.message != null }
        assertEquals("发送失败: 对方已是你的好友", vm.uiState.value.message)
        vm.sendRequestFromScanned(carol.id)
        await("refused") { vm.uiState.value.message?.contains("拒绝") == true }
        assertEquals("发送失败: 对方拒绝接收你的好友申请", vm.uiState.value.message)

        val dave = Peer(server, "13800000004", "dave")
        // Dave's request is handled twice. The rejection removes it, and accepting the same
        // request object afterwards fails with 409 and makes no friendship.
        dave.post("api/contacts/requests", JSONObject().put("userId", me.id))
        val requests = viewModel<FriendRequestsViewModel>()
        await("request") { requests.uiState.value.requests.isNotEmpty() }
        val request = requests.uiState.value.requests.single()
        requests.handle(request, accept = false)
        await("rejected") { requests.uiState.value.requests.isEmpty() }
        requests.handle(request, accept = true)
        await("error") { requests.uiState.value.error != null }
        assertTrue(requests.uiState.value.error!!.contains("409"))
        assertTrue(!server.state.areFriends(me.id, dave.id))
        // a reload that ends after the refusal (here a new request's) leaves its error shown
        val eve = Peer(server, "13800000005", "eve")
        // Eve's request reloads the list, and the 409 error from before must still be set after
        // that reload.
        eve.post("api/contacts/requests", JSONObject().put("userId", me.id))
        await("reloaded") { requests.uiState.value.requests.any { it.fromUserId == eve.id } }
        assertTrue(requests.uiState.value.error?.contains("409") == true)
    }

    @Test
    fun openThePrivateChatWithAContactOnly() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        server.state.befriend(me.id, bob.id)
        val vm = contacts()
        // The contact's private conversation is looked up at the server, and openChat receives its
        // id and bob's id.
        vm.startPrivateChat(vm.uiState.value.contacts.single())
        await("chat") { vm.openChat.value != null }
        assertEquals(server.state.privateConversation(me.id, bob.id).id, vm.openChat.value?.conversationId)
        assertEquals(bob.id, vm.openChat.value?.peerUserId)

        val carol = Peer(server, "13800000003", "carol")
        // Carol is no friend, so the server refuses, and the error gives its reason.
        vm.startPrivateChat(Contact(id = carol.id, username = "carol"))
        await("error") { vm.uiState.value.error != null }
        assertEquals("发起聊天失败: 对方不是你的好友", vm.uiState.value.error)
    }

    @Test
    fun friendLabelsHoldFriendsOnly() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        server.state.befriend(me.id, bob.id)
        val vm = viewModel<FriendLabelsViewModel>()
        await("labels") { !vm.uiState.value.loading }
        // A label holds friends only. Bob can be added and carol cannot, and creating a second
        // label with the same name is refused too.
        vm.create("同事")
        await("created") { vm.uiState.value.labels.isNotEmpty() }
        val label = vm.uiState.value.labels.single()
        vm.toggleMember(label.id, bob.id, add = true)
        await("member") { vm.uiState.value.labels.single().memberIds == listOf(bob.id) }
        vm.toggleMember(label.id, carol.id, add = true)
        await("error") { vm.uiState.value.error != null }
        assertEquals("操作失败: 只能添加好友", vm.uiState.value.error)
        vm.create("同事")
        await("duplicate") { vm.uiState.value.error == "创建失败: 标签已存在" }
        vm.delete(label.id)
        await("deleted") { vm.uiState.value.labels.isEmpty() }
    }

    @Test
    fun thePrivacySettingsAreAppliedBySearchRequestsAndGroupInvites() {
        val me = logIn("13800000001", "alice")
        val carol = Peer(server, "13800000003", "carol")
        // Carol turns off being found by phone or by vxinId, turns off verification, and forbids
        // being added to groups directly.
        carol.call("PUT", "api/users/me/settings", JSONObject().put("addByPhone", false).put("addByVxinId", false).put("requireVerify", false).put("noDirectGroupInvite", true))
        val vm = viewModel<AddFriendViewModel>()
        for (query in listOf("13800000003", carol.user.vxinId, "carol")) {
            vm.onQueryChange(query)
            vm.search()
            await("search") { vm.uiState.value.searched && !vm.uiState.value.searching }
            // Only the name search finds carol. The query is the assertion's message, so a failure
            // names the search that went wrong.
            assertEquals(query, if (query == "carol") listOf(carol.id) else emptyList(), vm.uiState.value.results.map { it.id })
        }
        // no verification: friends at once
        vm.sendRequestFromScanned(carol.id)
        await("friends") { server.state.areFriends(me.id, carol.id) }

        // Creating a group with carol is refused with her name in the error.
        val group = viewModel<CreateGroupViewModel>()
        await("contacts") { !group.uiState.value.loading }
        group.toggle(carol.id)
        group.create()
        await("refused") { group.uiState.value.error != null }
        assertEquals("创建群聊失败: carol 不允许被直接拉入群聊", group.uiState.value.error)
    }

    @Test
    fun theBlacklistUnblocksUntilItIsEmpty() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        server.state.befriend(me.id, bob.id)
        // blockedBy returns a mutable set from the server state, which the test edits in place.
        server.state.blockedBy(me.id) += bob.id
        open("contacts")
        // A blocked friend is left out of the list, so the contacts tab shows its empty state.
        seen("还没有联系人")
        compose.onNodeWithText("黑名单").performClick()
        seen("bob")
        server.state.blockedBy(me.id) -= bob.id // unblocked on another device meanwhile: the error shows, the row stays
        compose.onNodeWithText("移出黑名单").performClick()
        seen("移出黑名单失败: 对方不在黑名单中")
        server.state.blockedBy(me.id) += bob.id
        compose.onNodeWithText("移出黑名单").performClick()
        // The second try succeeds: the blacklist's empty state shows, and the server's set is
        // empty.
        seen("黑名单为空")
        await("unblocked") { server.state.blockedBy(me.id).isEmpty() }
        compose.onNodeWithText("返回").performClick()
        // navigated records the routes in order: the blacklist, then back.
        assertEquals(listOf("blocked", "back"), navigated)
        seen("bob") // back among the contacts
    }

    @Test
    fun aReceivedRequestIsAcceptedOnTheScreenAndTheSentOnesShowTheirStatus() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        bob.post("api/contacts/requests", JSONObject().put("userId", me.id).put("message", "hi, I'm bob"))
        // Alice sends carol a request, so the sent tab has one entry waiting.
        viewModel<AddFriendViewModel>().apply { sendRequestFromScanned(carol.id); await("sent") { carol.id in uiState.value.sentIds } }
        open("contacts")
        seen("1") // the new friends' badge
        compose.onNodeWithText("新的朋友").performClick()
        seen("hi, I'm bob")
        // Accepting on the screen empties the list and makes them friends at the server.
        compose.onNodeWithText("接受").performClick()
        seen("暂无好友申请")
        await("friends") { server.state.areFriends(me.id, bob.id) }
        compose.onNodeWithText("我发出的").performClick()
        seen("carol")
        seen("等待验证")
        // Back on the contacts tab, bob is listed and the badge is gone.
        back()
        seen("bob") // the contacts tab shows the new friend, and no badge
        assertTrue(compose.onAllNodesWithText("1").fetchSemanticsNodes().isEmpty())
    }

    @Test
    @Config(qualifiers = "h1200dp") // the whole list on one screen
    fun theContactsTabOpensAChatAndRemarksBlocksAndDeletesContacts() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        server.state.befriend(me.id, bob.id)
        server.state.befriend(me.id, carol.id)
        // Dave's request makes the badge show 1.
        Peer(server, "13800000004", "dave").post("api/contacts/requests", JSONObject().put("userId", me.id))
        open("contacts")
        seen("carol")
        seen("1") // the new friends' badge
        compose.onNodeWithText("bob").performClick()
        // waitForIdle lets the click's work settle before navigated is read on each check.
        await("chat") { compose.waitForIdle(); navigated.isNotEmpty() }
        assertEquals(listOf("chat/${server.state.privateConversation(me.id, bob.id).id}"), navigated)
        back()
        compose.onNodeWithText("新的朋友").performClick()
        back()
        compose.onNodeWithText("黑名单").performClick()
        back()
        // drop(1) skips the chat route already checked; each back() is recorded as back.
        assertEquals(listOf("back", "requests", "back", "blocked", "back"), navigated.drop(1))

        compose.onNodeWithText("bob").performTouchInput { longClick() }
        compose.onNodeWithText("设置备注").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Bobby")
        compose.onNodeWithText("保存").performClick()
        // The remark replaces bob's name on the row and is saved at the server, as a fresh
        // contacts load shows.
        seen("Bobby")
        assertEquals("Bobby", contacts().uiState.value.contacts.single { it.id == bob.id }.remark)

        // Blocking carol needs a confirmation. Bob, now shown as Bobby, is then deleted, which
        // leaves the tab empty.
        compose.onNodeWithText("carol").performTouchInput { longClick() }
        compose.onNodeWithText("加入黑名单").performClick()
        compose.onNodeWithText("确定").performClick()
        await("blocked") { carol.id in server.state.blockedBy(me.id) }
        compose.onNodeWithText("Bobby").performTouchInput { longClick() }
        compose.onNodeWithText("删除好友").performClick()
        compose.onNodeWithText("删除").performClick()
        seen("还没有联系人")
        assertTrue(!server.state.areFriends(me.id, bob.id))
    }

    @Test
    fun theContactsTabsEmptyStateRetriesAndAnErrorShowsForTwoAndAHalfSeconds() {
        val me = logIn("13800000001", "alice")
        open("contacts")
        seen("还没有联系人")
        val bob = Peer(server, "13800000002", "bob")
        server.state.befriend(me.id, bob.id)
        // Retrying reloads the list and shows bob, befriended after the first load.
        compose.onNodeWithText("重试").performClick()
        seen("bob")
        bob.call("DELETE", "api/contacts/${me.id}") // bob deletes alice meanwhile
        compose.onNodeWithText("bob").performClick()
        seen("发起聊天失败: 对方不是你的好友")
        // The clock moves 2.6 seconds, just past the error's 2.5-second span; the error must then
        // vanish, and no route may have been opened.
        compose.mainClock.advanceTimeBy(2600)
        compose.waitUntil(5000) { compose.onAllNodesWithText("发起聊天失败: 对方不是你的好友").fetchSemanticsNodes().isEmpty() }
        assertTrue(navigated.isEmpty())
    }

    @Test
    fun addAFriendFoundByNameWithAMessage() {
        logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        open("addFriend")
        // The query is typed in upper case and still finds bob.
        compose.onNode(hasSetTextAction()).performTextInput("BO")
        compose.onNodeWithText("搜索").performClick()
        seen("bob")
        compose.onNodeWithText("添加").performClick()
        seen("附言")
        compose.onNodeWithText("附言").performTextInput("  hello  ")
        compose.onNodeWithText("发送").performClick()
        seen("已发送")
        // The message is sent trimmed, so bob receives hello without the surrounding spaces.
        assertEquals("hello", bob.array(bob.get("api/contacts/requests")).getJSONObject(0).getString("message"))
        // no code scanner here: a toast says so
        compose.onNodeWithText("扫一扫").performClick()
        // Either toast text passes, so the test holds whether the scanner is missing or fails to
        // start.
        await("toast") { ShadowToast.getTextOfLatestToast()?.let { it == "当前设备不支持扫码" || it.startsWith("扫码失败") } == true }
    }

    @Test
    fun friendLabelsAreCreatedFilledAndDeletedOnTheScreen() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        server.state.befriend(me.id, bob.id)
        // The labels screen is opened by the route belneNex.
        open("belneNex")
        seen("暂无标签")
        compose.onNodeWithText("新建标签").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("同事")
        compose.onNodeWithText("创建").performClick()
        seen("同事")
        compose.onNodeWithText("同事").performClick()
        compose.onNodeWithText("bob").performClick()
        // Each call builds a fresh view model and waits for its load, so it reads the labels
        // stored at the server.
        val labels = { viewModel<FriendLabelsViewModel>().also { vm -> await("labels") { !vm.uiState.value.loading } }.uiState.value.labels }
        await("member") { labels().singleOrNull()?.memberIds == listOf(bob.id) }
        compose.onNodeWithText("完成").performClick()
        // The label's row then shows its member and the count.
        seen("bob（1）")
        compose.onNodeWithText("删除").performClick()
        // The second node with this text is the dialog's confirm button; the first is the row's
        // button.
        compose.onAllNodesWithText("删除")[1].performClick()
        seen("暂无标签")
        assertTrue(labels().isEmpty())
    }

    @Test
    fun favouritesByTypeSearchAndDeleteOnTheScreen() {
        val me = logIn("13800000001", "alice")
        // Three favourites of alice with createdAt 0 to 2, plus one of another user that must
        // neither show nor be deleted.
        listOf("text" to "会议纪要", "image" to "合影", "text" to "购物清单").forEachIndexed { i, (type, content) ->
            server.state.favorites["f$i"] = StubFavorite("f$i", me.id, type, content, createdAt = i.toLong())
        }
        server.state.favorites["other"] = StubFavorite("other", "someone-else", "text", "会议")
        open("favorites")
        seen("合影")
        compose.onAllNodesWithText("文字")[0].performClick() // the chip (the items show their type too)
        await("texts") { compose.onAllNodesWithText("合影").fetchSemanticsNodes().isEmpty() }
        seen("购物清单")
        // Searching within the text filter leaves only f0. Deleting it leaves f1, f2 and the other
        // user's favourite at the server.
        compose.onNode(hasSetTextAction()).performTextInput("会议")
        await("search") { compose.onAllNodesWithText("购物清单").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("删除").performClick()
        compose.onAllNodesWithText("删除")[1].performClick()
        seen("没有匹配的收藏")
        assertEquals(setOf("f1", "f2", "other"), server.state.favorites.keys.toSet())
    }

    @Test
    fun aSecondCharacterTypedWhileTheFirstSearchRunsFindsWithoutAnError() {
        val me = logIn("13800000001", "alice")
        server.state.favorites["f0"] = StubFavorite("f0", me.id, "text", "会议纪要")
        val vm = viewModel<FavoritesViewModel>()
        vm.setQuery("会")
        vm.setQuery("会议") // the first search is still at the server: it is cancelled
        await("found") { vm.uiState.value.searchResults != null }
        // Only the second query's results land, holding f0, and the cancelled search leaves no
        // error behind.
        assertEquals(listOf("f0"), vm.uiState.value.searchResults!!.map { it.id })
        assertNull(vm.uiState.value.error)
    }

    @Test
    fun aFavouriteGoneAtTheServerShowsTheErrorForTwoAndAHalfSecondsThenTheEmptyStates() {
        val me = logIn("13800000001", "alice")
        server.state.favorites["f0"] = StubFavorite("f0", me.id, "text", "会议纪要")
        open("favorites")
        seen("会议纪要")
        server.state.favorites.remove("f0") // deleted on another device meanwhile
        compose.onNodeWithText("删除").performClick()
        compose.onAllNodesWithText("删除")[1].performClick()
        // Deleting a favourite the server no longer has shows the server's reason. After 2.6
        // seconds on the clock the error must be gone.
        seen("删除失败: 收藏不存在")
        compose.mainClock.advanceTimeBy(2600)
        compose.waitUntil(5000) { compose.onAllNodesWithText("删除失败: 收藏不存在").fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("文字")[0].performClick() // the chip reloads: nothing of that type
        seen("没有匹配的收藏")
        // The unfiltered view shows a different empty state from the filtered one.
        compose.onNodeWithText("全部").performClick()
        seen("暂无收藏")
    }
}
