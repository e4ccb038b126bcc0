package com.dorlatra.app

import android.os.Bundle
import app.chat.ui.ChatTab
import app.events.ConnectionState
import app.events.SignalingClient
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import com.dorlatra.app.feature.chat.ConversationListViewModel
import com.dorlatra.app.feature.chat.MentionsViewModel
import com.dorlatra.app.feature.search.SearchViewModel
import com.dorlatra.stub.StubMessage
import com.dorlatra.stub.deliver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ChatTest : AppTest() {
    private lateinit var bob: Peer
    private lateinit var aliceId: String
    private lateinit var chatId: String
    private val socket get() = get<SignalingClient>(graph.signalingClient)

    @Before
    fun logInAliceBesideBob() {
        aliceId = logIn("13800000001", "alice").id
        bob = Peer(server, "13800000002", "bob")
        server.state.befriend(aliceId, bob.id)
        chatId = bob.json(bob.post("api/conversations/private", JSONObject().put("userId", aliceId))).getString("id")
    }

    private fun say(from: String, text: String, type: String = "text", file: String? = null) = server.deliver(
        StubMessage(server.state.nextMessageId(), chatId, from, server.state.users[from]!!.username, type, text, file)
    )

    private fun chat() = viewModel<ChatViewModel>(Bundle().apply { putString("conversationId", chatId) })
        .also { vm -> await("history") { !vm.uiState.value.isLoading } }

    @Test
    fun theConversationListFollowsTheServerAndItsActions() {
        val list = viewModel<ConversationListViewModel>()
        assertEquals(ConnectionState.CONNECTED, list.socketStatus.value)
        say(bob.id, "hi")
        await("new message") { list.uiState.value.conversations.singleOrNull()?.unreadCount == 1 }
        val conv = list.uiState.value.conversations.single()
        assertEquals(listOf("bob", "hi"), listOf(conv.name, conv.lastMessage))

        list.markConversationRead(conv)
        await("read") { list.uiState.value.conversations.single().unreadCount == 0 }
        list.markConversationUnread(conv)
        await("unread") { list.uiState.value.conversations.single().unreadCount == 1 }
        list.toggleMute(conv)
        list.togglePin(conv)
        await("pin and mute") { list.uiState.value.conversations.single().let { it.isPinned && it.isMuted } }

        // the file helper comes after the pinned chat, until it's pinned too
        var helper: String? = null
        list.openFileHelper { helper = it; list.refresh() }
        await("file helper") { list.uiState.value.conversations.size == 2 }
        assertEquals(listOf(chatId, helper), list.uiState.value.conversations.map { it.id })

        list.clearConversation(conv)
        await("cleared") { list.uiState.value.conversations.first().lastMessage.isEmpty() }
        list.deleteConversation(list.uiState.value.conversations.first())
        await("deleted") { list.uiState.value.conversations.map { it.id } == listOf(helper) }
        say(bob.id, "still there?")
        await("back") { list.uiState.value.conversations.size == 2 }
    }

    @Test
    fun aChatPagesHistoryBackwardsSendsARepliedMentionAndGetsThePeerLive() {
        repeat(60) { say(if (it % 2 == 0) bob.id else aliceId, "m$it") }
        bob.connect("new_message", "read_receipt")
        val vm = chat()
        assertEquals((10 until 60).map { "m$it" }, vm.uiState.value.messages.map { it.content })
        assertEquals("60", JSONObject(bob.next("read_receipt").toString()).getString("lastReadMessageId"))
        vm.loadEarlier()
        await("earlier") { vm.uiState.value.reachedStart }
        assertEquals((0 until 60).map { "m$it" }, vm.uiState.value.messages.map { it.content })

        val last = vm.uiState.value.messages.last()
        vm.startReply(last)
        vm.onInputChange("@bob ok")
        vm.send()
        val sent = JSONObject(bob.next("new_message").toString())
        assertEquals(listOf("@bob ok", last.id), listOf(sent.getString("content"), sent.getString("reply_to_id")))
        await("acked") { vm.uiState.value.messages.last().id == sent.getString("id") }

        bob.emit("typing", JSONObject().put("conversationId", chatId))
        await("typing") { vm.uiState.value.peerTyping }
        bob.post("api/conversations/$chatId/read")
        await("read by bob") { vm.isReadByPeer(vm.uiState.value.messages.last()) }
        val live = say(bob.id, "live")
        await("live") { vm.uiState.value.messages.last().content == "live" }
        bob.call("DELETE", "api/messages/${live.id}", JSONObject().put("recall", true))
        await("recalled") { vm.uiState.value.messages.none { it.id == live.id } }
    }

    @Test
    fun messagesSentOfflineWaitInTheOutboxAndAreResentOnceOnReconnect() {
        val vm = chat()
        socket.disconnect()
        vm.onInputChange("offline")
        vm.send()
        await("failed") { vm.uiState.value.messages.single().status == "failed" }
        assertTrue(server.state.messages.isEmpty())

        val reopened = chat() // the outbox outlives the screen
        assertEquals("failed", reopened.uiState.value.messages.single().status)
        socket.connect()
        await("resent") { server.state.messages.size == 1 && vm.uiState.value.messages.single().id == "1" }
        await("both") { reopened.uiState.value.messages.map { it.id } == listOf("1") }
        assertEquals(1, server.state.messages.size)
    }

    @Test
    fun theDraftIsKeptPerConversationAndShownInTheList() {
        chat().onInputChange("half a thought")
        assertEquals("half a thought", chat().uiState.value.inputText)
        val list = viewModel<ConversationListViewModel>()
        await("drafts") { !list.uiState.value.loading }
        assertEquals(mapOf(chatId to "half a thought"), list.uiState.value.drafts)
    }

    @Test
    fun mentionsAndFilesArePagedInOrder() {
        repeat(25) { say(bob.id, "@alice $it") }
        say(bob.id, "@alicia no")
        val mentions = viewModel<MentionsViewModel>().apply { loadFirst() }
        await("mentions") { !mentions.uiState.value.loading }
        mentions.loadMore()
        await("more") { !mentions.uiState.value.hasMore }
        assertEquals((24 downTo 0).map { "@alice $it" }, mentions.uiState.value.items.map { it.content })

        repeat(32) { say(bob.id, "f$it", if (it < 2) "image" else "file", "uploads/f$it") }
        val files = viewModel<ConversationFilesViewModel>(Bundle().apply { putString("conversationId", chatId) })
        files.loadFirst()
        await("files") { !files.uiState.value.loading }
        files.loadMore()
        await("more files") { !files.uiState.value.hasMore && !files.uiState.value.loadingMore }
        assertEquals((31 downTo 0).map { "f$it" }, files.uiState.value.items.map { it.content })
        files.selectTab(ChatTab.IMAGE)
        await("images") { !files.uiState.value.loading }
        assertEquals(listOf("f1", "f0"), files.uiState.value.items.map { it.content })
    }

    @Test
    fun searchFindsMessagesAndChats() {
        say(bob.id, "lunch at noon?")
        val search = viewModel<SearchViewModel>()
        search.onQueryChange("LUNCH")
        search.search()
        await("search") { !search.uiState.value.loading }
        assertEquals(listOf("bob"), search.uiState.value.results.map { it.convName })
        search.onQueryChange("bo")
        search.search()
        await("by name") { !search.uiState.value.loading }
        assertEquals(chatId, search.uiState.value.results.single().id)
    }

    @Test
    fun aBlockedUsersMessagesAreRefused() {
        bob.call("POST", "api/contacts/$aliceId/block")
        val vm = chat()
        vm.onInputChange("are you there?")
        vm.send()
        await("refused") { vm.uiState.value.messages.singleOrNull()?.status == "failed" }
        assertTrue(server.state.messages.isEmpty())
    }
}
