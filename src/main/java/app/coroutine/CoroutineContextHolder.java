/*
 * Serializes a coroutine context as its element array; deserialization replaces the holder with
 * the recombined context.
 */
package app.coroutine;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineContextHolder implements Serializable {
    private static final long serialVersionUID = 0;
    public final CoroutineContext[] elements;

    public CoroutineContextHolder(CoroutineContext[] elements) {
        this.elements = elements;
    }

    // Rebuilds the combined context from its elements on deserialization.
    private final Object readResolve() {
        Object context = EmptyCoroutineContext.INSTANCE;
        for (CoroutineContext coroutineContext : this.elements) {
            // Folds left from the empty context, so an empty array yields EmptyCoroutineContext
            // and a later element with the same key replaces an earlier one.
            context = ((CoroutineContext) context).plus(coroutineContext);
        }
        return (CoroutineContext) context;
    }
}
