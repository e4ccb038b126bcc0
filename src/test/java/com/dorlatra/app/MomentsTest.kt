package com.dorlatra.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import com.dorlatra.app.feature.moments.MomentsViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.test.performScrollTo

class MomentsTest : AppTest() {
    private lateinit var bob: Peer
    private lateinit var carol: Peer
    private lateinit var alice: Peer
    /**
     * alice is also a Peer so tests can call the API as her.
     */
    private val me get() = alice.id

    @Before
    fun logIn() {
        bob = Peer(server, "13800000002", "bob")
        carol = Peer(server, "13800000003", "carol")
        alice = Peer(server, "13800000001", "alice")
        server.state.befriend(me, bob.id)
        server.state.befriend(me, carol.id)
        // The app logs in only after the peers exist and are friends.
        logInAs("13800000001")
    }

    /**
     * Ready only once loading is over and a non-negative total has been read.
     */
    private fun moments() = viewModel<MomentsViewModel>().apply { await("timeline") { !uiState.value.loading && uiState.value.total >= 0 } }

    private fun Peer.moment(content: String, vararg images: String) =
        json(post("api/moments", JSONObject().put("content", content).put("images", JSONArray(images.toList())))).getString("id")

    /**
     * A limit of 50 covers every moment these tests post.
     */
    private fun Peer.sees(): List<String> = array(get("api/moments?limit=50&offset=0")).let { a -> List(a.length()) { a.getJSONObject(it).getString("content") } }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun see(text: String) = compose.waitUntil(15000) { shown(text) }

    /**
     * Scrolls the node into view where it can. Nodes outside a scrollable list make that fail,
     * which is ignored.
     */
    private fun click(text: String) = compose.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()

    /** Waits for what the shown screen does (its effects run as it recomposes). */
    private fun until(what: String, done: () -> Boolean) = await(what) { compose.waitForIdle(); done() }

    private fun type(text: String) = compose.onNode(hasSetTextAction()).performTextInput(text)

    /** Picks [file] in the system's image picker that the "＋" tile opens. */
    private fun pickImage(file: File) {
        click("＋")
        // The tile must have started a content picker for result. Its result is then fed back as
        // the chosen file.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        compose.waitForIdle()
    }

    private fun picked() = compose.onAllNodesWithContentDescription("已选图片").fetchSemanticsNodes().size

    private fun image(vararg bytes: Byte) = File.createTempFile("pic", ".jpg").apply { writeBytes(bytes) }

    /** A real image stored at the stand-in: the timeline's image cells describe themselves ("图片") once it has loaded. */
    private fun png() = server.files.put(
        ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray(),
        "image/png", "p.png",
    )

    /** Publishes on the compose screen, as a user does; back on the timeline when done. */
    private fun publish(content: String, visibility: String = "公开", vararg chosen: String) {
        open("momentCompose")
        type(content)
        click(visibility)
        if (chosen.isNotEmpty()) {
            // The chooser button's label depends on the visibility picked. It shows (0) before any
            // choice.
            click(if (visibility == "部分可见") "选择可见好友 (0)" else "选择不给谁看 (0)")
            chosen.forEach { see(it); click(it) }
            click("确定 (${chosen.size})")
        }
        // Counts navigations so far, so that only a new one after publishing ends the wait.
        val before = navigated.size
        click("发表")
        until("published") { navigated.size > before }
        assertEquals("back", navigated.last())
    }

