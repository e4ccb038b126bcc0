package com.dorlatra.app

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import java.io.File
import org.robolectric.shadows.ShadowToast
import android.os.Bundle
import app.chat.ui.ChatTab
import app.events.SignalingClient
import app.groupcall.CallManager
import app.groupcall.CallStatus
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import com.dorlatra.app.feature.chat.ConversationListViewModel
import com.dorlatra.app.feature.chat.MentionsViewModel
import com.dorlatra.stub.StubMessage
import com.dorlatra.stub.deliver
import androidx.compose.ui.test.assertIsDisplayed
import androidx.core.view.drawToBitmap
import android.graphics.Color as AndroidColor
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Each test starts with alice logged in, and bob as a Peer who is already her friend. Bob has
 * opened their private conversation, so `chatId` comes from the stub server.
 */
class ChatTest : AppTest() {
    private lateinit var bob: Peer
    private lateinit var aliceId: String
    private lateinit var chatId: String
    /**
     * The app's own signaling client. Disconnecting it puts alice offline while bob's Peer stays
     * connected.
     */
    private val socket get() = get<SignalingClient>(graph.signalingClient)

    @Before
    fun logInAliceBesideBob() {
        aliceId = logIn("13800000001", "alice").id
        bob = Peer(server, "13800000002", "bob")
        server.state.befriend(aliceId, bob.id)
        // Bob creates the private conversation, so its id is the server's. Every `say` without
        // `to` lands in it.
        chatId = bob.json(bob.post("api/conversations/private", JSONObject().put("userId", aliceId))).getString("id")
    }

    /**
     * Ids come from `nextMessageId`, so they rise in send order. On a fresh server the first is
     * "1", as the outbox test expects. `at` is in seconds since the epoch. `from` must be a
     * registered user id, or the `!!` on its username throws.
     */
    private fun say(from: String, text: String, type: String = "text", file: String? = null, at: Long = System.currentTimeMillis() / 1000, to: String = chatId) = server.deliver(
        StubMessage(server.state.nextMessageId(), to, from, server.state.users[from]!!.username, type, text, file, created_at = at)
    )

    /**
     * Returns only after the first history load has ended, so callers can read `uiState` at once.
     */
    private fun chat() = viewModel<ChatViewModel>(Bundle().apply { putString("conversationId", chatId) })
        .also { vm -> await("history") { !vm.uiState.value.isLoading } }

