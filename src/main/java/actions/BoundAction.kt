package actions

/**
 * A click bound to the row's item; [kind] picks the action. 13: a conversation row opens its chat
 * ([target] is the list's open-chat callback, [item] the conversation).
 */
class BoundAction(private val kind: Int, private val target: Any?, private val item: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            13 -> (target as (Any?) -> Unit)(item)
            else -> error("BoundAction kind $kind")
        }
    }
}
