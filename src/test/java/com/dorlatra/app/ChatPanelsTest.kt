/*
 * Exercises the chat's input bar and its panels through the Compose UI against the test server.
 * Alice is logged in on the app, and bob is a befriended peer driven only through REST. The
 * @Before step logs alice in, befriends bob and has bob open their private chat, so each test
 * starts with chatId set. Tests type, click and long-press on screen, then check the server's
 * message list, conversation state or REST replies, as well as the text shown. say writes messages
 * into the server directly, skipping the UI, to give the chat something to show.
 */
package com.dorlatra.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.robolectric.Shadows.shadowOf
import android.os.Bundle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.wallet.WalletViewModel
import com.dorlatra.stub.StubMessage
import com.dorlatra.stub.deliver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowSettings
import app.capture.ScreenCaptureEvents
import com.dorlatra.app.core.capture.ScreenCaptureService
import java.io.File

/** The chat's input bar: its emoji and sticker panel, its functions panel and their dialogs, the reply and multi-select bars. */
class ChatPanelsTest : AppTest() {
    /**
     * All three are set in logInAliceBesideBob before each test; reading one before that throws.
     */
    private lateinit var bob: Peer
    private lateinit var aliceId: String
    private lateinit var chatId: String

    @Before
    fun logInAliceBesideBob() {
        aliceId = logIn("13800000001", "alice").id
        bob = Peer(server, "13800000002", "bob")
        server.state.befriend(aliceId, bob.id)
        // Bob creates the private chat, so the conversation exists before any test opens it.
        chatId = bob.json(bob.post("api/conversations/private", JSONObject().put("userId", aliceId))).getString("id")
    }

    /**
     * Builds a text message with the server's next id, looking up the sender's username in
     * server.state.users; the !! throws for an unknown sender. The delivered message is returned,
     * so a test can reply to it by id.
     */
    private fun say(from: String, text: String) = server.deliver(
        StubMessage(server.state.nextMessageId(), chatId, from, server.state.users[from]!!.username, "text", text)
    )

