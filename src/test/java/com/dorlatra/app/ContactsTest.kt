package com.dorlatra.app

import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.SearchUser
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.dorlatra.app.feature.contacts.ContactsViewModel
import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel
import com.dorlatra.app.feature.favorites.FavoritesViewModel
import com.dorlatra.app.feature.labels.BelneNexViewModel
import com.dorlatra.stub.StubFavorite
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

class ContactsTest : AppTest() {
    /** Waits until [text] shows on the screen. */
    private fun seen(text: String) = await(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun contacts() = viewModel<ContactsViewModel>().also { vm -> await("contacts") { !vm.uiState.value.loading } }

    @Test
    fun aReceivedRequestShowsUpAndIsAccepted() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob").connect()
        val requests = viewModel<FriendRequestsViewModel>()
        val list = contacts()
        bob.post("api/contacts/requests", JSONObject().put("userId", me.id).put("message", "hi, I'm bob"))
        await("request") { requests.uiState.value.requests.isNotEmpty() }
        assertEquals("hi, I'm bob", requests.uiState.value.requests.single().message)
        await("badge") { list.uiState.value.requestCount == 1 }

        requests.handle(requests.uiState.value.requests.single(), accept = true)
        await("accepted") { requests.uiState.value.requests.isEmpty() && requests.uiState.value.processingIds.isEmpty() }
        val reloaded = contacts()
        assertEquals(listOf("bob"), reloaded.uiState.value.contacts.map { it.username })
        assertEquals(setOf(bob.id), reloaded.uiState.value.onlineIds)
        assertEquals("accepted", bob.array(bob.get("api/contacts/requests/sent")).getJSONObject(0).getString("status"))
    }

    @Test
    fun findAUserByNameOrQrCodeAndSendARequest() {
        logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        val vm = viewModel<AddFriendViewModel>()
        vm.onQueryChange("BO")
        vm.search()
        await("search") { vm.uiState.value.searched }
        assertEquals(listOf(SearchUser(bob.id, "bob", "")), vm.uiState.value.results)
        vm.requestFor(vm.uiState.value.results.single())
        vm.onRequestMessageChange("  hello  ")
        vm.confirmSendRequest()
        await("sent") { bob.id in vm.uiState.value.sentIds }
        assertEquals("hello", bob.array(bob.get("api/contacts/requests")).getJSONObject(0).getString("message"))

        vm.addByQrPayload("""{"type":"user","id":"${carol.id}"}""")
        await("scanned") { vm.uiState.value.scannedUserDetail != null }
        assertEquals("carol", vm.uiState.value.scannedUserDetail?.username)
        vm.sendRequestFromScanned(carol.id)
        await("sent") { carol.id in vm.uiState.value.sentIds }
        assertNull(vm.uiState.value.scannedUserId)
        vm.addByQrPayload("not a vxin code")
        assertEquals("无法识别的二维码", vm.uiState.value.message)
    }

    @Test
    fun requestsToFriendsFromBlockedUsersOrAnsweredTwiceAreRefused() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        server.state.befriend(me.id, bob.id)
        carol.call("POST", "api/contacts/${me.id}/block")
        val vm = viewModel<AddFriendViewModel>()
        vm.sendRequestFromScanned(bob.id)
        await("refused") { vm.uiState.value.message != null }
        assertEquals("发送失败: 对方已是你的好友", vm.uiState.value.message)
        vm.sendRequestFromScanned(carol.id)
        await("refused") { vm.uiState.value.message?.contains("拒绝") == true }
        assertEquals("发送失败: 对方拒绝接收你的好友申请", vm.uiState.value.message)

