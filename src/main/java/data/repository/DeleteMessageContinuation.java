/*
 * Resumption frame for ChatRepository.deleteMessage; on resume it re-enters deleteMessage with
 * null and false arguments and wraps any finished value in ResultUtils.
 */
package data.repository;

import app.result.ResultUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteMessageContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final ChatRepository outer;

    public DeleteMessageContinuation(ChatRepository repository, Continuation completion) {
        super(completion);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object value = this.outer.deleteMessage(null, false, this);

        // The suspension marker must pass through unwrapped so the coroutine runtime sees the call
        // as still suspended; a wrapped marker would look like a completed result.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new ResultUtils(value);
    }
}