    /** Waits until [text] shows on the screen. */
    private fun seen(text: String) = await(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) = await("$text gone") { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** The red of the conversations tab as the screen draws it: its unread badge's. */
    private fun badgePixels(): Int {
        // Lets the last state change reach the frame before it is drawn.
        compose.waitForIdle()
        val tab = compose.onNodeWithTag("nav-tab-conversations").fetchSemanticsNode().boundsInWindow
        val screen = activity.window.decorView.drawToBitmap()
        var red = 0
        for (x in tab.left.toInt() until tab.right.toInt()) for (y in tab.top.toInt() until tab.bottom.toInt()) {
            val c = screen.getPixel(x, y)
            if (AndroidColor.red(c) > 150 && AndroidColor.green(c) < 90 && AndroidColor.blue(c) < 90) red++
        }
        return red
    }

    /** Long-presses the conversation [name] and picks [item] of its menu. */
    private fun menu(name: String, item: String) {
        compose.onNodeWithText(name).performTouchInput { longClick() }
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun theConversationListShowsNewMessagesLiveAndOpensChatsSearchMentionsAndTheFileHelper() {
        open("conversations")
        say(bob.id, "hi")
        seen("hi")
        // "1" is bob's unread count. It becomes "2" with his second message.
        compose.onNodeWithText("1").assertIsDisplayed()
        say(bob.id, "still there?")
        seen("still there?")
        compose.onNodeWithText("2").assertIsDisplayed()
        bob.connect()
        // The online marker shows on exactly one row while bob's socket is connected, and on none
        // once it closes.
        await("bob online") { compose.onAllNodesWithContentDescription("在线").fetchSemanticsNodes().size == 1 }
        bob.close()
        await("bob offline") { compose.onAllNodesWithContentDescription("在线").fetchSemanticsNodes().isEmpty() }

        compose.onNodeWithText("bob").performClick()
        back()
        compose.onNodeWithContentDescription("搜索").performClick()
        back()
        compose.onNodeWithContentDescription("@我").performClick()
        back()
        compose.onNodeWithContentDescription("更多").performClick()
        compose.onNodeWithText("文件传输助手").performClick()
        // Opening the file helper is asynchronous. The seventh navigation is the helper's chat.
        await("file helper") { navigated.size == 7 }
        // The file helper is the only conversation the server holds besides `chatId`, created by
        // that click.
        val helper = server.state.conversations.values.single { it.id != chatId }.id
        assertEquals(listOf("chat/$chatId", "back", "search", "back", "mentions", "back", "chat/$helper"), navigated)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theConversationsTabShowsTheUnreadBadgeWhenAPeersMessageArrivesUntilItIsRead() {
        open("conversations")
        // No red is drawn in the tab before any message arrives.
        assertEquals(0, badgePixels())
        say(bob.id, "hi")
        seen("hi")
        await("badge") { badgePixels() > 0 }
        menu("bob", "标为已读")
        await("badge gone") { badgePixels() == 0 }
    }

    @Test
    fun theConversationListsMenuMarksPinsMutesClearsAndDeletes() {
        say(bob.id, "hi")
        open("conversations")
        seen("hi")
        // This is the server's own object, so the later checks read server state, not the screen.
        val conv = server.state.conversations[chatId]!!
        menu("bob", "标为已读")
        // "1" is the unread count: marking read removes it and marking unread restores it.
        gone("1")
        menu("bob", "标为未读")
        seen("1")
        menu("bob", "置顶聊天")
        menu("bob", "设置免打扰")
        await("pinned and muted") { aliceId in conv.pinnedBy && aliceId in conv.mutedBy }
        menu("bob", "清空聊天记录")
        gone("hi")
        menu("bob", "删除聊天")
        // Deleting asks for confirmation first.
        compose.onNodeWithText("删除").performClick()
        gone("bob")
        // Deleting only hides the chat for alice; the conversation stays on the server.
        assertTrue(aliceId in conv.hiddenFor)
        // A new message from bob brings the hidden chat back into the list.
        say(bob.id, "back?")
        seen("back?")
    }

    @Test
    fun pinnedChatsComeBeforeTheFileHelper() {
        say(bob.id, "hi")
        val list = viewModel<ConversationListViewModel>()
        await("chat") { list.uiState.value.conversations.size == 1 }
        list.togglePin(list.uiState.value.conversations.single())
        await("pinned") { list.uiState.value.conversations.single().isPinned }
        var helper: String? = null
        // The callback gets the helper's id, and `refresh` reloads the list so the new
        // conversation shows.
        list.openFileHelper { helper = it; list.refresh() }
        await("file helper") { list.uiState.value.conversations.size == 2 }
        // The pinned chat sorts ahead of the newer file helper.
        assertEquals(listOf(chatId, helper), list.uiState.value.conversations.map { it.id })
    }

    @Test
    fun aChatPagesHistoryBackwardsSendsARepliedMentionAndGetsThePeerLive() {
        // Messages m0..m59 alternate between bob and alice, with ids "1".."60".
        repeat(60) { say(if (it % 2 == 0) bob.id else aliceId, "m$it") }
        bob.connect("new_message", "read_receipt")
        val vm = chat()
        // The first page holds only the newest 50 messages (m10..m59).
        assertEquals((10 until 60).map { "m$it" }, vm.uiState.value.messages.map { it.content })
        // a message said above may reach the chat live before its history and be marked read first: the newest follows
        while (JSONObject(bob.next("read_receipt").toString()).getString("lastReadMessageId") != "60") Unit
        // The remaining ten arrive, and `reachedStart` is set once nothing older is left.
        vm.loadEarlier()
        await("earlier") { vm.uiState.value.reachedStart }
        assertEquals((0 until 60).map { "m$it" }, vm.uiState.value.messages.map { it.content })

        val last = vm.uiState.value.messages.last()
        vm.startReply(last)
        vm.onInputChange("@bob ok")
        vm.send()
        // Bob receives the reply with the mention text as written and the replied message's id.
        val sent = JSONObject(bob.next("new_message").toString())
        assertEquals(listOf("@bob ok", last.id), listOf(sent.getString("content"), sent.getString("reply_to_id")))
        // The local copy takes the server's id once the send is acknowledged.
        await("acked") { vm.uiState.value.messages.last().id == sent.getString("id") }

        bob.emit("typing", JSONObject().put("conversationId", chatId))
        await("typing") { vm.uiState.value.peerTyping }
        // Bob reading the conversation makes alice's last message count as read by the peer.
        bob.post("api/conversations/$chatId/read")
        await("read by bob") { vm.isReadByPeer(vm.uiState.value.messages.last()) }
        val live = say(bob.id, "live")
        await("live") { vm.uiState.value.messages.last().content == "live" }
        // A recall deletes with `recall` set, and the message leaves the open chat live.
        bob.call("DELETE", "api/messages/${live.id}", JSONObject().put("recall", true))
        await("recalled") { vm.uiState.value.messages.none { it.id == live.id } }
    }

    @Test
    fun theChatShowsItsMessagesPagesEarlierOnesSendsTextAndGetsThePeerLive() {
        val hourAgo = System.currentTimeMillis() / 1000 - 3600
        // The messages are stamped one second apart, starting an hour ago, so all of them fall
        // under the same time header.
        repeat(60) { say(if (it % 2 == 0) bob.id else aliceId, "m$it", at = hourAgo + it) }
        bob.connect("new_message")
        open("chat/$chatId?title=bob&type=private")
        seen("bob")
        seen("m59")
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        // one time header over the hour-old page (the messages came a second apart)
        assertEquals(1, compose.onAllNodesWithText(util.formatMessageTime(hourAgo + 10)).fetchSemanticsNodes().size)
        compose.onNodeWithText("查看更早消息").performClick()
        // The load-earlier button disappears once the start of the history is loaded.
        await("earlier") { compose.onAllNodesWithText("查看更早消息").fetchSemanticsNodes().isEmpty() }
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        seen("m0")
        // After paging, the single header moves to m0's time.
        assertEquals(1, compose.onAllNodesWithText(util.formatMessageTime(hourAgo)).fetchSemanticsNodes().size)

        compose.onNodeWithContentDescription("输入消息").performTextInput("hello bob")
        compose.onNodeWithText("发送").performClick()
        assertEquals("hello bob", JSONObject(bob.next("new_message").toString()).getString("content"))
        seen("hello bob")
        // The send button only shows while the field holds text, so its disappearance means the
        // field was cleared.
        await("input cleared") { compose.onAllNodesWithText("发送").fetchSemanticsNodes().isEmpty() }

        bob.emit("typing", JSONObject().put("conversationId", chatId))
        seen("对方正在输入…")
        say(bob.id, "live")
        seen("live")
        compose.onNodeWithContentDescription("返回").performClick()
        assertEquals(listOf("back"), navigated)
    }

    @Test
    fun theChatsTopBarCallsAfterThePermissionAndItsMoreMenuPinsClearsAndDeletesTheChat() {
        say(bob.id, "hi")
        bob.connect("call:incoming")
        open("chat/$chatId?title=bob&type=private")
        seen("hi")
        // With RECORD_AUDIO already granted, the call button starts the call without a permission
        // prompt.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        compose.onNodeWithTag("chat-call-audio-btn").performClick()
        await("ringing") { get<CallManager>(graph.callManager).state.value.status == CallStatus.OUTGOING }
        // Bob is invited to an audio call, not a video one.
        assertEquals("audio", JSONObject(bob.next("call:incoming").toString()).getString("type"))

        val conv = server.state.conversations[chatId]!!
        // The more button is reached as the last sibling of the video call button.
        val more = { compose.onNodeWithTag("chat-call-video-btn").onParent().onChildren().onLast().performClick() }
        more()
        compose.onNodeWithText("置顶会话").performClick()
        await("pinned") { aliceId in conv.pinnedBy }
        more()
        // Once pinned, the menu offers unpinning instead.
        compose.onNodeWithText("取消置顶").assertIsDisplayed()
        // the first item picks the chat's background, drawn behind the messages
        compose.onNodeWithText("设置聊天背景").performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Answers the image picker with a temporary jpg, as a gallery would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File.createTempFile("background", ".jpg"))))
        await("background") { compose.onAllNodesWithContentDescription("聊天背景").fetchSemanticsNodes().isNotEmpty() }
        // the chat exported to a file, with its toast; its files opened
        more()
        compose.onNodeWithText("导出聊天记录").performClick()
        // The export goes to the app's external Downloads directory as `chat-<id>.txt`.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "chat-$chatId.txt")
        // Idles inside the wait so the toast posted after the write is seen.
        await("exported") { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == "聊天记录已导出：" + file.path }
        // Each exported line reads "name: content".
        assertTrue(file.readText().contains("bob: hi"))
        more()
        compose.onNodeWithText("聊天文件").performClick()
        await("files") { navigated == listOf("conversationFiles/$chatId") }
        back()
        more()
        compose.onNodeWithText("清空记录").performClick()
        gone("hi")
        more()
        compose.onNodeWithText("删除会话").performClick()
        compose.onNodeWithText("删除").performClick()
        // One "back" leaves the files screen, the other leaves the deleted chat.
        await("deleted") { navigated == listOf("conversationFiles/$chatId", "back", "back") }
        assertTrue(aliceId in conv.hiddenFor)
    }

