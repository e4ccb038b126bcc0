package app.auth.forgot

class CallbackInvoker(
    private val callback: (() -> Unit)?,
    private val kind: Int
) : () -> Unit {
    /**
     * Any kind other than 0 throws NullPointerException if callback is null.
     */
    override fun invoke() {
        when (kind) {
            // only this variant tolerates a missing callback
            0 -> callback?.invoke()
            else -> callback!!.invoke()
        }
    }
}