    private fun seen(text: String) = await(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) = await("$text gone") { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * The route carries the chat id in its path, with the title, type and bob's id as query
     * parameters.
     */
    private fun openChat() = open("chat/$chatId?title=bob&type=private&peerUserId=${bob.id}")

    /**
     * Tops up alice's wallet through WalletViewModel and waits until a rechargeMessage is set, so
     * later red packets and transfers have coins to spend.
     */
    private fun recharge(coins: Int) = viewModel<WalletViewModel>().apply { recharge(coins); await("recharge") { uiState.value.rechargeMessage != null } }

    @Test
    fun theEmojiPanelTypesEmojiAndSendsOneOfMyStickers() {
        // The sticker file holds three bytes; only its upload and sending are checked.
        val image = File.createTempFile("sticker", ".png").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        viewModel<ChatViewModel>(Bundle().apply { putString("conversationId", chatId) }).apply {
            uploadSticker(Uri.fromFile(image))
            // uploadSticker reports its outcome in uiState.error, so the wait compares that field
            // with the notice text.
            await("uploaded") { uiState.value.error == "表情已添加" }
        }
        openChat()
        compose.onNodeWithContentDescription("表情").performClick()
        compose.onNodeWithContentDescription("输入消息").performTextInput("ok")
        // The emoji is appended to the typed text, so the message sent is ok😂.
        click("😂")
        click("发送")
        await("emoji sent") { server.state.messages.any { it.content == "ok😂" } }

        click("我的表情")
        // A substring match picks the uploaded sticker's tile. Sending it posts a sticker message
        // from alice and closes the panel.
        compose.onNode(hasContentDescription("表情 st", substring = true)).performClick()
        await("sticker sent") { server.state.messages.any { it.type == "sticker" && it.sender_id == aliceId } }
        gone("我的表情")
    }

    @Test
    fun aRedPacketIsSentFromTheFunctionsPanelAndOpenedAfterThePeerClaimedIt() {
        // 100 coins cover the 30-coin packet sent below, but the amount typed first is over the
        // allowed range.
        recharge(100)
        openChat()
        compose.onNodeWithContentDescription("更多功能").performClick()
        click("红包")
        // 20001 is refused with a message naming the range 1-20000. The field is then replaced
        // with 30, and the send succeeds.
        compose.onNodeWithText("总金额（金币）").performTextInput("20001")
        compose.onNodeWithText("祝福语").performTextInput("新年快乐")
        click("塞钱进红包")
        seen("金额范围 1-20000 金币")
        compose.onNodeWithText("20001").performTextReplacement("30")
        click("塞钱进红包")
        await("sent") { server.state.messages.any { it.type == "red_packet" } }
        // The packet id is read from the message's JSON content; single fails if more than one red
        // packet was sent.
        val packetId = JSONObject(server.state.messages.single { it.type == "red_packet" }.content).getString("packetId")
        seen("🧧 新年快乐")

        // Bob claims the only share before alice opens the packet. The detail therefore shows 1/1
        // claimed, bob as claimer and the all-gone notice.
        bob.post("api/redpackets/$packetId/claim")
        click("🧧 新年快乐")
        seen("已领 1/1 个")
        seen("bob")
        seen("手慢了，红包已被领完")
        click("关闭")
        gone("已领 1/1 个")
    }

    @Test
    fun aTransferGoesToThePeerOfAPrivateChat() {
        recharge(100)
        openChat()
        compose.onNodeWithContentDescription("更多功能").performClick()
        click("转账")
        compose.onNodeWithText("金额").performTextInput("25")
        compose.onNodeWithText("备注").performTextInput("lunch")
        click("确认转账")
        await("transferred") { server.state.messages.any { it.type == "transfer" && it.sender_id == aliceId } }
        // The transfer's content is JSON whose amount must be 25, and the bubble shows it.
        assertEquals(25, JSONObject(server.state.messages.single { it.type == "transfer" }.content).getInt("amount"))
        seen("转账 25")
    }

    @Test
    fun theReplyBarQuotesAMessageAndTheMultiSelectBarDeletesTheChosen() {
        // hi is kept so that the reply's reply_to_id can be checked against its id.
        val hi = say(bob.id, "hi")
        say(bob.id, "second")
        openChat()
        seen("second")
        compose.onNodeWithText("hi").performTouchInput { longClick() }
        // The reply bar quotes the sender's name and the text.
        click("回复")
        seen("回复 bob: hi")
        compose.onNodeWithContentDescription("输入消息").performTextInput("hello")
        click("发送")
        // The sent message carries hi's id in reply_to_id, and the quote bar goes away once it is
        // sent.
        await("reply sent") { server.state.messages.any { it.content == "hello" && it.reply_to_id == hi.id } }
        gone("回复 bob: hi")

        compose.onNodeWithText("second").performTouchInput { longClick() }
        click("多选")
        // Multi-select starts with the long-pressed message already chosen, so the count is 1.
        seen("已选 1 条")
        // the selection circle at the row's start
        compose.onNode(hasClickAction() and hasAnyDescendant(hasText("hi"))).performTouchInput { click(Offset(23.dp.toPx(), centerY)) }
        seen("已选 2 条")
        // Deleting both removes them from the list, and the server records the deletion in the
        // conversation's deletedFor.
        click("删除")
        gone("second")
        gone("hi")
        gone("已选 2 条")
        assertTrue(server.state.conversations[chatId]!!.deletedFor.isNotEmpty())
    }

    @Test
    fun theBurnTimerIsSetFromTheFunctionsPanel() {
        openChat()
        compose.onNodeWithContentDescription("更多功能").performClick()
        click("阅后即焚")
        // Choosing 30 seconds sets burnAfter to 30 at the server and ticks the option; finishing
        // closes the sheet along with its explanation.
        click("30 秒")
        await("timer") { server.state.conversations[chatId]!!.burnAfter == 30 }
        seen("✓")
        click("完成")
        gone("消息被对方阅读后按所选时长自动焚毁。")
    }

    @Test
    fun anImagePickedOnTheFunctionsPanelIsUploadedAndShown() {
        val image = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        openChat()
        compose.onNodeWithContentDescription("更多功能").performClick()
        click("图片")
        // The picker's launch is taken from the shadow activity and answered with RESULT_OK and
        // the temp file's Uri.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The upload leaves one message from alice with a file_url and type image. Its bubble is
        // found by its description, and tapping it opens a gallery of one.
        await("uploaded") { server.state.messages.any { it.sender_id == aliceId && it.file_url != null } }
        assertEquals("image", server.state.messages.single { it.sender_id == aliceId }.type)
        await("shown") { compose.onAllNodesWithContentDescription("图片").fetchSemanticsNodes().isNotEmpty() }
        // tapped, it opens in the gallery
        compose.onNodeWithContentDescription("图片").performClick()
        seen("1/1")
    }

    @Test
    fun screenSharingStartsTheCaptureAndSendsItsScreenshotAsAnImage() {
        // The shadow settings report overlay permission as granted before sharing starts.
        ShadowSettings.setCanDrawOverlays(true)
        openChat()
        compose.onNodeWithContentDescription("更多功能").performClick()
        click("屏幕共享")
        val capture = shadowOf(activity).nextStartedActivityForResult
        // The capture consent is answered with RESULT_OK and an empty Intent.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        // the app's other services started before; the capture is the one with the grant
        val service = generateSequence { shadowOf(activity).nextStartedService }.first { it.component?.className == ScreenCaptureService::class.java.name }
        // The result code must be passed on under result_code; 0 is returned only when the extra
        // is missing.
        assertEquals(Activity.RESULT_OK, service.getIntExtra("result_code", 0))
        // the service's screenshot goes to this chat as an image
        ScreenCaptureEvents.screenshots.tryEmit(File.createTempFile("screenshot", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        await("uploaded") { server.state.messages.any { it.sender_id == aliceId && it.type == "image" } }
    }

    @Test
    fun theMessageMenuForwardsAndPinsAndTheSearchFindsAMessage() {
        // Carol is a second friend with her own private chat with alice, and that chat is the
        // forward target.
        val carol = Peer(server, "13800000003", "carol")
        server.state.befriend(aliceId, carol.id)
        val carolsChat = carol.json(carol.post("api/conversations/private", JSONObject().put("userId", aliceId))).getString("id")
        say(bob.id, "hi")
        say(bob.id, "second")
        say(aliceId, "mine")
        openChat()
        seen("mine")
        compose.onNodeWithText("hi").performTouchInput { longClick() }
        click("转发")
        seen("carol")
        click("carol")
        click("发送")
        // Forwarding creates a message with the same content in carol's chat.
        await("forwarded") { server.state.messages.any { it.conversation_id == carolsChat && it.content == "hi" } }

        // my own messages can be pinned
        compose.onNodeWithText("mine").performTouchInput { longClick() }
        click("置顶")
        // The pin bar shows sender and text, and bob can read the pin through the pins API.
        seen("alice: mine")
        assertTrue(bob.get("api/conversations/$chatId/pins").contains("\"mine\""))
        // and edited: the dialog holds its text; saved, the bubble and the server have the new one
        compose.onNodeWithText("mine").performTouchInput { longClick() }
        click("编辑")
        // The edit field is the node with a set-text action that holds mine; once saved, the
        // server's message has edited = 1.
        compose.onNode(hasSetTextAction() and hasText("mine")).performTextReplacement("mine, edited")
        click("保存")
        seen("mine, edited")
        assertTrue(server.state.messages.any { it.content == "mine, edited" && it.edited == 1 })

        // The search button and field are found by test tag, and choosing the hit makes the result
        // row go away.
        compose.onNodeWithTag("chat-search-btn").performClick()
        compose.onNodeWithTag("chat-search-input").performTextInput("sec")
        click("bob: second")
        gone("bob: second")
    }

    @Test
    fun aMessageIsScheduledFromTheFunctionsPanelListedAndCancelled() {
        // Times use the device's default locale and zone. minutes * 60_000L is a Long, so the
        // product cannot overflow Int.
        val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
        fun inMinutes(minutes: Int) = format.format(java.util.Date(System.currentTimeMillis() + minutes * 60_000L))
        // A REST client for alice herself, used to read her scheduled messages at the server.
        val alice = Peer(server, "13800000001", "alice")
        openChat()
        compose.onNodeWithContentDescription("更多功能").performClick()
        click("定时发送")
        compose.onNodeWithText("消息内容").performTextInput("good night")
        compose.onNodeWithText("发送时间").performTextReplacement(inMinutes(5))
        click("确认定时")
        // A time five minutes ahead is refused, since it must be at least 15 minutes away; 60
        // minutes ahead is accepted.
        seen("发送时间需在 15 分钟后")
        compose.onNodeWithText("发送时间").performTextReplacement(inMinutes(60))
        click("确认定时")
        seen("已设置定时发送")
        await("scheduled") { alice.get("api/messages/scheduled").contains("good night") }

        compose.onNodeWithContentDescription("更多功能").performClick()
        click("定时发送")
        // Reopening the dialog lists the scheduled message. Cancelling removes it from the server
        // and then from the list.
        await("listed") { compose.onAllNodes(hasText("good night", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        click("取消定时")
        await("cancelled") { !alice.get("api/messages/scheduled").contains("good night") }
        await("unlisted") { compose.onAllNodes(hasText("good night", substring = true)).fetchSemanticsNodes().isEmpty() }
        click("关闭")
    }

    @Test
    fun theMemberPickerOfMyGroupMentionsAMemberOrEveryone() {
        val alice = Peer(server, "13800000001", "alice")
        val body = JSONObject().put("name", "项目组").put("memberIds", org.json.JSONArray(listOf(bob.id)))
        // Alice creates the group with bob through REST.
        val group = alice.json(alice.post("api/groups", body)).getString("id")
        open("chat/$group?title=项目组&type=group")
        // The member picker offers an everyone row. Picking bob closes the picker, and the message
        // sent with hi contains @bob.
        compose.onNodeWithContentDescription("@成员").performClick()
        seen("所有人")
        click("bob")
        gone("选择提醒的人")
        compose.onNodeWithContentDescription("输入消息").performTextInput("hi")
        click("发送")
        await("mentioned") { server.state.messages.any { it.conversation_id == group && "@bob" in it.content && "hi" in it.content } }
    }
}
