package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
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
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String type = this.$mimeType;
        Uri uri = this.$uri;
        Object outcome;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(type);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(1);
            Intent chooser = Intent.createChooser(intent, "分享到");
            chooser.addFlags(268435456);
            context.startActivity(chooser);
            outcome = unit;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        Throwable exception = outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
        if (exception != null) {
            String message = exception.getMessage();
            Toast.makeText(context, "分享失败：" + (message != null ? message : "未知错误"), 0).show();
        }
        return unit;
    }
}
