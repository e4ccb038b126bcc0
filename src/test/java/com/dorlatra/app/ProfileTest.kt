/*
 * Drives the Me tab and the screens it opens against the stub server, checking both what the UI
 * shows and what the server state ends up holding. Each test seeds users, sessions, call logs or
 * invite links in server.state, logs in through the app, then either taps Compose nodes or calls a
 * screen's view model directly. Because results arrive asynchronously, tests wait with await or
 * compose.waitUntil. Peer gives a user a second device, so sessions and saved accounts have
 * something to act on. Some tests stop the server partway through to reach the failure messages.
 * navigated is compared as an ordered list of route names, with "back" for each return.
 */
package com.dorlatra.app

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.dorlatra.app.feature.callhistory.CallHistoryViewModel
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.dorlatra.app.feature.profile.MyQrCodeViewModel
import com.dorlatra.app.feature.profile.ProfileViewModel
import com.dorlatra.stub.StubCallLog
import com.dorlatra.stub.register
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import session.SessionManager

class ProfileTest : AppTest() {
    /**
     * This is a getter, so the session manager is looked up from the graph each time it is read.
     * Tests use it for the current user, the login flag and the saved accounts.
     */
    private val session get() = get<SessionManager>(graph.sessionManager)

    /** Scrolls to the entry or button that reads [text] (in a list, or a dialog's) and taps it. */
    private fun tap(text: String) {
        val node = compose.onNodeWithText(text)
        // performScrollTo throws when the node has no scrollable ancestor, as with dialog buttons.
        // runCatching swallows that, and the click below still runs.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /**
     * Collects matches instead of asserting a single node. It returns false rather than failing
     * when nothing matches, and tolerates duplicates, which makes it usable inside waitUntil
     * loops. With substring set to true, text that only contains [text] also counts.
     */
    private fun shown(text: String, substring: Boolean = false) = compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theMeTabOpensItsEntriesLogsOutEverywhereAndSwitchesAccounts() {
        // Bob logs in before alice, so two accounts are saved on the device. The check after the
        // switch expects both of them.
        val bob = server.state.register("13800000002", "secret456", "bob")
        logInAs("13800000002", "secret456")
        val alice = logIn("13800000001", "alice")
        // Because the phone is already registered, Peer reuses bob and only logs in, which gives
        // him a second server session. The log-out-everywhere check later requires that this
        // session is gone too.
        Peer(server, "13800000002", "bob", "secret456") // bob's other device
        open("profile")
        // Each entry is tapped and then left, so navigated must alternate every route with "back"
        // in exactly this order.
        for (entry in listOf("alice", "钱包", "收藏", "通话记录", "我的二维码", "登录设备", "设置", "邀请好友", "添加账号")) {
            tap(entry)
            back()
        }
        assertEquals(
            listOf("profileEdit", "wallet", "favorites", "callHistory", "myQrCode", "sessions", "settingsHome", "inviteFriend", "addAccount")
                .flatMap { listOf(it, "back") },
            navigated,
        )

        // the account sheet: the saved account; the app reloads as bob's
        tap("切换账号")
        compose.waitUntil(15000) { shown("bob") }
        tap("bob")
        // Polls until the session reports bob's id as the current user.
        await("switched") { session.currentUser()?.id == bob.id }
        // Switching keeps both accounts saved; alice is not dropped.
        assertEquals(setOf(alice.id, bob.id), session.accounts.value.map { it.user.id }.toSet())
        compose.waitUntil(15000) { !shown("alice · 当前") } // the main flow anew, as bob's

        // log out of all devices, after the confirm dialog: the login screen
        open("profile")
        // After the switch, the profile marks bob's card as current.
        assertTrue(shown("bob · 当前"))
        tap("退出所有设备")
        tap("確定")
        // Both conditions must hold. The app has no current user, and the server keeps no session
        // for bob, including the one Peer opened.
        await("logged out everywhere") { session.currentUser() == null && server.state.sessions.values.none { it.userId == bob.id } }
        // Only bob leaves the saved accounts, and alice's entry stays.
        assertEquals(listOf(alice.id), session.accounts.value.map { it.user.id })
        // This text serves as the marker that the login screen is showing.
        compose.waitUntil(15000) { shown("忘记密码") }
    }

    @Test
    fun logOutEverywhereWithTheServerDownSaysSoAndStaysLoggedIn() {
        logIn("13800000001", "alice")
        open("profile")
        // Stopping the server before the taps makes the log-out request fail. The test then
        // expects an error message containing "退出失败", with the session still logged in.
        server.stop()
        tap("退出所有设备")
        tap("確定")
        compose.waitUntil(15000) { shown("退出失败", substring = true) }
        assertTrue(session.loggedIn.value)
    }

    @Test
    fun logOutOnTheMeTab() {
        logIn("13800000001", "alice")
        open("profile")
        tap("退出登录")
        // Lets the click's work settle in Compose before polling the session.
        compose.waitForIdle()
        await("logged out") { session.currentUser() == null }
    }

    @Test
    fun theEditScreenSavesNicknameAndSignature() {
        val alice = logIn("13800000001", "alice")
        open("profileEdit")
        // The phone is masked: 13800000001 is shown as 138****0001, keeping the first three and
        // last four digits.
        compose.onNodeWithText("138****0001").assertIsDisplayed()
        compose.onNodeWithText(alice.vxinId).assertIsDisplayed() // read-only

        tap("个性签名")
        // While the signature dialog is open it holds the only editable field, so
        // onNode(hasSetTextAction()) finds it without a tag. A second field would make onNode
        // fail.
        compose.onNode(hasSetTextAction()).performTextReplacement("今天也要开心")
        tap("保存")
        await("saved") { shown("已保存") }
        // alice is the server's user object, so reading bio checks the server's state directly.
        assertEquals("今天也要开心", alice.bio)
        // While the dialog is open the new text appears twice, once in the field and once in the
        // row. A count of one means only the row is left.
        compose.waitUntil(5000) { compose.onAllNodesWithText("今天也要开心").fetchSemanticsNodes().size == 1 } // the dialog has closed
        compose.onNodeWithText("今天也要开心").assertIsDisplayed()

        tap("昵称")
        compose.onNode(hasSetTextAction()).performTextReplacement("Alice W")
        tap("保存")
        // The nickname is checked on the server object first, then on screen.
        await("saved") { alice.username == "Alice W" }
        compose.waitUntil(15000) { shown("Alice W") }

        tap("我的二维码")
        // Only the QR tap is recorded, so nothing earlier on this screen navigated.
        assertEquals(listOf("myQrCode"), navigated)
    }

    @Test
    fun aDeviceTakenOfflineOnTheDevicesScreenLeavesTheList() {
        val alice = logIn("13800000001", "alice")
        val phone = Peer(server, "13800000001", "alice")
        // single picks alice's Peer session by its access token, and fails unless exactly one
        // matches.
        val other = server.state.sessions.values.single { it.userId == alice.id && it.accessToken == phone.token }
        // The list labels a session with its device name, or with its deviceId when the name is
        // blank, so the test looks for the same text.
        val name = other.device.ifBlank { other.deviceId }
        open("sessions")
        compose.waitUntil(15000) { shown(name) }
        // "本机" marks the app's own session, which is not the one taken offline.
        compose.onNodeWithText("本机").assertIsDisplayed()
        tap(name)
        tap("下线")
        await("offline") { server.state.sessions.values.none { it.id == other.id } }
        compose.waitUntil(15000) { !shown(name) }
        // After the removal, exactly one of alice's sessions remains: the app's own.
        assertEquals(1, server.state.sessions.values.count { it.userId == alice.id })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun uploadAnAvatarAndChangeThePhone() {
        val alice = server.state.register("13800000001", "secret123", "alice")
        logInAs("13800000001")
        // The avatar and phone changes go through the view model directly rather than through
        // taps.
        val vm = viewModel<ProfileViewModel>()

        // An 8x8 PNG is encoded in memory. The NATIVE graphics mode on this test gives real bitmap
        // encoding under Robolectric.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picture = File(app.cacheDir, "me.png").apply { writeBytes(png) }
        vm.uploadAvatar(Uri.fromFile(picture))
        // Waiting for uploadingAvatar to clear covers both success and failure, so the asserts
        // below decide which one happened.
        await("avatar") { !vm.uiState.value.uploadingAvatar }
        assertEquals(alice.avatar, session.currentUser()?.avatar)
        // server.files is keyed by the part of the avatar path after "uploads/". The stored bytes
        // must equal the PNG exactly, so the upload must not alter them.
        assertArrayEquals(png, server.files[alice.avatar.substringAfter("uploads/")]?.bytes)
        // the Me tab shows it: the picture in place of the initial
        open("profile")
        val card = hasAnyAncestor(hasTestTag("profileCard"))
        // The image sits inside the card's merged node, so the unmerged tree is searched to see
        // its content description and the "A" initial on their own.
        fun shownInCard(what: SemanticsMatcher) = compose.onAllNodes(what and card, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        compose.waitUntil(15000) { shownInCard(hasContentDescription("头像")) && !shownInCard(hasText("A")) }

        var closed = false
        // With a wrong password, the callback must not run, an error message is set, and the
        // server keeps the old phone.
        vm.changePhone("13900000009", "wrong-pass1") { closed = true }
        await("phone") { !vm.uiState.value.changingPhone }
        assertEquals("更换失败: 密码错误", vm.uiState.value.message)
        assertFalse(closed)
        assertEquals("13800000001", alice.phone)
    }

    @Test
    fun theEditScreenChangesThePhoneAfterThePassword() {
        val alice = logIn("13800000001", "alice")
        open("profileEdit")
        tap("手机号")
        compose.onNodeWithText("当前：13800000001").assertIsDisplayed()
        // Confirm stays disabled while the fields are empty.
        compose.onNodeWithText("确认换绑").assertIsNotEnabled()
        // fields[0] is the new phone and fields[1] the password, in the order the dialog's
        // editable nodes appear.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13900000009")
        fields[1].performTextReplacement("secret123")
        tap("确认换绑")
        await("phone") { alice.phone == "13900000009" }
        // The new number is masked the same way: 13900000009 becomes 139****0009.
        compose.waitUntil(15000) { shown("139****0009") } // the dialog has closed, the row shows the new number
        // The local session picks up the new phone as well.
        assertEquals("13900000009", session.currentUser()?.phone)
    }

    @Test
    fun myQrCodeIsShownAndAFriendScansIt() {
        val alice = logIn("13800000001", "alice")
        open("myQrCode")
        compose.waitUntil(15000) { compose.onAllNodesWithContentDescription("二维码").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("二维码").assertIsDisplayed()
        // The back arrow adds exactly one "back" to navigated.
        compose.onNodeWithContentDescription("返回").performClick()
        assertEquals(listOf("back"), navigated)

        // the code the screen shows, scanned on bob's phone: a friend request to alice
        val qr = viewModel<MyQrCodeViewModel>()
        await("qr") { !qr.uiState.value.loading }
        // qr holds the encoded image bytes. ImageIO decodes them, getRGB yields ARGB ints row by
        // row, and zxing binarizes them and reads back the QR text.
        val image = ImageIO.read(qr.uiState.value.qr!!.inputStream())
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val scanned = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
        server.state.register("13800000002", "secret456", "bob")
        // Bob is then logged in on this same app, so the scan happens as bob.
        logInAs("13800000002", "secret456")
        val scanner = viewModel<AddFriendViewModel>()
        // addByQrPayload turns the scanned text into a user detail, which must name alice.
        scanner.addByQrPayload(scanned)
        await("scanned") { scanner.uiState.value.scannedUserDetail != null }
        assertEquals("alice", scanner.uiState.value.scannedUserDetail?.username)
        scanner.sendRequestFromScanned(alice.id)
        // Sending the request adds alice's id to sentIds.
        await("request") { alice.id in scanner.uiState.value.sentIds }
    }

    @Test
    fun myQrCodeThatCantBeHadSaysSo() {
        logIn("13800000001", "alice")
        server.stop()
        open("myQrCode")
        compose.waitUntil(15000) { shown("二维码加载失败", substring = true) }
        // With the server down, no QR image node may exist at all.
        assertEquals(0, compose.onAllNodesWithContentDescription("二维码").fetchSemanticsNodes().size)
    }

    @Test
    fun inviteFriendShowsMyCodeAndTheFriendsItBrought() {
        val alice = server.state.register("13800000001", "secret123", "alice")
        // Bob registers with alice's invite code and carol without one. The screen must therefore
        // count 1 and list bob only.
        server.state.register("13800000002", "secret456", "bob", alice.inviteCode)
        server.state.register("13800000003", "secret789", "carol")
        logInAs("13800000001")
        open("inviteFriend")
        compose.waitUntil(15000) { shown(alice.inviteCode) }
        assertTrue(shown("已成功邀请 1 位好友"))
        assertTrue(shown("bob"))
        assertFalse(shown("carol"))
        tap("复制")
        compose.waitUntil(5000) { shown("已复制") }
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The copy button places exactly the invite code on the system clipboard.
        assertEquals(alice.inviteCode, clipboard!!.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun callHistoryListsMyCallsLatestFirstAndARowOpensThePeersChat() {
        val alice = server.state.register("13800000001", "secret123", "alice")
        val bob = server.state.register("13800000002", "secret456", "bob")
        val carol = server.state.register("13800000003", "secret789", "carol")
        // The last two fields are read as a duration in seconds and a time. 30 is shown as "0:30",
        // and the call at 2_000 comes before the one at 1_000.
        server.state.callLogs += StubCallLog("k1", alice.id, bob.id, "audio", 30, 1_000)
        server.state.callLogs += StubCallLog("k2", carol.id, alice.id, "video", 5, 2_000)
        // This log is between bob and carol only, so it must not appear. Otherwise rows would hold
        // a third name.
        server.state.callLogs += StubCallLog("k3", bob.id, carol.id, "audio", 9, 3_000)
        server.state.befriend(alice.id, bob.id)
        logInAs("13800000001")
        open("callHistory")
        compose.waitUntil(15000) { shown("bob") }
        val rows = compose.onAllNodes(hasText("carol") or hasText("bob")).fetchSemanticsNodes()
            .map { node -> node.config[SemanticsProperties.Text].map { it.text }.first { it == "carol" || it == "bob" } }
        assertEquals(listOf("carol", "bob"), rows)
        assertTrue(shown("视频通话 · 0:05"))
        assertTrue(shown("语音通话 · 0:30"))

        tap("bob")
        // the server's answer comes on the main looper, the chat opens on the next frame
        await("chat opened") { compose.waitForIdle(); navigated.isNotEmpty() }
        // The route must name the private conversation the stub holds for alice and bob.
        val chat = server.state.privateConversation(alice.id, bob.id)
        assertEquals(listOf("chat/${chat.id}"), navigated)
    }

    @Test
    fun callHistoryErrorGoesAfterTwoAndAHalfSeconds() {
        logIn("13800000001", "alice")
        server.stop()
        open("callHistory")
        compose.waitUntil(15000) { shown("加载失败", substring = true) }
        // Moves the Compose clock 2600 ms, 100 ms past the 2.5 s the error should stay visible.
        compose.mainClock.advanceTimeBy(2600)
        compose.waitUntil(5000) { !shown("加载失败", substring = true) }
    }
}
