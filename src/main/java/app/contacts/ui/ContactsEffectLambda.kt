package app.contacts.ui

import com.dorlatra.app.feature.contacts.ContactsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The contacts tab's error effect (the lowered body's LaunchedEffect on the error): clears the error after 2.5 s. */
@Suppress("UNUSED_PARAMETER")
class ContactsEffectLambda(private val viewModel: ContactsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DelayedErrorClear(viewModel).run()
}
