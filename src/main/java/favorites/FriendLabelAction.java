package favorites;

import android.content.Context;
import com.dorlatra.app.data.model.Collection;
import com.dorlatra.app.data.model.Contact;
import com.dorlatra.app.data.model.FriendLabel;
import com.dorlatra.app.feature.labels.BelneNexViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.CoroutineDelays;
import kotlin.Unit;

public final class FriendLabelAction extends Lambda implements Function0 {
    public final int variant;
    public final Object owner;
    public final Object argument;
    public final Object item;
    public final boolean flag;

    // Variant 1: toggles the contact's membership in the label.
    public FriendLabelAction(BelneNexViewModel belneNexViewModel, FriendLabel friendLabel, Contact contact, boolean z) {
        super(0);
        this.variant = 1;
        this.owner = belneNexViewModel;
        this.argument = friendLabel;
        this.item = contact;
        this.flag = z;
    }

    // Variant 0: opens the collection's file if enabled.
    public FriendLabelAction(boolean z, Context context, Function1 function1, Collection collection) {
        super(0);
        this.variant = 0;
        this.flag = z;
        this.owner = context;
        this.argument = function1;
        this.item = collection;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        switch (this.variant) {
            case 0:
                if (this.flag) {
                    Context context = (Context) this.owner;
                    Function1 function1 = (Function1) this.argument;
                    Collection collection = (Collection) this.item;
                    CoroutineDelays.openFile(context, (String) function1.invoke(collection.getExtra().getFile_url()), collection.getContent());
                }
                return;
            default:
                ((BelneNexViewModel) this.owner).toggleMember(((FriendLabel) this.argument).getId(), ((Contact) this.item).getId(), !this.flag);
                return;
        }
    }
}