    @Test
    fun aMomentPublishedWithTextAndAnImageIsLikedAndCommentedByAFriendAndTheAuthorIsNotified() {
        open("momentCompose")
        type("holiday")
        pickImage(image(9, 9))
        pickImage(image(1, 2, 3))
        assertEquals(2, picked())
        // Removes the first picked image, leaving the 1, 2, 3 file that is checked below.
        compose.onAllNodesWithText("✕").onFirst().performClick()
        assertEquals(1, picked())
        click("发表")
        until("published") { navigated == listOf("back") }
        val posted = JSONArray(bob.get("api/moments?limit=1&offset=0")).getJSONObject(0)
        assertEquals("holiday", posted.getString("content"))
        assertEquals(1, posted.getJSONArray("images").length())
        val file = server.files[posted.getJSONArray("images").getString(0).substringAfterLast('/')]!!
        assertArrayEquals(byteArrayOf(1, 2, 3), file.bytes)

        // From here the app is bob's.
        logInAs("13800000002") // bob, on his timeline
        open("moments")
        see("holiday")
        click("赞")
        see("❤ bob")
        click("评论")
        type("nice")
        click("发送")
        see("nice")
        assertEquals(listOf("bob"), bob.json(bob.get("api/moments/${posted.getString("id")}")).getJSONArray("comments").let { c -> List(c.length()) { c.getJSONObject(it).getString("username") } })

        logInAs("13800000001") // alice again: the bell shows the two, the sheet lists them
        open("moments")
        // One like and one comment, counted on the bell.
        see("2")
        compose.onNodeWithContentDescription("互动消息").performClick()
        see("评论：nice")
        assertTrue(shown("赞了你的朋友圈"))
        // Opening the sheet marks both notifications read.
        await("read") { alice.json(alice.get("api/moments/notifications/unread-count")).getInt("count") == 0 }
    }

    @Test
    fun onlyTheChosenFriendsOrAllButThemSeeAMomentAndEmptyOnesAreNotSent() {
        publish("only bob", "部分可见", "bob")
        publish("not bob", "不给谁看", "bob")
        assertEquals(listOf("only bob"), bob.sees())
        assertEquals(listOf("not bob"), carol.sees())
        // dave is no one's friend and sees nothing.
        assertEquals(emptyList<String>(), Peer(server, "13800000004", "dave").sees())

        open("momentCompose")
        click("发表")
        see("请输入内容或选择图片")
        // An empty moment is not sent. The screen stays, so only the two earlier backs are
        // recorded.
        assertEquals(listOf("back", "back"), navigated)
        compose.onNodeWithContentDescription("返回").performClick()
        assertEquals(listOf("back", "back", "back"), navigated)
    }

