/*
 * A String-taking function object that ignores its argument entirely.
 */
package app.chat.ui

import kotlin.jvm.functions.Function1

object NoOpStringLambda : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
