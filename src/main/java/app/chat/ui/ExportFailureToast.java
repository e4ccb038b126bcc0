/*
 * Coroutine body that shows a short toast reporting a failed export, built from the captured
 * throwable's message. invoke creates a new instance for the given continuation, runs it once with
 * Unit and returns Unit.
 */
package app.chat.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ExportFailureToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Throwable error;

    public ExportFailureToast(Context context, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportFailureToast(this.context, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExportFailureToast toast = (ExportFailureToast) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        String msg = this.error.getMessage();
        // A throwable without a message falls back to a fixed text, so the toast never shows the
        // word null.
        if (msg == null) {
            msg = "未知错误";
        }
        // The message is appended after a fixed prefix, and LENGTH_SHORT keeps the notice brief.
        Toast.makeText(this.context, "导出保存失败：".concat(msg), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