        val dave = Peer(server, "13800000004", "dave")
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
    }

    @Test
    fun remarkBlockUnblockAndDeleteAContact() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        server.state.befriend(me.id, bob.id)
        val vm = contacts()
        val contact = vm.uiState.value.contacts.single()
        vm.setRemark(contact, " Bobby ")
        await("remark") { vm.uiState.value.contacts.single().displayName == "Bobby" }
        assertEquals("Bobby", contacts().uiState.value.contacts.single().remark)

        vm.block(contact)
        await("blocked") { vm.uiState.value.contacts.isEmpty() && bob.id in server.state.blockedBy(me.id) }
        server.state.blockedBy(me.id).clear()

        val again = contacts()
        again.deleteContact(again.uiState.value.contacts.single())
        await("deleted") { again.uiState.value.contacts.isEmpty() }
        assertEquals(0, bob.array(bob.get("api/contacts")).length())
    }

    @Test
    fun openThePrivateChatWithAContactOnly() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        server.state.befriend(me.id, bob.id)
        val vm = contacts()
        vm.startPrivateChat(vm.uiState.value.contacts.single())
        await("chat") { vm.openChat.value != null }
        assertEquals(server.state.privateConversation(me.id, bob.id).id, vm.openChat.value?.conversationId)
        assertEquals(bob.id, vm.openChat.value?.peerUserId)

        val carol = Peer(server, "13800000003", "carol")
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
        val vm = viewModel<BelneNexViewModel>()
        await("labels") { !vm.uiState.value.loading }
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
    fun favouritesByTypeAndSearchAndDelete() {
        val me = logIn("13800000001", "alice")
        listOf("text" to "会议纪要", "image" to "合影", "text" to "购物清单").forEachIndexed { i, (type, content) ->
            server.state.favorites["f$i"] = StubFavorite("f$i", me.id, type, content, createdAt = i.toLong())
        }
        server.state.favorites["other"] = StubFavorite("other", "someone-else", "text", "会议")
        val vm = viewModel<FavoritesViewModel>()
        await("favourites") { !vm.uiState.value.loading }
        assertEquals(listOf("购物清单", "合影", "会议纪要"), vm.uiState.value.items.map { it.content })
        vm.setType("text")
        await("texts") { !vm.uiState.value.loading }
        assertEquals(listOf("f2", "f0"), vm.uiState.value.items.map { it.id })
        vm.setQuery("会议")
        await("search") { vm.uiState.value.searchResults != null }
        assertEquals(listOf("f0"), vm.uiState.value.searchResults?.map { it.id })
        vm.delete(vm.uiState.value.searchResults!!.single())
        await("deleted") { vm.uiState.value.searchResults!!.isEmpty() }
        assertEquals(listOf("f2"), vm.uiState.value.items.map { it.id })
        assertEquals(setOf("f1", "f2", "other"), server.state.favorites.keys.toSet())
    }

    @Test
    fun thePrivacySettingsAreAppliedBySearchRequestsAndGroupInvites() {
        val me = logIn("13800000001", "alice")
        val carol = Peer(server, "13800000003", "carol")
        carol.call("PUT", "api/users/me/settings", JSONObject().put("addByPhone", false).put("addByVxinId", false).put("requireVerify", false).put("noDirectGroupInvite", true))
        val vm = viewModel<AddFriendViewModel>()
        for (query in listOf("13800000003", carol.user.vxinId, "carol")) {
            vm.onQueryChange(query)
            vm.search()
            await("search") { vm.uiState.value.searched && !vm.uiState.value.searching }
            assertEquals(query, if (query == "carol") listOf(carol.id) else emptyList(), vm.uiState.value.results.map { it.id })
        }
        // no verification: friends at once
        vm.sendRequestFromScanned(carol.id)
        await("friends") { server.state.areFriends(me.id, carol.id) }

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
        server.state.blockedBy(me.id) += bob.id
        open("blocked")
        seen("bob")
        compose.onNodeWithText("移出黑名单").performClick()
        seen("黑名单为空")
        await("unblocked") { server.state.blockedBy(me.id).isEmpty() }
        compose.onNodeWithText("返回").performClick()
        assertEquals(listOf("back"), navigated)
    }

    @Test
    fun aReceivedRequestIsAcceptedOnTheScreenAndTheSentOnesShowTheirStatus() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        bob.post("api/contacts/requests", JSONObject().put("userId", me.id).put("message", "hi, I'm bob"))
        viewModel<AddFriendViewModel>().apply { sendRequestFromScanned(carol.id); await("sent") { carol.id in uiState.value.sentIds } }
        open("requests")
        seen("hi, I'm bob")
        compose.onNodeWithText("接受").performClick()
        seen("暂无好友申请")
        await("friends") { server.state.areFriends(me.id, bob.id) }
        compose.onNodeWithText("我发出的").performClick()
        seen("carol")
        seen("等待验证")
    }
}
