package kotlin.jvm.internal;

/** Kotlin's FunctionReferenceImpl under the obfuscated name the lowered favourites' Java extends (a bound reference). */
public abstract class k_2 extends FunctionReferenceImpl {
    public k_2(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }
}
