/*
 * Tests the group chat features end to end against the stub server, whose state the tests read and
 * change directly. Each test logs in as one user and builds the group with server.state or with a
 * peer's HTTP calls. It then drives either a view model or the Compose screens, and checks the
 * stored conversation, the view model state, the recorded navigation and the socket events peers
 * receive. Every action is followed by a wait on a condition rather than an immediate assertion,
 * because the view models load and write asynchronously. Several tests set ownerId on the stored
 * conversation after a peer creates it, so that the logged-in user owns it without any event being
 * sent.
 */
package com.dorlatra.app

import android.net.Uri
import android.os.Bundle
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.dorlatra.app.feature.contacts.ContactsViewModel
import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import com.dorlatra.app.feature.group.GroupInfoViewModel
import com.dorlatra.app.feature.group.GroupQrViewModel
import com.dorlatra.app.feature.group.InviteMembersViewModel
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithTag

class GroupsTest : AppTest() {
    /**
     * The group and chat view models read the conversation id from the key conversationId.
     */
    private fun args(id: String) = Bundle().apply { putString("conversationId", id) }

    /**
     * Loads group info and returns only once loading has finished, so callers can read
     * uiState.value.info straight away; they all use !! on it.
     */
    private fun info(id: String) = viewModel<GroupInfoViewModel>(args(id)).apply {
        load()
        await("group info") { !uiState.value.loading }
    }

    /** A group owned by [owner] (a peer) with the given members. */
    private fun groupOf(owner: Peer, vararg members: String): String {
        // Each member is first made a friend of the owner, then the owner posts the group with a
        // fixed name; the id in the server's reply is the new conversation id.
        members.forEach { server.state.befriend(owner.id, it) }
        val body = JSONObject().put("name", "项目组").put("memberIds", JSONArray(members.toList()))
        return owner.json(owner.post("api/groups", body)).getString("id")
    }

    /** Waits until [text] shows on the screen. */
    private fun seen(text: String) = await(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun createAGroupFromChosenContactsAndGoToIt() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        server.state.befriend(me.id, bob.id)
        server.state.befriend(me.id, carol.id)
        open("contacts")
        // Opens the group-creation picker from the contacts screen.
        compose.onNodeWithText("群聊").performClick()
        // Waiting for a contact's name makes sure the list has loaded before anything is clicked.
        seen("carol")
        // The confirm button shows how many contacts are chosen and stays disabled at zero; after
        // the two picks below it reads 2.
        compose.onNodeWithText("完成(0)").assertIsNotEnabled()
        compose.onNodeWithText("bob").performClick()
        compose.onNodeWithText("carol").performClick()
        compose.onNodeWithText("完成(2)").performClick()
        // no name typed: the chat is titled as the server named the group, and opens over the conversation list
        seen("alice、bob、carol")
        // single fails unless exactly one group conversation exists.
        val group = server.state.conversations.values.single { it.type == "group" }
        // The picker is popped before the chat is pushed, which is why back() from the chat lands
        // on the conversation list.
        assertEquals(listOf("createGroup", "back", "chat/${group.id}"), navigated)
        assertEquals(me.id, group.ownerId)
        // The creator joins alongside the two chosen contacts; comparing sets ignores member
        // order.
        assertEquals(setOf(me.id, bob.id, carol.id), group.members.toSet())
        back()
        assertEquals("conversations", navController.currentDestination?.route)
    }

