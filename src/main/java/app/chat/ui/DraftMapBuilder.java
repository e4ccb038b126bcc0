package app.chat.ui;

import com.dorlatra.app.data.model.Conversation;
import com.dorlatra.app.feature.chat.ConversationListViewModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import store.ConversationCache;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DraftMapBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List conversations;
    public final ConversationListViewModel viewModel;

    public DraftMapBuilder(List list, ConversationListViewModel conversationListViewModel, Continuation continuation) {
        super(2, continuation);
        this.conversations = list;
        this.viewModel = conversationListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DraftMapBuilder(this.conversations, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DraftMapBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Iterable iterable = this.conversations;
        int size = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (size < 16) {
            size = 16;
        }
        LinkedHashMap txt2 = new LinkedHashMap(size);
        for (Object conv : iterable) {
            String skey = ((Conversation) conv).getId();
            ConversationCache conversationCache = this.viewModel.draftStore;
            String sfd = ((Conversation) conv).getId();
            txt2.put(skey, conversationCache.read(sfd, conversationCache.scopeProvider.currentScope()));
        }
        Map map = new LinkedHashMap();
        Set set = txt2.entrySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String str = (String) entry.getValue();
            // only conversations with a non-blank draft are kept
            if (!kotlin.text.StringsKt.isBlank(str)) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }
}
