package app.chat.ui;

import com.dorlatra.app.feature.chat.ChatViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MessageCacheSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final List messages;

    public MessageCacheSaver(ChatViewModel viewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.messages = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessageCacheSaver(this.viewModel, this.messages, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessageCacheSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ChatViewModel chatViewModel = this.viewModel;
        if (chatViewModel.uiBurnAfterEnabled()) {
            chatViewModel.msgCacheStore.clear(chatViewModel.getConversationId(), chatViewModel.messageScope);
        } else {
            chatViewModel.msgCacheStore.save(chatViewModel.getConversationId(), this.messages, chatViewModel.messageScope);
        }
        return Unit.INSTANCE;
    }
}