    @Test
    fun aMessagesMenuReactsFavouritesRecallsAndDeletes() {
        say(bob.id, "hi")
        open("chat/$chatId?title=bob&type=private")
        seen("hi")
        compose.onNodeWithText("hi").performTouchInput { longClick() }
        compose.onNodeWithText("👍").performClick()
        // The reaction shows with its count.
        seen("👍 1")
        compose.onNodeWithText("hi").performTouchInput { longClick() }
        compose.onNodeWithText("收藏").performClick()
        await("favourite") { server.state.favorites.values.any { it.content == "hi" } }
        compose.onNodeWithText("hi").performTouchInput { longClick() }
        compose.onNodeWithText("删除").performClick()
        gone("hi")

        compose.onNodeWithContentDescription("输入消息").performTextInput("oops")
        compose.onNodeWithText("发送").performClick()
        await("sent") { server.state.messages.any { it.content == "oops" } }
        // The recall below needs the server's id, so it waits until the message is no longer shown
        // as sending.
        await("acked") { compose.onAllNodesWithText("发送中…").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("oops").performTouchInput { longClick() }
        compose.onNodeWithText("撤回").performClick()
        gone("oops")
        // A recalled message may stay on the server, but only marked deleted.
        assertTrue(server.state.messages.none { it.content == "oops" && it.deleted == 0 })
    }

    @Test
    fun messagesSentOfflineWaitInTheOutboxAndAreResentOnceOnReconnect() {
        val vm = chat()
        socket.disconnect()
        vm.onInputChange("offline")
        vm.send()
        // A send without a connection fails locally and nothing reaches the server.
        await("failed") { vm.uiState.value.messages.single().status == "failed" }
        assertTrue(server.state.messages.isEmpty())

        val reopened = chat() // the outbox outlives the screen
        // The new screen shows the same failed message from the outbox.
        assertEquals("failed", reopened.uiState.value.messages.single().status)
        socket.connect()
        // On reconnect the outbox resends, and the first view model's copy takes the server id
        // "1".
        await("resent") { server.state.messages.size == 1 && vm.uiState.value.messages.single().id == "1" }
        await("both") { reopened.uiState.value.messages.map { it.id } == listOf("1") }
        // Both view models hold the message, yet the server stored it once.
        assertEquals(1, server.state.messages.size)
        // the connection drops after a send, before the server answers: the send fails and waits too
        server.sockets.on("send_message") { client, _ -> client.disconnect() }
        vm.onInputChange("dropped")
        vm.send()
        await("dropped") { vm.uiState.value.messages.last().status == "failed" }
    }

    @Test
    fun theDraftIsKeptPerConversationAndShownInTheList() {
        say(bob.id, "hi")
        open("conversations")
        seen("hi")
        // back from the chat, the list shows my message, then my draft
        compose.onNodeWithText("bob").performClick()
        compose.onNodeWithContentDescription("输入消息").performTextInput("hello bob")
        compose.onNodeWithText("发送").performClick()
        await("sent") { server.state.messages.any { it.content == "hello bob" } }
        back()
        // The list preview now shows alice's sent message in place of bob's "hi".
        seen("hello bob")
        gone("hi")
        compose.onNodeWithText("bob").performClick()
        compose.onNodeWithContentDescription("输入消息").performTextInput("half a thought")
        back()
        // The draft prefix and the draft text are separate texts on the row.
        seen("[草稿] ")
        seen("half a thought")
        // A new view model for the chat finds the draft still in its input.
        assertEquals("half a thought", chat().uiState.value.inputText)
    }

    @Test
    fun aMentionShowsUnderMentionsAndOpensItsChat() {
        val body = JSONObject().put("name", "项目组").put("memberIds", org.json.JSONArray(listOf(aliceId)))
        // Bob creates the group with alice as a member.
        val group = bob.json(bob.post("api/groups", body)).getString("id")
        say(bob.id, "@alice lunch?", to = group)
        // The message without a mention must stay out of the mentions list.
        say(bob.id, "no mention here")
        open("mentions")
        seen("@alice lunch?")
        assertTrue(compose.onAllNodesWithText("no mention here").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("@alice lunch?").performClick()
        assertEquals(listOf("chat/$group"), navigated)
        // the group chat, by its name, with its @ button
        seen("项目组")
        // The group chat shows the @ button for picking members.
        compose.onNodeWithContentDescription("@成员").assertIsDisplayed()
    }

    @Test
    fun aSentFileShowsUnderConversationFilesByTabAndImagesPreviewWhileFilesDownload() {
        // Arguments are sender, content (the file name), type and server path.
        say(bob.id, "notes.txt", "file", "uploads/notes.txt")
        say(bob.id, "pic.png", "image", "uploads/pic.png")
        open("conversationFiles/$chatId")
        seen("notes.txt")
        seen("pic.png")
        // The images tab leaves out plain files.
        compose.onNodeWithText("图片").performClick()
        gone("notes.txt")
        compose.onNodeWithText("pic.png").performClick()
        compose.onNodeWithContentDescription("图片预览").assertIsDisplayed()
        compose.onNodeWithContentDescription("图片预览").performClick()
        compose.onNodeWithText("文件").performClick()
        seen("notes.txt")
        compose.onNodeWithText("notes.txt").performClick()
        // Tapping a file hands its server path to the DownloadManager, as exactly one request.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("uploads/notes.txt"))
    }

    @Test
    fun mentionsAndFilesArePagedInOrder() {
        // The "@alicia" message must not count as a mention of alice.
        repeat(25) { say(bob.id, "@alice $it") }
        say(bob.id, "@alicia no")
        val mentions = viewModel<MentionsViewModel>().apply { loadFirst() }
        await("mentions") { !mentions.uiState.value.loading }
        mentions.loadMore()
        await("more") { !mentions.uiState.value.hasMore }
        // Two loads cover all 25 mentions, newest first.
        assertEquals((24 downTo 0).map { "@alice $it" }, mentions.uiState.value.items.map { it.content })

        // f0 and f1 are images, the other thirty are files.
        repeat(32) { say(bob.id, "f$it", if (it < 2) "image" else "file", "uploads/f$it") }
        val files = viewModel<ConversationFilesViewModel>(Bundle().apply { putString("conversationId", chatId) })
        files.loadFirst()
        await("files") { !files.uiState.value.loading }
        files.loadMore()
        await("more files") { !files.uiState.value.hasMore && !files.uiState.value.loadingMore }
        // Both loads together hold all 32, newest first. The mention texts of this chat are not
        // listed among its files.
        assertEquals((31 downTo 0).map { "f$it" }, files.uiState.value.items.map { it.content })
        files.selectTab(ChatTab.IMAGE)
        await("images") { !files.uiState.value.loading }
        // The images tab lists only the two images.
        assertEquals(listOf("f1", "f0"), files.uiState.value.items.map { it.content })
    }

    @Test
    fun searchFindsMessagesAndChatsAndOpensTheResultsChat() {
        say(bob.id, "lunch at noon?")
        open("search")
        val field = compose.onNode(hasSetTextAction())
        // The search ignores case: "LUNCH" finds "lunch".
        field.performTextInput("LUNCH")
        field.performImeAction()
        // A message hit shows under the chat-history section.
        seen("聊天记录")
        field.performTextClearance()
        // A prefix of a contact's name finds the contact, and opening it goes to their private
        // chat.
        field.performTextInput("bo")
        field.performImeAction()
        seen("联系人")
        compose.onNodeWithText("bob").performClick()
        assertEquals(listOf("chat/$chatId"), navigated)
    }

    @Test
    fun aBlockedUsersMessagesAreRefused() {
        // Bob blocks alice, so her messages to him fail and the server stores none.
        bob.call("POST", "api/contacts/$aliceId/block")
        val vm = chat()
        vm.onInputChange("are you there?")
        vm.send()
        await("refused") { vm.uiState.value.messages.singleOrNull()?.status == "failed" }
        assertTrue(server.state.messages.isEmpty())
    }
}
