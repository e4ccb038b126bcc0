package a4;

import java.util.Collection;

/** Kotlin stdlib collection helpers under the obfuscated name the lowered Java calls. */
public final class s_2 {
    private s_2() {
    }

    /** collectionSizeOrDefault: an iterable's size if it is a collection, else [fallback] (DraftMapBuilder). */
    public static int e0(Iterable<?> iterable, int fallback) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : fallback;
    }
}
