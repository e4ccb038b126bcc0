/*
 * Supplies the content of a composable slot that draws the auto-mirrored ArrowBack icon with "返回"
 * as its content description. The shared INSTANCE holds no state, so one object serves every place
 * that uses it.
 */
package favorites;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.compose.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BackIconLambda extends Lambda implements Function2 {

    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public BackIconLambda() {
        super(2);
    }

    public final void content(Composer composer, int i) {
        // When the change flags and the composer allow skipping, nothing is drawn again and the
        // icon emitted last time stays in place.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2042729143, i, -1, "com.dorlatra.app.feature.favorites.ComposableSingletons$FavoritesScreenKt.lambda-2.<anonymous> (FavoritesScreen.kt:62)");
        }
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxes the composer and the flags passed through the generic Function2 interface, and
        // returns Unit as the slot expects.
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
