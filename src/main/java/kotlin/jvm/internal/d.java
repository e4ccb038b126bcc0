package kotlin.jvm.internal;

/** Kotlin's Intrinsics under the obfuscated name the lowered favourites' Java calls (y, k). */
public final class d {
    private d() {
    }

    /** Intrinsics.checkNotNullParameter. */
    public static void y(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Intrinsics.areEqual. */
    public static boolean k(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
