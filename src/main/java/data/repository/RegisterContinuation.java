/*
 * Resumption frame for AuthRepository.register with stage, name and request fields left unassigned
 * here; each resume stores the result, flags state and calls register again with four null
 * arguments.
 */
package data.repository;

import message.MessageScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {

    public AuthRepository stage;
    public String name;
    public MessageScope request;
    public Object result;
    public int state;
    public final AuthRepository outer;

    public RegisterContinuation(AuthRepository repository, Continuation completion) {
        super(completion);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added; a state of 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.outer.register(null, null, null, null, this);
    }
}
