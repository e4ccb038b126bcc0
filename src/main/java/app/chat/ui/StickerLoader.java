/*
 * Coroutine body that asks the chat view model to load stickers only when the captured state
 * holder is true, and otherwise does nothing. invoke creates a fresh instance for the given
 * continuation and runs it once with Unit.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;

import com.dorlatra.app.feature.chat.ChatViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StickerLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final MutableState stateHolder;

    public StickerLoader(ChatViewModel viewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.stateHolder = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StickerLoader(this.viewModel, this.stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StickerLoader loader = (StickerLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The held value is cast to Boolean and unboxed, so it must be a non-null Boolean. A null
        // value throws NullPointerException, and a value of another type throws
        // ClassCastException.
        if ((Boolean) this.stateHolder.getValue()) {
            this.viewModel.loadStickers();
        }
        return Unit.INSTANCE;
    }
}
