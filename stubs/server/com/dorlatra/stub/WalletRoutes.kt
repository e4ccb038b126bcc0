// Server stand-in for the Vxin backend, used by the tests and the start command: wallet, red packets and transfers.
package com.dorlatra.stub

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable
private class AmountBody(val amount: Int)

@Serializable
private class TransferBody(val toUserId: String, val amount: Int, val note: String = "")

@Serializable
private class RedPacketBody(val conversationId: String, val amount: Int, val count: Int, val greeting: String = "")

private class Transaction(val id: String, val type: String, val amount: Int, val note: String, val createdAt: Long)

private class RedPacket(
    val id: String,
    val senderId: String,
    val conversationId: String,
    val greeting: String,
    /** The shares still to claim; with the claimed ones they add up to the packet's amount. */
    val shares: MutableList<Int>,
    val total: Int,
    /** user id -> amount, in claim order */
    val claims: LinkedHashMap<String, Int> = LinkedHashMap(),
)

/** Balances in coins (none goes below zero) and each user's transactions, newest last. */
private class Wallets {
    private val balances = HashMap<String, Int>()
    private val transactions = HashMap<String, MutableList<Transaction>>()

    @Synchronized
    fun balance(userId: String): Int = balances[userId] ?: 0

    @Synchronized
    fun history(userId: String): List<Transaction> = transactions[userId].orEmpty().toList()

    /** Adds [amount] (negative: takes it) to the balance and records it; a 400 if the balance would go below zero. */
    @Synchronized
    fun book(userId: String, amount: Int, type: String, note: String = ""): Int {
        val balance = balance(userId) + amount
        if (balance < 0) throw HttpError(400, "余额不足")
        balances[userId] = balance
        transactions.getOrPut(userId) { mutableListOf() } += Transaction(UUID.randomUUID().toString(), type, amount, note, System.currentTimeMillis() / 1000)
        return balance
    }
}

/** [amount] cut at random into [count] shares of at least 1 coin each. */
private fun split(amount: Int, count: Int): MutableList<Int> {
    val cuts = (1 until amount).shuffled(Random).take(count - 1).sorted()
    return (cuts + amount).zip(listOf(0) + cuts) { end, start -> end - start }.toMutableList()
}

/**
 * `GET api/wallet` -> `{balance}`, `GET api/wallet/transactions?limit&offset` (newest first),
 * `POST api/wallet/recharge {amount}` -> `{balance, recharged}`,
 * `POST api/wallet/transfer {toUserId, amount, note}` -> `{message, balance}`,
 * `POST api/redpackets/send {conversationId, amount, count, greeting}` -> `{message}`,
 * `GET api/redpackets/{id}` -> the detail with its claims, `POST api/redpackets/{id}/claim` -> `{amount}`.
 * Transfers and red packets reach the chat's members as `new_message`; a claim as `red_packet_claimed`.
 */
