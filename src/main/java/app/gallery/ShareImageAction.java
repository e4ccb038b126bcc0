/*
 * Coroutine body that opens the system share chooser for one image URI and toasts any failure to
 * start it. invoke builds a new instance via create, keeping the scope, and runs invokeSuspend
 * once with Unit. The launch is wrapped in a try so an exception becomes a Result failure, which
 * is then unpacked to choose between silent success and an error toast.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShareImageAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final Context $context;
    public final String $mimeType;
    public final Uri $uri;

    public ShareImageAction(Context context, String str, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$mimeType = str;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ShareImageAction action = new ShareImageAction(this.$context, this.$mimeType, this.$uri, continuation);
        action.scope = obj;
        return action;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ShareImageAction action = (ShareImageAction) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Context context = this.$context;
        ResultKt.throwOnFailure(obj);
        String type = this.$mimeType;
        Uri uri = this.$uri;
        Object outcome;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the content URI without holding its own permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "分享到");
            // Required because the context may not be an Activity; starting an activity from a
            // non-Activity context without NEW_TASK throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            outcome = unit;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        // Only a Result.Failure carries an exception; the Unit success value maps to null, so no
        // toast is shown after a successful launch.
        Throwable exception = outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
        if (exception != null) {
            String message = exception.getMessage();
            Toast.makeText(context, "分享失败：" + (message != null ? message : "未知错误"), Toast.LENGTH_SHORT).show();
        }
        return unit;
    }
}
