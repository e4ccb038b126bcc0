/*
 * A single shared callback that accepts a string and does nothing.
 */
package app.feature.group

/** 忽略传入字符串的空回调 */
object IgnoreStringCallback : (String) -> Unit {
    override fun invoke(arg: String) {}
}