    @Test
    fun theOwnerManagesTheGroup() {
        val me = logIn("13800000001", "alice")
        // bob listens for conversation_updated before any change, so the event from the edits
        // below can be read with next.
        val bob = Peer(server, "13800000002", "bob").connect("conversation_updated")
        server.state.befriend(me.id, bob.id)
        val create = viewModel<CreateGroupViewModel>()
        await("contacts") { !create.uiState.value.loading }
        create.toggle(bob.id)
        create.create()
        await("created") { create.created.value != null }
        val id = create.created.value!!.id
        val vm = info(id)
        val info = vm.uiState.value.info!!
        // The creator is both the owner and allowed to manage.
        assertTrue(info.isOwner && info.canManage)
        // Members are listed owner first; bob starts as a plain member.
        assertEquals(listOf("owner", "member"), info.members.map { it.role })

        // Reads the latest info on each call, since every action replaces the state.
        val state = { vm.uiState.value.info!! }
        vm.rename("新群名")
        await("renamed") { state().name == "新群名" }
        // The announcement is stored trimmed: it is sent with surrounding spaces and read back
        // without them.
        vm.updateAnnouncement(" 周六集合 ")
        await("announced") { state().announcement == "周六集合" }
        vm.updateNickname("群主小A")
        await("nickname") { state().myNickname(me.id) == "群主小A" }
        vm.setManage(muteAll = true)
        // In the view model, mute_all is an integer flag that is 1 when set.
        await("muted") { state().mute_all == 1 }
        vm.setRole(info.members.first { it.id == bob.id }, "admin")
        await("admin") { state().members.any { it.role == "admin" } }
        // The test only checks that these bytes are stored unchanged, so any content will do.
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        vm.setAvatar(Uri.fromFile(picture))
        await("avatar") { state().avatar.isNotEmpty() }
        // At least one conversation_updated event must have reached bob.
        assertNotNull(bob.next("conversation_updated"))

        // A fresh view model reloads from the server, so these checks prove each change was stored
        // and not only held locally.
        val reloaded = info(id).uiState.value.info!!
        assertEquals("新群名", reloaded.name)
        assertEquals("周六集合", reloaded.announcement)
        assertEquals("群主小A", reloaded.myNickname(me.id))
        assertEquals(1, reloaded.mute_all)
        assertEquals("admin", reloaded.members.first { it.id == bob.id }.role)
        // The avatar URL ends with the stored file's key, and that file's bytes must match the
        // ones written.
        assertEquals(listOf<Byte>(1, 2, 3), server.files[reloaded.avatar.substringAfterLast('/')]!!.bytes.toList())
    }

    @Test
    fun aMemberMayNotKickOrManageAndIsToldWhenTheGroupChanges() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        // bob owns the group; alice and carol are plain members.
        val id = groupOf(bob, me.id, carol.id)
        val vm = info(id)
        assertFalse(vm.uiState.value.info!!.canManage)
        // Only the owner may remove members, so this is refused and the full error text is
        // checked.
        vm.removeMember(vm.uiState.value.info!!.members.first { it.id == carol.id })
        await("refused") { vm.uiState.value.error != null }
        assertEquals("移除失败: 仅群主可以操作", vm.uiState.value.error)
        // Without clearError the next await would pass at once on the old error.
        vm.clearError()
        vm.rename("我的群")
        await("refused") { vm.uiState.value.error != null }
        // Renaming is allowed for the owner or an admin, and alice is neither.
        assertEquals("改名失败: 仅群主或管理员可以操作", vm.uiState.value.error)

