/*
 * Coroutine body that shows a short toast confirming that the image was saved to the photo album.
 * invoke copies the captured context into a new instance via create and runs invokeSuspend once
 * with Unit; it never suspends and returns Unit.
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

public final class SaveSuccessToast extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context $context;

    public SaveSuccessToast(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SaveSuccessToast(this.$context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        SaveSuccessToast action = (SaveSuccessToast) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a Result failure passed as the resume value; the Unit from invoke lets the
        // toast run.
        ResultKt.throwOnFailure(obj);
        Toast.makeText(this.$context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
