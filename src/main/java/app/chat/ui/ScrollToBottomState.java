package app.chat.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.dorlatra.app.feature.chat.ChatViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollToBottomState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final State listState;
    public final MutableState bottomCounter;

    public ScrollToBottomState(ChatViewModel viewModel, State state, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.listState = state;
        this.bottomCounter = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollToBottomState(this.viewModel, this.listState, this.bottomCounter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollToBottomState state = (ScrollToBottomState) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        state.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        State state = this.listState;
        this.viewModel.setAtBottom(ChatScreenKt.isPressed(state));
        if (ChatScreenKt.isPressed(state)) {
            this.bottomCounter.setValue(0);
        }
        return Unit.INSTANCE;
    }
}
