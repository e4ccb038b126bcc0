package app.notify

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// Kind 0 resumes with the fetched token; any other kind ignores the given throwable and resumes with Unit.
class TokenResumeCallback(private val kind: Int, private val continuation: CancellableContinuation<Any?>) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (this.kind) {
            // Kind 0 requires a non-null String; any other value throws ClassCastException here.
            0 -> { this.continuation.resume(value as String); return Unit }
            else -> { this.continuation.resume(Unit); return Unit }
        }
    }
}
