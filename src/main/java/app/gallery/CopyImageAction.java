/*
 * Coroutine body that copies an image URI to the system clipboard and, on older releases, confirms
 * it with a toast. invoke builds a fresh instance through create, storing the scope, and runs
 * invokeSuspend once with Unit, which completes without suspending.
 */
package app.gallery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CopyImageAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final Context $context;
    public final Uri $uri;

    public CopyImageAction(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        CopyImageAction action = new CopyImageAction(this.$context, this.$uri, continuation);
        action.scope = obj;
        return action;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        CopyImageAction action = (CopyImageAction) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = this.$context;
        ResultKt.throwOnFailure(obj);
        Uri uri = this.$uri;
        try {
            // Grants this app's own package read access to the URI before the clipboard entry is
            // built from it with the content resolver.
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newUri(context.getContentResolver(), "image", uri));
        } catch (Throwable th) {
            // Any failure from granting or copying is caught here, so the method still reaches the
            // toast check and returns Unit.
            ResultKt.createFailure(th);
        }
        // From TIRAMISU (API 33) the platform shows its own clipboard confirmation, so the toast
        // appears only on earlier releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Toast.makeText(context, "图片已复制", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
