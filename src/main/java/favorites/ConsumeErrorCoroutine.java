package favorites;

import b2.p_2;
import com.dorlatra.app.feature.favorites.FavoritesViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineDelays;
import z3.w_2;

// Clears the shown error after 2.5 seconds.
public final class ConsumeErrorCoroutine extends f4.f_2 implements Function2 {
    public int label;
    public final FavoritesViewModel viewModel;

    public ConsumeErrorCoroutine(FavoritesViewModel favoritesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = favoritesViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConsumeErrorCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConsumeErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = e4.a_2.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            p_2.Y(obj);
        } else {
            p_2.Y(obj);
            this.label = 1;
            if (CoroutineDelays.delay(2500L, this) == obj2) {
                return obj2;
            }
        }
        this.viewModel.consumeError();
        return w_2.a;
    }
}
