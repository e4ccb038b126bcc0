/*
 * Resumption frame for StickerRepository.loadStickers that records the resumed result, flags state
 * and calls loadStickers again with a null argument and itself.
 */
package data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStickersContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final StickerRepository outer;

    public LoadStickersContinuation(StickerRepository repository, Continuation completion) {
        super(completion);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Just the sign bit changes here; e.g. a state of 3 becomes -2147483645.
        this.state |= Integer.MIN_VALUE;
        return this.outer.loadStickers(null, this);
    }
}
