/*
 * Continuation frame for a suspended call to CoroutineDelays.awaitResult: invokeSuspend records
 * the resume value and flags the label, then calls awaitResult again with this frame and null
 * arguments.
 */
package app.gallery;

import app.coroutine.CoroutineDelays;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    public int stateLabel;

    protected SuspendResultContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object awaitResult;
        this.result = obj;
        // Sign bit marks a resumption of the suspended call.
        this.stateLabel |= Integer.MIN_VALUE;
        awaitResult = CoroutineDelays.awaitResult(null, null, null, this);
        return awaitResult;
    }
}
