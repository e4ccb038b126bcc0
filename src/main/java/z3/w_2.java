package z3;

/** The obfuscated holder of Kotlin's Unit, as the lowered favourites' Java code returns it. */
public final class w_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private w_2() {
    }
}
