/*
 * Coroutine body that toasts a failed save, combining a fixed prefix with the captured error's
 * message. invoke creates a new instance via create and immediately runs invokeSuspend with Unit;
 * nothing inside suspends, so Unit is returned directly.
 */
package app.gallery;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveErrorToast extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context $context;
    public final Throwable $error;

    public SaveErrorToast(Context context, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SaveErrorToast(this.$context, this.$error, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        SaveErrorToast action = (SaveErrorToast) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only a Result failure passed as the resume value is rethrown; Unit from invoke passes
        // through.
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        String message = this.$error.getMessage();
        // When getMessage returns null, a fixed placeholder follows the prefix instead.
        Toast.makeText(context, "保存失败：" + (message != null ? message : "未知错误"), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
