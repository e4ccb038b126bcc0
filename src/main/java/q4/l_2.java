package q4;

import kotlin.text.StringsKt;

/** Kotlin stdlib string helpers under the obfuscated name the lowered Java calls. */
public final class l_2 {
    private l_2() {
    }

    /** CharSequence.isBlank (DraftMapBuilder). */
    public static boolean Y0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
