package e4;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The coroutine intrinsics under the obfuscated name the lowered Java coroutines read. */
public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
