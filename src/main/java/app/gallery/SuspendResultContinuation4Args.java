/*
 * Continuation frame for a suspended call to CoroutineDelays.awaitResults: on resumption it stores
 * the value, sets the label's sign bit and re-invokes awaitResults with this frame and four null
 * arguments.
 */
package app.gallery;

import app.coroutine.CoroutineDelays;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation4Args extends ContinuationImpl {
    public Object first;
    public Object result;
    public Object second;
    public int stateLabel;

    protected SuspendResultContinuation4Args() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object awaitResults;
        this.result = obj;
        // Sign bit marks a resumption of the suspended call.
        this.stateLabel |= Integer.MIN_VALUE;
        awaitResults = CoroutineDelays.awaitResults(null, null, null, null, this);
        return awaitResults;
    }
}
