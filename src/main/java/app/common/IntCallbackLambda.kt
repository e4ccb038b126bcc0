package app.common

/** A click that hands its remembered number on: [kind] 1, the wallet's recharge confirm (the amount asked). */
class IntCallbackLambda(private val callback: (Int) -> Unit, private val value: Int, private val kind: Int) : () -> Unit {
    override fun invoke() = callback(value)
}
