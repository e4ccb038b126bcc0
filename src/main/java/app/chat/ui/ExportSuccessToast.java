/*
 * Coroutine body that shows a long toast confirming an export, with the captured export path
 * appended to a fixed prefix. invoke creates a new instance for the supplied continuation and runs
 * it once with Unit.
 */
package app.chat.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ExportSuccessToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String exportPath;

    public ExportSuccessToast(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.exportPath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportSuccessToast(this.context, this.exportPath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExportSuccessToast toast = (ExportSuccessToast) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any toast is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        // String concatenation turns a null path into the text null rather than throwing.
        String message = "\u804a\u5929\u8bb0\u5f55\u5df2\u5bfc\u51fa\uff1a" + this.exportPath;
        // LENGTH_LONG is used here, unlike the short toast shown for a failed export.
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
