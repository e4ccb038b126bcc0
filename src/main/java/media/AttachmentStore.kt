/*
 * Declares an empty type with no members and no state.
 */
package media

class AttachmentStore
