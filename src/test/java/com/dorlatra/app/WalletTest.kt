/*
 * Tests the wallet and the chat's money messages against the server. Balance and recharge go
 * through WalletViewModel and the Compose screen; red packets and transfers go through
 * ChatViewModel. Peer clients for bob and carol act through the server's HTTP API and, where
 * connected, its new_message events. Every test logs in as alice (13800000001), recharged only
 * when asked, so balances start from known numbers, and group conversations are written straight
 * into server.state.
 */
package com.dorlatra.app

import androidx.core.os.bundleOf
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.wallet.WalletViewModel
import com.dorlatra.stub.StubConversation
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking

class WalletTest : AppTest() {
    /** Logs the app in as a new user with [coins] recharged through the wallet. */
    private fun logIn(coins: Int = 0): String {
        // Calls the two-argument logIn for a fixed account, so each test is alice. The Peer built
        // from the same phone and name in the first test reads her balance from the server.
        val me = logIn("13800000001", "alice")
        // Recharges only when coins is above 0, so logIn() leaves the balance at 0, as the wallet
        // test asserts. The await holds until the recharge reports a message.
        if (coins > 0) wallet().apply { recharge(coins); await("recharge") { uiState.value.rechargeMessage != null } }
        return me.id
    }

    /**
     * Waits until loading ends, so a caller reads a loaded balance rather than the initial state.
     */
    private fun wallet() = viewModel<WalletViewModel>().apply { await("wallet") { !uiState.value.loading } }

    private fun chat(conversationId: String) = viewModel<ChatViewModel>(bundleOf("conversationId" to conversationId))

    private fun ChatViewModel.lastMessage(type: String): Message {
        // Waits until at least one message of the type is present, then returns the newest one of
        // that type.
        await(type) { _uiState.value.messages.any { it.type == type } }
        return _uiState.value.messages.last { it.type == type }
    }

    /**
     * Reads the balance as this peer through the HTTP API, so the check is on the server's ledger
     * and not on any view model.
     */
    private fun Peer.balance() = json(get("api/wallet")).getInt("balance")

