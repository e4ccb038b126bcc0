/*
 * Resumption frame for ChatRepository.uploadAttachment that records each resumed result, flags
 * state and re-enters uploadAttachment with a null argument and itself.
 */
package data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadAttachmentContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final ChatRepository outer;

    public UploadAttachmentContinuation(ChatRepository repository, Continuation completion) {
        super(completion);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Just the sign bit is set here; the low 31 bits of state stay as they were.
        this.state |= Integer.MIN_VALUE;
        return this.outer.uploadAttachment(null, this);
    }
}