fun StubServer.walletRoutes() {
    val wallets = Wallets()
    val packets = ConcurrentHashMap<String, RedPacket>()

    /** A red packet or transfer as a chat message of [me] in [conversationId], kept in the history and sent to the members. */
    fun send(conversationId: String, me: String, type: String, content: JsonObject): JsonElement =
        toJson(deliver(StubMessage(state.nextMessageId(), conversationId, me, state.users[me]?.username.orEmpty(), type, content.toString())))

    router.get("api/wallet") {
        buildJsonObject { put("balance", wallets.balance(requireUser())) }
    }
    router.get("api/wallet/transactions") {
        val me = requireUser()
        val limit = queryParam("limit")?.toIntOrNull() ?: 50
        val offset = queryParam("offset")?.toIntOrNull() ?: 0
        buildJsonArray {
            wallets.history(me).asReversed().drop(offset).take(limit).forEach { t ->
                add(buildJsonObject {
                    put("id", t.id)
                    put("type", t.type)
                    put("amount", t.amount)
                    put("note", t.note)
                    put("created_at", t.createdAt)
                })
            }
        }
    }
    // the app has no payment step: a recharge credits what it asks for, within the amount field's range
    router.post("api/wallet/recharge") {
        val me = requireUser()
        val amount = body<AmountBody>().amount
        if (amount !in 1..100000) throw HttpError(400, "充值数量 1-100000")
        buildJsonObject {
            put("balance", wallets.book(me, amount, "recharge"))
            put("recharged", amount)
        }
    }
    router.post("api/wallet/transfer") {
        val me = requireUser()
        val body = body<TransferBody>()
        val to = state.users[body.toUserId]?.takeIf { it.id != me } ?: throw HttpError(404, "用户不存在")
        if (body.amount !in 1..20000) throw HttpError(400, "金额范围 1-20000 金币")
        val conversation = state.privateConversation(me, to.id)
        state.requireMayPost(conversation, me)
        val balance = synchronized(wallets) {
            wallets.book(me, -body.amount, "transfer_out", body.note).also { wallets.book(to.id, body.amount, "transfer_in", body.note) }
        }
        val content = buildJsonObject { put("amount", body.amount); put("note", body.note) }
        val message = send(conversation.id, me, "transfer", content)
        buildJsonObject {
            put("message", message)
            put("balance", balance)
        }
    }
    router.post("api/redpackets/send") {
        val me = requireUser()
        val body = body<RedPacketBody>()
        val conversation = state.conversations[body.conversationId]?.takeIf { me in it.members } ?: throw HttpError(404, "会话不存在")
        if (body.amount !in 1..20000 || body.count !in 1..100 || body.amount < body.count) throw HttpError(400, "红包金额或个数无效")
        state.requireMayPost(conversation, me)
        wallets.book(me, -body.amount, "red_packet_send", body.greeting)
        val packet = RedPacket(UUID.randomUUID().toString(), me, conversation.id, body.greeting, split(body.amount, body.count), body.count)
        packets[packet.id] = packet
        val content = buildJsonObject { put("packetId", packet.id); put("greeting", packet.greeting) }
        val message = send(conversation.id, me, "red_packet", content)
        buildJsonObject { put("message", message) }
    }

    fun Call.packet(): RedPacket {
        val me = requireUser()
        return packets[param("id")]?.takeIf { me in state.conversations[it.conversationId]?.members.orEmpty() }
            ?: throw HttpError(404, "红包不存在")
    }

    router.get("api/redpackets/{id}") {
        val packet = packet()
        synchronized(packet) {
            buildJsonObject {
                put("id", packet.id)
                put("senderName", state.users[packet.senderId]?.username.orEmpty())
                put("greeting", packet.greeting)
                put("claimed_count", packet.claims.size)
                put("total_count", packet.total)
                put("claims", buildJsonArray {
                    packet.claims.forEach { (userId, amount) ->
                        add(buildJsonObject {
                            put("userId", userId)
                            put("username", state.users[userId]?.username.orEmpty())
                            put("amount", amount)
                        })
                    }
                })
            }
        }
    }
    // each user claims once; the shares go in the order they were cut
    router.post("api/redpackets/{id}/claim") {
        val me = requireUser()
        val packet = packet()
        val amount = synchronized(packet) {
            if (me in packet.claims) throw HttpError(409, "已经领过了")
            if (packet.shares.isEmpty()) throw HttpError(410, "红包已被领完")
            packet.shares.removeAt(0).also { packet.claims[me] = it }
        }
        wallets.book(me, amount, "red_packet_claim", packet.greeting)
        val event = buildJsonObject {
            put("packetId", packet.id)
            put("userId", me)
            put("username", state.users[me]?.username.orEmpty())
            put("amount", amount)
        }
        state.conversations[packet.conversationId]?.members?.forEach { sockets.emitTo(it, "red_packet_claimed", event) }
        buildJsonObject { put("amount", amount) }
    }
}
