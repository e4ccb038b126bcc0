package app.contacts.ui

// The list keys under the names the lowered lists read them (ItemKeySelector's kinds).

/** The friend requests' lists (ContactsListLambda): each request by its id, no content type. */
val ItemKeySelector.Companion.receivedKey get() = requestId
val ItemKeySelector.Companion.receivedContentType get() = unkeyed5
/**
 * Received and sent requests each use their own selector. Keys must be unique within one lazy
 * list; a repeated id there throws.
 */
val ItemKeySelector.Companion.sentKey get() = sentRequestId
val ItemKeySelector.Companion.sentContentType get() = unkeyed7

/** The moment compose grid's picked images (MomentGridContent): each image by itself, no content type. */
val ItemKeySelector.Companion.itemKey get() = uriSelf
val ItemKeySelector.Companion.itemContentType get() = unkeyed19

/** The friend labels (FriendLabelsListBuilder) by their id, a label's member picker (LabelMembersListBuilder) by the contact's id; no content type. */
val ItemKeySelector.Companion.labelContentType get() = unkeyed15
/**
 * Members are keyed by contact id, so a contact can appear at most once in the picker.
 */
val ItemKeySelector.Companion.labelMemberKey get() = contactIdAlt2
val ItemKeySelector.Companion.labelMemberContentType get() = unkeyed17
