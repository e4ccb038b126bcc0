/*
 * Resumption frame for ProfileRepository.loadProfile: every resume stores the incoming result,
 * flags state by its sign bit and re-enters loadProfile with this frame.
 */
package data.repository;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadProfileContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final ProfileRepository outer;

    public LoadProfileContinuation(ProfileRepository repository, Continuation completion) {
        super(completion);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE leaves the lower 31 bits of state intact and sets only the sign
        // bit.
        this.state |= Integer.MIN_VALUE;
        return this.outer.loadProfile(this);
    }
}