    @Test
    fun theTimelineShowsMyAndMyFriendsMomentsAndTheNextPageOnScroll() {
        // Posts 25 moments. The oldest, "bob 0", can be reached only after further pages load.
        repeat(25) { bob.moment("bob $it") }
        Peer(server, "13800000004", "dave").moment("a stranger's")
        open("moments")
        see("bob 24")
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        compose.waitUntil(15000) {
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("bob 0")) }.isSuccess
        }
        // dave is not a friend, so his moment never shows.
        assertFalse(shown("a stranger's"))
        compose.onNodeWithContentDescription("发表朋友圈").performClick()
        assertEquals(listOf("momentCompose"), navigated)
    }

    @Test
    fun oneUsersTimelineHoldsOnlyTheirMoments() {
        bob.moment("bob's")
        carol.moment("carol's")
        val vm = moments()
        vm.openUser(carol.id)
        // Waits for exactly one moment, since loading ending alone may come before carol's list
        // replaces the timeline.
        await("carol's moments") { !vm.uiState.value.loading && vm.uiState.value.moments.size == 1 }
        assertEquals("carol's", vm.uiState.value.moments.single().content)
    }

    @Test
    fun likeUnlikeCommentReplyAndDeleteOnTheTimeline() {
        bob.moment("bob's")
        val id = JSONArray(bob.get("api/moments?limit=1&offset=0")).getJSONObject(0).getString("id")
        bob.post("api/moments/$id/comments", JSONObject().put("content", "first"))
        open("moments")
        see("bob's")
        click("赞")
        see("已赞")
        click("已赞")
        see("赞")
        assertEquals(0, bob.json(bob.get("api/moments/$id")).getInt("likeCount"))
        // each like refreshes the moment from the server: those answers land before the next tap
        val settle = System.currentTimeMillis() + 500
        // Waits at least 500 ms with the screen idle before tapping on.
        await("refreshed") { compose.waitForIdle(); System.currentTimeMillis() > settle && shown("赞") }

        click("first") // a reply to bob's comment
        see("回复 bob")
        type("thanks")
        click("发送")
        see("thanks")
        compose.onNodeWithText("thanks").performTouchInput { longClick() }
        see("确定删除这条评论吗？")
        click("删除")
        compose.waitUntil(15000) { !shown("thanks") }
        // Only bob's "first" is left after the reply is deleted.
        assertEquals(1, bob.json(bob.get("api/moments/$id")).getInt("commentCount"))

        compose.onNodeWithText("bob's").performTouchInput { longClick(Offset(width / 2f, 4f)) }
        compose.waitForIdle()
        // No delete offer appears on a moment by someone else.
        assertFalse(shown("删除动态")) // not mine

        publish("mine")
        see("mine") // the timeline I came back to shows it
        // a like after the timeline opened: the bell counts it on pull to refresh
        bob.post("api/moments/${server.state.moments.values.single { it.content == "mine" }.id}/like")
        compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        compose.waitUntil(15000) { compose.onAllNodes(hasContentDescription("互动消息") and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("mine").performTouchInput { longClick(Offset(width / 2f, 4f)) }
        see("确定删除这条朋友圈吗？")
        click("删除")
        compose.waitUntil(15000) { !shown("mine") }
        assertEquals(listOf("bob's"), bob.sees())
    }

    @Test
    fun deletingAnothersMomentFailsWithTheServersReason() {
        bob.moment("bob's")
        val vm = moments()
        vm.deleteMoment(vm.uiState.value.moments.single())
        await("error") { vm.uiState.value.error != null }
        assertEquals("删除失败: 只能删除自己的动态", vm.uiState.value.error)
    }

    @Test
    fun allCommentsThatFailToLoadShowWhyAndKeepTheShownComments() {
        val id = bob.moment("bob's")
        bob.post("api/moments/$id/comments", JSONObject().put("content", "first"))
        val vm = moments()
        // With the moment gone, the server answers not found.
        server.state.moments.clear() // gone at the server meanwhile
        vm.loadAllComments(vm.uiState.value.moments.single())
        await("error") { vm.uiState.value.error != null }
        assertEquals("加载评论失败: 动态不存在", vm.uiState.value.error)
        // The failed load keeps both the shown comments and the count.
        assertEquals(listOf("first") to 1, vm.uiState.value.moments.single().let { m -> m.comments.map { it.content } to m.commentCount })
    }

    @Test
    fun theErrorDialogShowsTheErrorUntilDismissed() {
        bob.moment("bob's")
        open("moments")
        see("bob's")
        server.state.moments.clear() // gone at the server meanwhile
        click("赞")
        see("提示")
        click("确定")
        compose.waitUntil(15000) { !shown("提示") }
    }

    @Test
    fun othersSeeOnlyTheDaysChosenInTheVisibilitySetting() {
        publish("today")
        publish("last week")
        // 7 × 86400 = 604,800 seconds, one week back.
        server.state.moments.values.first { it.content == "last week" }.createdAt -= 7 * 86400L
        open("moments")
        compose.onNodeWithContentDescription("朋友圈设置").performClick()
        click("最近三天")
        await("saved") { server.state.settingsOf(me).momentsVisibleDays == 3 }
        assertEquals(listOf("today"), bob.sees())
        compose.onNodeWithContentDescription("朋友圈设置").performClick()
        // A single check mark shows the saved choice.
        compose.waitUntil(15000) { compose.onAllNodesWithText("✓").fetchSemanticsNodes().size == 1 }
        click("全部")
        await("all") { server.state.settingsOf(me).momentsVisibleDays == 0 }
        assertEquals(listOf("today", "last week"), bob.sees())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGalleryOpensAtTheTappedImagePagesBySwipeAndATapClosesIt() {
        bob.moment("pictures", png(), png())
        open("moments")
        see("pictures")
        compose.waitUntil(15000) { compose.onAllNodesWithContentDescription("图片").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("图片").onFirst().performClick()
        see("1/2")
        // Pages are the image nodes inside the dialog, not the timeline cells behind it.
        val page = compose.onAllNodes(hasContentDescription("图片") and hasAnyAncestor(isDialog())).onFirst()
        page.performTouchInput { swipeLeft() }
        see("2/2")
        compose.onAllNodes(hasContentDescription("图片") and hasAnyAncestor(isDialog())).onFirst().performClick()
        compose.waitUntil(15000) { !shown("2/2") }
    }
}
