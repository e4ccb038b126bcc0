/*
 * Tests the chat view model's message actions in a private chat between alice, the logged-in user,
 * and bob, a peer, against the stub server. Setup makes them friends, has bob open the private
 * conversation and loads it into vm. Messages from either side arrive through server.deliver. Each
 * step waits on the view model state, on a socket event bob receives, or on data stored by the
 * server. Success notices also come back through ui.error, so the error helper reads and consumes
 * each one in turn. The last tests leave the chat to exercise the gallery actions and the call
 * manager.
 */
package com.dorlatra.app

import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.gallery.CopyImageAction
import app.gallery.SaveErrorToast
import app.gallery.ShareImageAction
import app.groupcall.CallManager
import app.groupcall.CallStatus
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.stub.StubMessage
import com.dorlatra.stub.deliver
import java.io.File
import kotlin.random.Random
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class MessageActionsTest : AppTest() {
    private lateinit var bob: Peer
    private lateinit var aliceId: String
    private lateinit var chatId: String
    private lateinit var vm: ChatViewModel

    /**
     * Runs before each test, so every test starts with a new conversation and a new view model.
     */
    @Before
    fun openAChatWithBob() {
        aliceId = logIn("13800000001", "alice").id
        bob = Peer(server, "13800000002", "bob")
        server.state.befriend(aliceId, bob.id)
        // bob creates the private conversation, and its id keys every later call.
        chatId = bob.json(bob.post("api/conversations/private", JSONObject().put("userId", aliceId))).getString("id")
        vm = reopen()
    }

    /**
     * Reads the current state on each access rather than keeping a snapshot.
     */
    private val ui get() = vm.uiState.value

    /**
     * Has the server deliver a message as if sent by from, under that user's stored username, and
     * returns it once vm shows it; type and file let voice and sticker messages be delivered too.
     */
    private fun say(from: String, text: String, type: String = "text", file: String? = null) = server.deliver(
        StubMessage(server.state.nextMessageId(), chatId, from, server.state.users[from]!!.username, type, text, file)
    ).also { m -> await("shown") { ui.messages.any { it.id == m.id } } }

    private fun shown(id: String) = ui.messages.single { it.id == id }

    /** The chat opened again, loaded from the server. */
    private fun reopen() = viewModel<ChatViewModel>(Bundle().apply { putString("conversationId", chatId) }).also { v -> await("reopened") { !v.uiState.value.isLoading } }

    /**
     * Waits for any notice, returns it and consumes it so that the next call waits for a new one;
     * success texts such as 已转发 arrive here too.
     */
    private fun error(what: String) = await(what) { ui.error != null }.let { ui.error!!.also { vm.consumeError() } }

    /**
     * Resolves a file URL against the server's address and downloads the body bytes.
     */
    private fun fetch(url: String) = OkHttpClient().newCall(Request.Builder().url(vm.resolveMediaUrl(url)!!).build()).execute().body!!.bytes()

    @Test
    fun reactForwardCollectEditAndPinAMessage() {
        // alice's own message is delivered directly, so no send path is involved.
        val mine = say(aliceId, "hello")
        bob.connect("reactions_updated", "message_edited")
        vm.react(shown(mine.id), "👍")
        await("reaction") { shown(mine.id).reactions?.singleOrNull()?.userIds == listOf(aliceId) }
        assertEquals(mine.id, (bob.next("reactions_updated") as JSONObject).getString("msgId"))
        // Reacting again with the same emoji takes the reaction back.
        vm.react(shown(mine.id), "👍")
        await("reaction taken back") { shown(mine.id).reactions?.isEmpty() == true }

        // Forwarding into the same chat makes a second copy of hello appear in it.
        vm.forwardMessage(shown(mine.id), listOf(chatId))
        await("forwarded") { ui.messages.count { it.content == "hello" } == 2 }
        assertEquals("已转发", error("forwarded"))
        vm.collectMessage(shown(mine.id))
        assertEquals("已收藏", error("collected"))
        assertEquals("hello", server.state.favorites.values.single().content)

        vm.editMessage(shown(mine.id), "hello again")
        // An edit replaces the content and sets the edited flag to 1.
        await("edited") { shown(mine.id).let { it.content == "hello again" && it.edited == 1 } }
        assertEquals("hello again", (bob.next("message_edited") as JSONObject).getString("content"))

        vm.pinMessage(shown(mine.id))
        await("pinned") { vm.isPinned(mine.id) }
        vm.unpinMessage(mine.id)
        await("unpinned") { ui.pinned.isEmpty() }
    }

    @Test
    fun onlyTheSenderRecallsForEveryoneWhileADeleteIsForMeOnly() {
        val theirs = say(bob.id, "from bob")
        // bob's message cannot be edited, and recalling it is refused.
        assertFalse(vm.canEdit(shown(theirs.id)))
        vm.recall(shown(theirs.id))
        assertTrue(error("recall refused").endsWith("只能撤回自己的消息"))

        // mine is recalled below; kept survives until the batch delete.
        val (mine, kept) = listOf("one", "two").map { say(aliceId, it) }
        bob.connect("message_recalled")
        vm.recall(shown(mine.id))
        await("recalled") { ui.messages.none { it.id == mine.id } }
        assertEquals(mine.id, (bob.next("message_recalled") as JSONObject).getString("msgId"))
        // Deleting affects alice's view only; bob still has the message afterwards.
        vm.deleteMessage(shown(theirs.id))
        await("deleted") { ui.messages.none { it.id == theirs.id } }
        // Entering multi-select with a message selects it, so the batch delete removes just that
        // message and leaves selection mode.
        vm.enterMultiSelect(shown(kept.id))
        vm.batchDeleteSelected()
        await("batch deleted") { ui.messages.none { it.id == kept.id } && !ui.isSelectionMode }
        // gone from my history, still in bob's
        assertTrue(reopen().uiState.value.messages.isEmpty())
        // bob's history still holds the deleted and batch-deleted messages in order, while the
        // recalled one is gone for him too.
        assertEquals(listOf(theirs.id, kept.id), bob.array(bob.get("api/conversations/$chatId/messages")).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("id") } })
    }

    @Test
    fun transcribingAVoiceMessageTellsWhenTheServiceIsDown() {
        val voice = say(bob.id, "voice", "voice", "uploads/v.m4a")
        vm.transcribeVoice(shown(voice.id))
        assertEquals("转写服务暂不可用", error("transcribe"))
        // The failure also empties the set of messages being transcribed.
        assertTrue(ui.transcribingIds.isEmpty())
    }

    @Test
    fun aScheduledMessageIsDeliveredAtItsTimeUnlessCancelled() {
        // Times are in epoch seconds.
        val now = System.currentTimeMillis() / 1000
        vm.scheduleMessage("later", now + 3600)
        // This one is due two seconds ahead, which fits inside the 5000 wait below.
        vm.scheduleMessage("soon", now + 2)
        await("listed") { ui.scheduledMessages.size == 2 }
        assertEquals("已设置定时发送", error("scheduled"))
        vm.cancelScheduledMessage(ui.scheduledMessages.first { it.content == "later" }.id)
        assertEquals("已取消定时消息", error("cancelled"))
        await("delivered", 5000) { ui.messages.any { it.content == "soon" } }
        // A time ten seconds in the past is refused.
        vm.scheduleMessage("past", now - 10)
        assertTrue(error("past").endsWith("发送时间须在未来"))
        // the list read again from the server: the cancelled one is gone from its schedule too
        await("schedule empty") { ui.scheduledMessages.isEmpty() }
    }

    @Test
    fun burnAfterReadingBackgroundExportSearchNudgeAndContactCard() {
        // bob listens for message_recalled, which is how the burnt message reaches him.
        bob.connect("message_recalled")
        // Sets burning to one second after reading.
        vm.setBurnAfter(1)
        assertEquals("已开启阅后即焚", error("burn on"))
        // read when shown, then deleted by the server a second later, at both ends
        val read = say(bob.id, "secret")
        await("burnt") { ui.messages.none { it.id == read.id } }
        assertEquals(read.id, (bob.next("message_recalled") as JSONObject).getString("msgId"))

        val picture = File.createTempFile("background", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        vm.setBackground(Uri.fromFile(picture))
        assertEquals("已设置聊天背景", error("background"))
        assertArrayEquals(byteArrayOf(1, 2, 3), fetch(ui.background))
        // both kept with the conversation; the burnt message doesn't come back
        val reopened = reopen().uiState.value
        // The background and burn setting survive reopening, and no messages come back.
        assertEquals(Triple(ui.background, 1, emptyList<Any>()), Triple(reopened.background, reopened.burnAfterSeconds, reopened.messages))
        vm.setBurnAfter(0)
        assertEquals("已关闭阅后即焚", error("burn off"))
        vm.clearBackground()
        await("cleared") { ui.background.isEmpty() }

        say(aliceId, "find the needle"); say(bob.id, "hay")
        vm.exportChat()
        await("exported") { ui.exportContent != null }
        assertTrue(ui.exportContent!!.contains("alice: find the needle") && ui.exportContent!!.contains("bob: hay"))
        vm.clearExportContent()
        vm.openSearch()
        // Search ignores case, so NEEDLE finds the needle message; the result is read at once,
        // without waiting.
        vm.onSearchQueryChange("NEEDLE")
        assertEquals(listOf("find the needle"), ui.searchResults.map { it.content })
        vm.closeSearch()

        vm.nudge(bob.id)
        await("nudge") { ui.messages.any { it.type == "nudge" } }
        // nudgeText describes alice's own nudge from her side.
        assertEquals("我 拍了拍对方", vm.nudgeText(ui.messages.last()))
        vm.sendContactCard(bob.id, "bob")
        // The card's content is JSON that includes bob's username.
        await("card") { ui.messages.any { it.type == "contact_card" && "\"username\":\"bob\"" in it.content } }
    }

    @Test
    fun mediaIsUploadedWholeOrInChunksAndServedBack() {
        // A 1000-byte file is uploaded whole.
        val small = File.createTempFile("photo", ".jpg").apply { writeBytes(Random.nextBytes(1000)) }
        vm.uploadFromUri(Uri.fromFile(small), false)
        await("image") { ui.messages.any { it.type == "image" } }
        assertArrayEquals(small.readBytes(), fetch(ui.messages.last().file_url!!))

        // past 8 MiB the file goes in 2 MiB chunks, joined in order by the server
        val large = File.createTempFile("video", ".bin").apply { writeBytes(Random.nextBytes(9 * 1024 * 1024 + 5)) }
        // 9 MiB plus 5 bytes is sent as four full 2 MiB chunks plus one chunk of 1 MiB plus 5
        // bytes, and the longer wait below allows for this.
        vm.uploadFromUri(Uri.fromFile(large), true)
        await("large file", 20000) { ui.messages.size == 2 }
        assertArrayEquals(large.readBytes(), fetch(ui.messages.last().file_url!!))
    }

    @Test
    fun aRecordedVoiceMessageIsSentAsAReplyAndPlayed() {
        val asked = say(bob.id, "where are you?")
        // The reply target set here becomes reply_to_id on the next message sent.
        vm.startReply(shown(asked.id))
        vm.startRecording()
        assertTrue(ui.isRecording)
        vm.stopRecordingAndSend()
        assertFalse(ui.isRecording)
        await("voice") { ui.messages.any { it.type == "voice" && it.sender_id == aliceId } }
        assertEquals(asked.id, ui.messages.last().reply_to_id)
        val url = vm.resolveMediaUrl(ui.messages.last().file_url)!!
        // Robolectric's media player plays only sources it has info for, so the resolved URL is
        // registered with a 1000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        var player: ShadowMediaPlayer? = null
        // Captures the shadow of the player the view model creates.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        vm.playVoice(ui.messages.last().file_url)
        await("playing") { player?.state == ShadowMediaPlayer.State.STARTED }
        assertEquals(DataSource.toDataSource(url), player!!.dataSource)
    }

    @Test
    fun stickersAreUploadedCollectedListedAndSent() {
        val image = File.createTempFile("sticker", ".png").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        vm.uploadSticker(Uri.fromFile(image))
        await("uploaded") { ui.stickers.size == 1 }
        assertEquals("表情已添加", error("uploaded"))
        vm.sendSticker(ui.stickers.single())
        await("sent") { ui.messages.any { it.type == "sticker" } }
        assertArrayEquals(byteArrayOf(9, 8, 7), fetch(ui.messages.last().file_url!!))

        val theirs = say(bob.id, "[表情]", "sticker", "uploads/bobs.png")
        vm.collectSticker(theirs.file_url)
        await("collected") { ui.stickers.size == 2 }
        assertEquals("已添加到表情", error("collected"))
        // Collecting the same URL a second time is refused.
        vm.collectSticker(theirs.file_url)
        assertTrue(error("again").endsWith("已添加过该表情"))
    }

    @Test
    fun theGalleryCopiesSharesAndTellsWhenSavingFailed() {
        val image = Uri.fromFile(File.createTempFile("shared", ".jpg"))
        // Each action is run as a suspend function that takes a scope, and it completes before run
        // returns.
        fun run(action: Any) = runBlocking { @Suppress("UNCHECKED_CAST") (action as suspend (CoroutineScope) -> Unit)(this) }
        run(CopyImageAction(app, image, null))
        assertEquals(0, ShadowToast.shownToastCount()) // from Android 13 the system tells of the copy itself
        // before it, the app tells
        val sdk = Build.VERSION.SDK_INT
        // Sets the SDK to 32 for one run and restores the real value in finally, so later steps
        // see the real SDK.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try { run(CopyImageAction(app, image, null)) } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        assertEquals("图片已复制", ShadowToast.getTextOfLatestToast())
        // The clipboard's first item holds the image uri.
        assertEquals(image, app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).uri)
        run(ShareImageAction(app, "image/jpeg", image, null))
        // The started activity is the chooser, whose EXTRA_INTENT carries the image as
        // EXTRA_STREAM.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(image, chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(android.content.Intent.EXTRA_STREAM))
        run(SaveErrorToast(app, java.io.IOException("磁盘已满"), null))
        // The toast shows the exception's message after a save-failure prefix.
        assertEquals("保存失败：磁盘已满", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCallFromAPrivateChatRingsTheOtherMember() {
        bob.connect("call:incoming")
        vm.startCall(isVideo = false)
        // The call manager is taken from the app graph to read its state.
        val calls = get<CallManager>(graph.callManager)
        await("ringing") { calls.state.value.status == CallStatus.OUTGOING }
        assertEquals(bob.id to "bob", calls.state.value.peerId to calls.state.value.peerName)
        val ring = bob.next("call:incoming") as JSONObject
        // bob is rung by alice, and the call type is audio because isVideo was false.
        assertEquals(aliceId to "audio", ring.getString("from") to ring.getString("type"))
    }
}
