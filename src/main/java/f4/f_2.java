package f4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda under the obfuscated name the lowered Java coroutines extend. Generic so that their raw
 * `extends f_2 implements Function2` inherits kotlin.Function raw on both paths.
 */
public abstract class f_2<T> extends SuspendLambda {
    public f_2(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
