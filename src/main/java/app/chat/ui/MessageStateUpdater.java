package app.chat.ui;

import com.dorlatra.app.feature.chat.ChatViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class MessageStateUpdater extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;
    public final List messages;

    public MessageStateUpdater(ChatViewModel viewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.messages = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessageStateUpdater(this.viewModel, this.messages, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MessageStateUpdater stateUpdater = (MessageStateUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ChatViewModel chatViewModel = this.viewModel;
        List msgs = this.messages;
        MutableStateFlow mutableStateFlow = chatViewModel._uiState;
        StateFlowImpl stateFlowImpl;
        Object value;
        ChatUiState chatUiState;
        // retried until the state is swapped without a concurrent change
        do {
            stateFlowImpl = (StateFlowImpl) mutableStateFlow;
            value = stateFlowImpl.getValue();
            chatUiState = (ChatUiState) value;
            if (chatUiState.messages.isEmpty()) {
                chatUiState = ChatUiState.copy(chatUiState, msgs, null, null, false, false, 0L, null, null, 0, false, false, false, null, null, false, null, null, null, false, null, false, null, false, null, null, false, null, false, false, false, false, null, false, null, false, false, false, null, null, -5, 1023);
            }
        } while (!stateFlowImpl.compareAndSet(value, chatUiState));
        return Unit.INSTANCE;
    }
}
