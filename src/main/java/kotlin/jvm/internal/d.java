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

    /** The update dialog's lowered form (R8 merged it here), as its restart (app.auth.forgot.ScreenContentWrapper 12) calls it. */
    public static void g(com.dorlatra.app.feature.update.UpdateViewModel viewModel, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss,
                         androidx.compose.runtime.Composer composer, int changed, int defaults) {
        app.update.dialog.UpdateCheckDialogFacade.updateCheckDialog(viewModel, onDismiss, composer, changed, defaults);
    }
}
