package b2;

import kotlin.ResultKt;

/** Kotlin stdlib helpers under the obfuscated name the lowered Java calls. */
public final class p_2 {
    private p_2() {
    }

    /** ResultKt.throwOnFailure: the first step of a compiled invokeSuspend. */
    public static void Y(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** mapCapacity(expectedSize): a LinkedHashMap's capacity for that many entries (DraftMapBuilder). */
    public static int O(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
