/*
 * Maps list items to keys or content types through one function class whose integer kind picks the
 * extractor. Each kind that reads its argument casts it to one fixed model type and returns an id,
 * a display name, a user name, or the item itself; every other kind ignores the argument and
 * returns null. The companion keeps one instance per kind, plus aliases and a typed wrapper under
 * the names the lists use.
 */
package app.contacts.ui

import android.net.Uri
import com.dorlatra.app.data.model.Collection
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.DeviceSession
import com.dorlatra.app.data.model.FriendLabel
import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentLike
import com.dorlatra.app.data.model.MomentNotification
import com.dorlatra.app.data.model.SearchResult
import com.dorlatra.app.data.model.SentRequest
import com.dorlatra.app.data.model.WalletTransaction

/**
 * Kinds 29 and above, and negative kinds, all reach the else branch and cast to WalletTransaction.
 */
class ItemKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> null
            // An argument of another type, or a null, makes these casts throw rather than return a
            // key.
            1 -> selectId(p0 as Contact)
            2 -> null
            // Kind 3 returns displayName, not id, so two contacts with the same name give equal
            // results.
            3 -> selectDisplayName(p0 as Contact)
            4 -> selectId(p0 as FriendRequest)
            5 -> null
            6 -> selectId(p0 as SentRequest)
            7 -> null
            8 -> selectId(p0 as Collection)
            9 -> null
            10 -> selectId(p0 as GroupMember)
            11 -> null
            12 -> selectId(p0 as Contact)
            13 -> null
            14 -> selectId(p0 as FriendLabel)
            15 -> null
            16 -> selectId(p0 as Contact)
            17 -> null
            // Kind 18 hands back the Uri unchanged, so the Uri's own equality serves as the key.
            18 -> selectSelf(p0 as Uri)
            19 -> null
            20 -> selectUsernameOrDefault(p0 as MomentLike)
            21 -> selectId(p0 as MomentNotification)
            22 -> null
            23 -> selectId(p0 as Moment)
            24 -> null
            25 -> selectId(p0 as SearchResult)
            26 -> null
            27 -> selectId(p0 as DeviceSession)
            28 -> null
            else -> selectId(p0 as WalletTransaction)
        }
    }

    private fun selectId(contact: Contact) = contact.id
    private fun selectDisplayName(contact: Contact) = contact.displayName
    private fun selectId(request: FriendRequest) = request.id
    private fun selectId(request: SentRequest) = request.id
    private fun selectId(item: Collection) = item.id
    private fun selectId(item: GroupMember) = item.id
    private fun selectId(item: FriendLabel) = item.id
    private fun selectSelf(item: Uri) = item
    /**
     * ifBlank swaps in the fixed fallback for both empty and whitespace-only user names.
     */
    private fun selectUsernameOrDefault(item: MomentLike) = item.username.ifBlank { "用户" }
    private fun selectId(item: MomentNotification) = item.id
    private fun selectId(item: Moment) = item.id
    private fun selectId(result: SearchResult) = result.id
    private fun selectId(session: DeviceSession) = session.id
    private fun selectId(transaction: WalletTransaction) = transaction.id

    /**
     * Each kind from 0 to 29 gets exactly one instance here; the aliases below point at these same
     * objects.
     */
    companion object {
        val unkeyed0 = ItemKeySelector(0)
        val contactId = ItemKeySelector(1)
        val unkeyed2 = ItemKeySelector(2)
        val contactName = ItemKeySelector(3)
        val requestId = ItemKeySelector(4)
        val unkeyed5 = ItemKeySelector(5)
        val sentRequestId = ItemKeySelector(6)
        val unkeyed7 = ItemKeySelector(7)
        val collectionId = ItemKeySelector(8)
        val unkeyed9 = ItemKeySelector(9)
        val memberId = ItemKeySelector(10)
        val unkeyed11 = ItemKeySelector(11)
        val contactIdAlt = ItemKeySelector(12)
        val unkeyed13 = ItemKeySelector(13)
        val labelId = ItemKeySelector(14)
        val unkeyed15 = ItemKeySelector(15)
        val contactIdAlt2 = ItemKeySelector(16)
        val unkeyed17 = ItemKeySelector(17)
        val uriSelf = ItemKeySelector(18)
        val unkeyed19 = ItemKeySelector(19)
        val likeUsername = ItemKeySelector(20)
        val notificationId = ItemKeySelector(21)
        val unkeyed22 = ItemKeySelector(22)
        val momentId = ItemKeySelector(23)
        val unkeyed24 = ItemKeySelector(24)
        val searchResultId = ItemKeySelector(25)
        val unkeyed26 = ItemKeySelector(26)
        val sessionId = ItemKeySelector(27)
        val unkeyed28 = ItemKeySelector(28)
        val transactionId = ItemKeySelector(29)

        // the names the lists read them under
        val createGroupKey = contactId
        /**
         * Kind 0 returns null for every item.
         */
        val createGroupContentType = unkeyed0
        /**
         * Kind 16 keys by contact id, the same as kinds 1 and 12.
         */
        val inviteMembersKey = contactIdAlt2
        /**
         * Kind 17 likewise returns null whatever the item.
         */
        val inviteMembersContentType = unkeyed17
        /**
         * Kind 29 falls to the else branch, so this selector expects WalletTransaction items.
         */
        val transactionKey = transactionId
        /** The wallet ledger's content type (TransactionListContent reads it as NavSetupLambda.returnNull, kind 0 of that library-internal class: no content type). */
        val returnNull = unkeyed28
        /** A like's user name, as the moments' likes row joins them (kind 20). */
        val likeUserName: (MomentLike) -> CharSequence = { likeUsername(it) as CharSequence }
    }
}
