/*
 * Adapts a FavoritesViewModel method to a one-argument function value: variant 0 calls setQuery
 * and variant 1 calls resolveUrl. nameOf and signatureOf give the function reference base class
 * the matching name and JVM signature for that variant.
 */
package favorites;

import com.dorlatra.app.feature.favorites.FavoritesViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FavoritesQueryReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public final int variant;

    public FavoritesQueryReference(FavoritesViewModel favoritesViewModel, int i) {
        // The name and signature are computed from i before variant is stored, because Java
        // requires the superclass constructor to run first.
        super(1, favoritesViewModel, FavoritesViewModel.class, nameOf(i), signatureOf(i), 0);
        this.variant = i;
    }

    // Variant 1 refers to resolveUrl, every other variant to setQuery.
    public static String signatureOf(int i) {
        switch (i) {
            case 1:
                return "resolveUrl(Ljava/lang/String;)Ljava/lang/String;";
            default:
                return "setQuery(Ljava/lang/String;)V";
        }
    }

    public static String nameOf(int i) {
        switch (i) {
            case 1:
                return "resolveUrl";
            default:
                return "setQuery";
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                // setQuery takes a non-null String, so a null argument fails here under the name
                // p0 before it reaches the view model.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "p0");
                ((FavoritesViewModel) this.receiver).setQuery(str);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                return ((FavoritesViewModel) this.receiver).resolveUrl(str2);
        }
    }
}