        // the owner renames: the info reloads by the socket event
        bob.call("PUT", "api/groups/$id", JSONObject().put("name", "改过的名字"))
        await("refreshed") { vm.uiState.value.info?.name == "改过的名字" }
        // and removes me
        bob.call("DELETE", "api/groups/$id/members/${me.id}")
        // The test expects only the conversationUpdated flag after the removal, not a change to
        // info.
        await("removed") { vm.uiState.value.conversationUpdated }
    }

    @Test
    fun theOwnerTransfersBeforeLeavingAndOnlyTheOwnerDissolves() {
        val me = logIn("13800000001", "alice")
        // bob listens for group_dissolved before anything happens, so the event can be read at the
        // end.
        val bob = Peer(server, "13800000002", "bob").connect("group_dissolved")
        server.state.befriend(me.id, bob.id)
        // carol creates the group, then ownership is moved to alice directly in the stored state.
        val id = groupOf(Peer(server, "13800000003", "carol"), me.id, bob.id)
        server.state.conversations.getValue(id).ownerId = me.id
        val vm = info(id)
        // An owner may not leave until ownership is handed on or the group is dissolved.
        vm.leave()
        await("refused") { vm.uiState.value.error != null }
        assertEquals("退群失败: 群主请先转让群主或解散群聊", vm.uiState.value.error)

        vm.transferOwner(vm.uiState.value.info!!.members.first { it.id == bob.id })
        await("transferred") { vm.uiState.value.info?.isOwner == false }
        // The leave refusal is cleared only now, so the error awaited next must be the dissolve
        // refusal.
        vm.clearError()
        vm.dissolve()
        await("refused") { vm.uiState.value.error != null }
        assertEquals("解散失败: 仅群主可以操作", vm.uiState.value.error)
        // As a plain member alice may now leave; left is set and the server drops her from the
        // members.
        vm.leave()
        await("left") { vm.uiState.value.left }
        assertFalse(me.id in server.state.conversations.getValue(id).members)

        // bob, now the owner after the transfer, dissolves the group, and the event he receives
        // carries the group id.
        bob.call("DELETE", "api/groups/$id")
        assertEquals(id, (bob.next("group_dissolved") as JSONObject).getString("id"))
    }

    @Test
    fun aNewGroupNeverTakesTheIdOfOneDissolved() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        server.state.befriend(me.id, bob.id)
        // Each call builds a new creation view model, picks bob, sets the name and returns the new
        // group's id.
        fun create(name: String) = viewModel<CreateGroupViewModel>().run {
            await("contacts") { !uiState.value.loading }
            toggle(bob.id)
            onNameChange(name)
            create()
            await("created") { created.value != null }
            created.value!!.id
        }
        val first = create("一")
        val second = create("二")
        // alice created the first group, so she owns it and may dissolve it; the server then
        // removes it from the stored conversations.
        info(first).dissolve()
        await("dissolved") { !server.state.conversations.containsKey(first) }
        val third = create("三")
        // If ids came from the number of stored groups, the third would take the second's id and
        // both names would read 三; this check catches that.
        assertEquals(listOf("二", "三"), listOf(second, third).map { server.state.conversations.getValue(it).name })
    }

    @Test
    fun theGroupSwitchesRefuseWhatTheyForbid() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        val id = groupOf(bob, me.id, carol.id)
        // bob, the owner, turns on all three restrictions in one call.
        bob.call("PUT", "api/groups/$id/manage", JSONObject().put("muteAll", true).put("noPrivateChat", true).put("noAddFriend", true))

        // mute all: only the owner and admins may send
        val chat = viewModel<ChatViewModel>(args(id)).apply { await("history") { !uiState.value.isLoading } }
        chat.onInputChange("hello?")
        chat.send()
        // The message stays in the local list with status failed, and nothing reaches the server's
        // messages.
        await("refused") { chat.uiState.value.messages.singleOrNull()?.status == "failed" }
        assertTrue(server.state.messages.isEmpty())

        val contacts = viewModel<ContactsViewModel>()
        // With noPrivateChat set, opening a private chat with another member of the group is
        // refused.
        contacts.startPrivateChat(Contact(id = carol.id, username = "carol"))
        await("no private chat") { contacts.uiState.value.error != null }
        assertEquals("发起聊天失败: 群主已禁止群成员私聊", contacts.uiState.value.error)
        val add = viewModel<AddFriendViewModel>()
        // With noAddFriend set, a friend request to another member is refused.
        add.sendRequestFromScanned(carol.id)
        await("no friend request") { add.uiState.value.message != null }
        assertEquals("发送失败: 群主已禁止群成员互相添加好友", add.uiState.value.message)
    }

    @Test
    @Config(qualifiers = "h1200dp") // the whole list on one screen
    fun theOwnerSetsAnAdminAndRemovesAMemberOnTheGroupInfo() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        // carol creates the group with alice and bob, then alice is made owner.
        val id = groupOf(carol, me.id, bob.id)
        server.state.conversations.getValue(id).ownerId = me.id
        open("groupInfo/$id")
        seen("群管理")
        // There is one button per non-owner member, here carol and bob, so there are two.
        assertEquals(2, compose.onAllNodesWithText("设为管理员").fetchSemanticsNodes().size)
        compose.onAllNodesWithText("设为管理员")[0].performClick()
        // Once someone is made admin, that member's button switches to the cancel-admin text.
        seen("取消管理员")
        // The first remove button is pressed, then the test waits for the removal dialog's title.
        compose.onAllNodesWithText("移除")[0].performClick()
        seen("移除成员")
        // The dialog's confirm button is taken to be the last node with the same text.
        compose.onAllNodesWithText("移除").fetchSemanticsNodes().size.let { n -> compose.onAllNodesWithText("移除")[n - 1].performClick() }
        // Three members minus the one removed leaves two.
        await("removed") { server.state.conversations.getValue(id).members.size == 2 }
        compose.onNodeWithText("群二维码").performClick()
        back()
        compose.onNodeWithText("邀请成员").performClick()
        // Both entries only navigate: the QR screen, a back, then the invite screen.
        assertEquals(listOf("groupQr/$id", "back", "inviteMembers/$id"), navigated)
    }

    @Test
    @Config(qualifiers = "h1200dp") // the whole list on one screen
    fun theOwnerSwitchesMuteAllOnTheGroupInfo() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val id = groupOf(bob, me.id)
        server.state.conversations.getValue(id).ownerId = me.id
        open("groupInfo/$id")
        seen("全员禁言")
        // The first toggleable node is taken to be the mute-all switch.
        compose.onAllNodes(isToggleable())[0].performClick()
        // On the server the flag is the boolean muteAll, not the integer mute_all seen in the view
        // model.
        await("muted") { server.state.conversations.getValue(id).muteAll }
    }

    @Test
    @Config(qualifiers = "h1200dp") // the whole list on one screen
    fun aMemberSeesNoManagementAndLeavesOnTheGroupInfo() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        val id = groupOf(bob, me.id, carol.id)
        open("groupInfo/$id")
        seen("carol")
        // None of the management actions may show for a plain member.
        for (action in listOf("移除", "设为管理员", "转让", "群管理", "解散群聊")) {
            assertTrue(action, compose.onAllNodesWithText(action).fetchSemanticsNodes().isEmpty())
        }
        compose.onNodeWithText("退出群聊").performClick()
        // Leaving must be confirmed in a dialog.
        compose.onNodeWithText("退出").performClick()
        await("left") { me.id !in server.state.conversations.getValue(id).members }
        // waitForIdle lets the navigation that follows leaving run before navigated is read.
        await("gone") { compose.waitForIdle(); navigated == listOf("back") }
    }

    @Test
    fun inviteContactsWhoAreNotMembersAndShowTheQrCode() {
        val me = logIn("13800000001", "alice")
        val bob = Peer(server, "13800000002", "bob")
        val carol = Peer(server, "13800000003", "carol")
        // carol is alice's contact but not yet a member, so she is offered for invitation.
        server.state.befriend(me.id, carol.id)
        val id = groupOf(bob, me.id)
        open("inviteMembers/$id")
        seen("carol")
        // The invite button counts the chosen contacts and is disabled at zero.
        compose.onNodeWithText("邀请(0)").assertIsNotEnabled()
        compose.onNodeWithText("carol").performClick()
        compose.onNodeWithText("邀请(1)").performClick()
        // Inviting pops back to the previous screen once the server has added carol.
        await("invited") { compose.waitForIdle(); navigated == listOf("back") }
        assertTrue(carol.id in server.state.conversations.getValue(id).members)

        open("groupQr/$id")
        seen("扫一扫上面的二维码，加入群聊")
        // Exactly one node tagged groupQr is drawn.
        assertEquals(1, compose.onAllNodesWithTag("groupQr").fetchSemanticsNodes().size)
    }
}
