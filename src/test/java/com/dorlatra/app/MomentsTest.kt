package com.dorlatra.app

import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.moments.ui.ImageGalleryContent
import app.moments.ui.NotifSheetContent
import app.moments.ui.VisibilityRangeContent
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import com.dorlatra.app.feature.moments.MomentsViewModel
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class MomentsTest : AppTest() {
    private lateinit var bob: Peer
    private lateinit var carol: Peer
    private lateinit var alice: Peer
    private val me get() = alice.id

    @Before
    fun logIn() {
        bob = Peer(server, "13800000002", "bob")
        carol = Peer(server, "13800000003", "carol")
        alice = Peer(server, "13800000001", "alice")
        server.state.befriend(me, bob.id)
        server.state.befriend(me, carol.id)
        logInAs("13800000001")
    }

    private fun moments() = viewModel<MomentsViewModel>().apply { await("timeline") { !uiState.value.loading && uiState.value.total >= 0 } }

    private fun Peer.moment(content: String) = json(post("api/moments", JSONObject().put("content", content))).getString("id")

    private fun Peer.sees(): List<String> = array(get("api/moments?limit=50&offset=0")).let { a -> List(a.length()) { a.getJSONObject(it).getString("content") } }

    private fun publish(content: String, visibility: String = "public", vararg chosen: String, images: List<Uri> = emptyList()) =
        viewModel<MomentComposeViewModel>().apply {
            onContentChange(content)
            addImages(images)
            setVisibility(visibility)
            chosen.forEach { toggleVisibleTo(it) }
            publish()
            await("publish") { !uiState.value.publishing }
        }

    @Test
    fun timelineOfMyAndMyFriendsMomentsIsPagedWithTheCount() {
        repeat(25) { bob.moment("bob $it") }
        Peer(server, "13800000004", "dave").moment("a stranger's")
        val vm = moments()
        await("count") { vm.uiState.value.total == 25 }
        assertEquals(20, vm.uiState.value.moments.size)
        assertEquals("bob 24", vm.uiState.value.moments.first().content)
        vm.loadMore()
        await("next page") { vm.uiState.value.reachedEnd }
        assertEquals(List(25) { "bob ${24 - it}" }, vm.uiState.value.moments.map { it.content })

        carol.moment("carol's")
        vm.openUser(carol.id)
        await("carol's moments") { !vm.uiState.value.loading && vm.uiState.value.moments.size == 1 }
        assertEquals("carol's", vm.uiState.value.moments.single().content)
    }

    @Test
    fun publishTextAndImagesToAllOnlyChosenOrAllButChosenFriends() {
        val image = File.createTempFile("pic", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val vm = publish("holiday", images = listOf(Uri.fromFile(image)))
        assertTrue(vm.uiState.value.done)
        val posted = JSONArray(bob.get("api/moments?limit=1&offset=0")).getJSONObject(0)
        assertEquals("holiday", posted.getString("content"))
        val file = server.files[posted.getJSONArray("images").getString(0).substringAfterLast('/')]!!
        assertArrayEquals(byteArrayOf(1, 2, 3), file.bytes)

        publish("only bob", "include", bob.id)
        publish("not bob", "exclude", bob.id)
        assertEquals(listOf("only bob", "holiday"), bob.sees())
        assertEquals(listOf("not bob", "holiday"), carol.sees())
        assertEquals(emptyList<String>(), Peer(server, "13800000004", "dave").sees())
        assertEquals(listOf("not bob", "only bob", "holiday"), moments().uiState.value.moments.map { it.content })

        val empty = publish("  ")
        assertFalse(empty.uiState.value.done)
        assertEquals("请输入内容或选择图片", empty.uiState.value.error)
    }

    @Test
    fun likeUnlikeCommentAndDeleteAndTheAuthorIsNotified() {
        bob.moment("bob's")
        val vm = moments()
        val moment = vm.uiState.value.moments.single()
        vm.toggleLike(moment)
        await("liked") { vm.uiState.value.moments.single().likes.map { it.username } == listOf("alice") }
        assertTrue(vm.uiState.value.moments.single().liked)
        vm.comment(moment, "  ", null)
        vm.comment(moment, "nice", null)
        await("commented") { vm.uiState.value.moments.single().commentCount == 1 }
        assertEquals(2, bob.json(bob.get("api/moments/notifications/unread-count")).getInt("count"))
        val items = bob.json(bob.get("api/moments/notifications?limit=30&offset=0")).getJSONArray("items")
        assertEquals(listOf("comment" to "nice", "like" to ""), List(2) { items.getJSONObject(it).let { n -> n.getString("type") to n.getString("commentContent") } })

        vm.deleteComment(moment, vm.uiState.value.moments.single().comments.single())
        vm.toggleLike(moment)
        await("unliked, comment gone") { vm.uiState.value.moments.single().let { !it.liked && it.commentCount == 0 } }
        assertEquals(0, bob.json(bob.get("api/moments/${moment.id}")).getInt("likeCount"))

        vm.deleteMoment(moment)
        await("error") { vm.uiState.value.error != null }
        assertEquals("删除失败: 只能删除自己的动态", vm.uiState.value.error)
        publish("mine")
        val mine = moments()
        mine.deleteMoment(mine.uiState.value.moments.first { it.content == "mine" })
        await("deleted") { mine.uiState.value.moments.none { it.content == "mine" } }
        assertEquals(listOf("bob's"), bob.sees())
    }

    /** Shows one of the timeline's pieces in MainActivity, as the timeline shows it (the screen waits for its merged classes). */
    private fun show(content: @Composable () -> Unit) {
        activity.setContent { MaterialTheme { content() } }
        compose.waitForIdle()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theInteractionsSheetListsTheLikesAndCommentsOnMyMomentsAndOpeningItReadsThem() {
        publish("mine")
        val id = JSONArray(bob.get("api/moments?limit=1&offset=0")).getJSONObject(0).getString("id")
        bob.post("api/moments/$id/like")
        bob.post("api/moments/$id/comments", JSONObject().put("content", "hi"))
        val vm = moments()
        await("unread") { vm.uiState.value.notifUnread == 2 }
        vm.openNotif() // the bell of the top bar
        show {
            val state by vm.uiState.collectAsState()
            Column { NotifSheetContent(state.notifications, state.notifLoading) { vm.dismissNotif() }(this) }
        }
        compose.waitUntil(15000) { shown("评论：hi") }
        assertTrue(shown("互动消息") && shown("赞了你的朋友圈"))
        assertEquals(2, compose.onAllNodesWithText("bob").fetchSemanticsNodes().size)
        assertEquals(0, vm.uiState.value.notifUnread)
        assertEquals(0, alice.json(alice.get("api/moments/notifications/unread-count")).getInt("count"))
        compose.onNodeWithText("评论：hi").performClick()
        await("closed") { !vm.uiState.value.showNotif }
    }

    @Test
    fun othersSeeOnlyTheDaysChosenInTheVisibilitySetting() {
        publish("today")
        publish("last week")
        server.state.moments.values.first { it.content == "last week" }.createdAt -= 7 * 86400L
        val vm = moments()
        vm.openSettings()
        show {
            val state = vm.uiState.collectAsState()
            VisibilityRangeContent(vm, state)()
        }
        compose.onNodeWithText("最近三天").performClick()
        await("saved") { server.state.settingsOf(me).momentsVisibleDays == 3 }
        assertEquals(listOf("today"), bob.sees())
        assertEquals(listOf("today", "last week"), moments().uiState.value.moments.map { it.content })
        compose.onNodeWithText("全部").performClick()
        await("all") { server.state.settingsOf(me).momentsVisibleDays == 0 }
        assertEquals(listOf("today", "last week"), bob.sees())
        vm.openSettings()
        await("read back") { vm.uiState.value.showSettings }
        compose.onAllNodesWithText("✓").assertCountEquals(1)
    }

    @Test
    fun theGalleryOpensAtTheTappedImageAndATapClosesIt() {
        var closed = false
        show { ImageGalleryContent(1, listOf("${server.baseUrl}/files/a.jpg", "${server.baseUrl}/files/b.jpg"), { closed = true })() }
        assertTrue(shown("2/2"))
        compose.onAllNodesWithContentDescription("图片").onFirst().performClick()
        assertTrue(closed)
    }
}