    @Test
    fun theWalletScreenShowsTheBalanceAndARechargeCreditsIt() {
        logIn()
        open("wallet")
        // The empty-bill text appears once the wallet has loaded with no transactions; waitUntil
        // gives it up to 15000 ms.
        compose.waitUntil(15000) { compose.onAllNodesWithText("暂无账单").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("0").assertIsDisplayed() // the balance
        compose.onNodeWithText("充值").performClick()
        // The only text field is the amount field. 100001 is one above the 100000 maximum, so
        // confirm stays disabled.
        compose.onNode(hasSetTextAction()).performTextReplacement("100001")
        compose.onNodeWithText("确认").assertIsNotEnabled() // out of 1-100000
        compose.onNode(hasSetTextAction()).performTextReplacement("500")
        compose.onNodeWithText("确认").performClick()
        compose.waitUntil(15000) { compose.onAllNodesWithText("充值成功，到账 500 金币").fetchSemanticsNodes().isNotEmpty() }
        // Waits for the success message and then for the "+500" row in the transaction list,
        // before checking the balance text.
        compose.waitUntil(15000) { compose.onAllNodesWithText("+500").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("500").assertIsDisplayed()
        assertEquals(500, Peer(server, "13800000001", "alice").balance())
    }

    @Test
    fun walletShowsTheBalanceAndTransactionsAndARechargeCreditsTheAmountAsked() {
        logIn()
        val vm = wallet()
        assertEquals(0, vm.uiState.value.balance)
        assertEquals(emptyList<Any>(), vm.uiState.value.transactions)

        vm.recharge(500)
        // Both the message and a non-empty transaction list are awaited, because the asserts below
        // read both.
        await("recharge") { vm.uiState.value.rechargeMessage != null && vm.uiState.value.transactions.isNotEmpty() }
        assertEquals("充值成功，到账 500 金币", vm.uiState.value.rechargeMessage)
        assertEquals(500, vm.uiState.value.balance)
        assertEquals(listOf("recharge" to 500), vm.uiState.value.transactions.map { it.type to it.amount })
        vm.clearRechargeMessage()
        assertNull(vm.uiState.value.rechargeMessage)

        // out of the amount field's range (1-100000)
        vm.recharge(100001)
        // The view model is called directly, so the out-of-range amount gets past the disabled
        // button. rechargeMessage was just cleared, so the wait is on isSubmitting, and the
        // balance stays at 500.
        await("recharge") { !vm.uiState.value.isSubmitting }
        assertEquals("充值失败: 充值数量 1-100000", vm.uiState.value.rechargeMessage)
        assertEquals(500, vm.uiState.value.balance)
    }

    @Test
    fun sendOpenAndClaimARedPacketInAGroupWithTheDetailFollowingOthersClaims() {
        val me = logIn(coins = 100)
        // bob listens for new_message, so he can see the packet arrive in the group.
        val bob = Peer(server, "13800000002", "bob").connect("new_message")
        val carol = Peer(server, "13800000003", "carol")
        // A three-member group, so the three shares below go to bob, carol and alice in turn.
        server.state.conversations["g1"] = StubConversation("g1", "group", mutableListOf(me, bob.id, carol.id), "friends")
        val vm = chat("g1")

        // The greeting is sent with surrounding spaces; the assert below expects it trimmed.
        vm.sendRedPacket(100, 3, " 恭喜发财 ")
        val packet = vm.parseRedPacket(vm.lastMessage("red_packet"))!!
        assertEquals("恭喜发财", packet.greeting)
        assertEquals("red_packet", (bob.next("new_message") as JSONObject).getString("type"))
        // bob claims first over HTTP. His share is kept to compare with his balance at the end.
        val bobGot = bob.json(bob.post("api/redpackets/${packet.packetId}/claim")).getInt("amount")

        vm.openRedPacket(vm.lastMessage("red_packet"))
        await("detail") { vm._uiState.value.redPacketDetail?.claimed_count == 1 }
        assertEquals("alice", vm._uiState.value.redPacketDetail?.senderName)
        carol.post("api/redpackets/${packet.packetId}/claim")
        // carol claims while the detail is open, and the view model's detail reaches 2 claims
        // without another call from the test.
        await("live update") { vm._uiState.value.redPacketDetail?.claimed_count == 2 }

        vm.claimOpenedRedPacket()
        // alice takes the third and last share; the wait also covers claimingRedPacket going back
        // to false.
        await("claim") { vm._uiState.value.redPacketDetail?.claimed_count == 3 && !vm._uiState.value.claimingRedPacket }
        val mine = vm._uiState.value.redPacketResultAmount!!
        val claims = vm._uiState.value.redPacketDetail!!.claims
        assertEquals(listOf("bob", "carol", "alice"), claims.map { it.username })
        // However the 100 coins are split, the three shares add up to exactly the amount sent.
        assertEquals(100, claims.sumOf { it.amount })
        // alice had 100, sent 100 and claimed her share, so her balance equals that share. bob
        // started at 0, so his balance equals his claim.
        assertEquals(mine, wallet().uiState.value.balance)
        assertEquals(bobGot, bob.balance())

        vm.closeRedPacket()
        assertNull(vm._uiState.value.redPacketDetail)
    }

    @Test
    fun eachUserClaimsOnceAndNoneWhenTheSharesAreGone() {
        val me = logIn(coins = 10)
        val bob = Peer(server, "13800000002", "bob")
        server.state.conversations["g1"] = StubConversation("g1", "group", mutableListOf(me, bob.id))
        val vm = chat("g1")
        // A single share of all 10 coins, so the first claim must yield 10.
        vm.sendRedPacket(10, 1, "")
        vm.openRedPacket(vm.lastMessage("red_packet"))
        await("detail") { vm._uiState.value.redPacketDetail != null }

        vm.claimOpenedRedPacket()
        await("claim") { vm._uiState.value.redPacketResultAmount == 10 && !vm._uiState.value.claimingRedPacket }
        vm.claimOpenedRedPacket()
        // A second claim by the same user is refused, and the text is the failure prefix plus the
        // server's reason.
        await("second claim") { vm._uiState.value.error != null && !vm._uiState.value.claimingRedPacket }
        assertEquals("手慢了，红包没抢到: 已经领过了", vm._uiState.value.error)
        val packetId = vm._uiState.value.redPacketDetail!!.id
        // bob's claim is expected to fail; runCatching keeps the message. Passing the message to
        // assertTrue shows it if the check fails.
        val late = runCatching { bob.post("api/redpackets/$packetId/claim") }.exceptionOrNull()?.message.orEmpty()
        assertTrue(late, late.contains("红包已被领完"))
        // 10 recharged, minus the 10 sent, plus the 10 claimed back gives 10.
        assertEquals(10, wallet().uiState.value.balance)
    }

    @Test
    fun aTransferShowsInBothChatsAndMovesTheCoins() {
        val me = logIn(coins = 100)
        val bob = Peer(server, "13800000002", "bob").connect("new_message")
        val vm = chat(server.state.privateConversation(me, bob.id).id)

        vm.sendTransfer(bob.id, 30, "饭钱")
        val sent = vm.parseTransfer(vm.lastMessage("transfer"))!!
        assertEquals(30 to "饭钱", sent.amount to sent.note)
        val got = bob.next("new_message") as JSONObject
        assertEquals("transfer" to me, got.getString("type") to got.getString("sender_id"))
        // 30 moves: bob goes from 0 to 30 and alice from 100 to 70.
        assertEquals(30, bob.balance())
        assertEquals(70, wallet().uiState.value.balance)
    }

    @Test
    fun noBalanceGoesBelowZero() {
        val me = logIn(coins = 50)
        val bob = Peer(server, "13800000002", "bob")
        val vm = chat(server.state.privateConversation(me, bob.id).id)

        // 51 is one coin more than alice's 50.
        vm.sendTransfer(bob.id, 51, "")
        await("transfer") { vm._uiState.value.error != null }
        assertEquals("转账失败: 余额不足", vm._uiState.value.error)
        vm.sendRedPacket(60, 2, "")
        // error is already set by the failed transfer, so the wait is on sendingRedPacket instead:
        // 60 coins is more than 50.
        await("red packet") { !vm._uiState.value.sendingRedPacket }
        assertEquals("发送红包失败: 余额不足", vm._uiState.value.error)
        assertEquals(0, bob.balance())
        assertEquals(50, wallet().uiState.value.balance)
        // Neither failed send leaves a message in the chat.
        assertEquals(emptyList<Message>(), vm._uiState.value.messages)
    }

    @Test
    fun aRedPacketOrTransferIsNeverPostedAsAPlainMessage() {
        val me = logIn()
        val bob = Peer(server, "13800000002", "bob")
        val vm = chat(server.state.privateConversation(me, bob.id).id)
        // Goes straight to the repository with type "transfer" and made-up content, skipping
        // sendTransfer. runBlocking is used because sendMessage is suspending.
        val forged = runBlocking { vm.chatRepository.sendMessage(vm.conversationId, """{"amount":500,"note":""}""", "forged", "transfer", vm.messageScope) }
        assertEquals("红包和转账只能从钱包发出", forged.exceptionOrNull()?.message)
        assertTrue(server.state.messages.isEmpty())
    }
}
