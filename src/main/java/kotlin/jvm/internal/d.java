package kotlin.jvm.internal;

/** The obfuscated holder that the update dialog's lowered restart calls (g). */
public final class d {
    private d() {
    }

    /** The update dialog's lowered form (R8 merged it here), as its restart (app.auth.forgot.ScreenContentWrapper 12) calls it. */
    public static void g(com.dorlatra.app.feature.update.UpdateViewModel viewModel, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss,
                         androidx.compose.runtime.Composer composer, int changed, int defaults) {
        app.update.dialog.UpdateCheckDialogFacade.updateCheckDialog(viewModel, onDismiss, composer, changed, defaults);
    }
}
