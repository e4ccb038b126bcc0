/*
 * Resumption frame for AuthRepository.verify, exposing stage, request and name fields that this
 * class never assigns; each resume stores the result, flags state and re-enters verify with four
 * null arguments.
 */
package data.repository;

import app.scope.MessageScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyContinuation extends ContinuationImpl {

    public AuthRepository stage;
    public MessageScope request;
    public String name;
    public Object result;
    public int state;
    public final AuthRepository outer;

    public VerifyContinuation(AuthRepository repository, Continuation completion) {
        super(completion);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the sign bit, so a state of 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.outer.verify(null, null, null, null, this);
    }
}
