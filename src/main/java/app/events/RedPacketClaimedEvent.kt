/*
 * Holds one red-packet claim: which packet, who claimed it and the amount.
 */
package app.events

data class RedPacketClaimedEvent(val packetId: String, val userId: String, val username: String, val amount: Int)
