/*
 * Gives MainActivity its Hilt plumbing. A lazily built ActivityComponentManager owns the
 * activity's component, inject has that component fill MainActivity once, and the factory getter
 * wraps the default ViewModel factory with Hilt's. A listener added at construction runs when the
 * activity gets its context. onCreate then ties the saved-state holder to the creation extras, and
 * onDestroy clears it.
 */
package com.dorlatra.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** MainActivity's Hilt base: injects it and gives its ViewModels the graph's factory. */
abstract class MainActivityHolder : ComponentActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    /**
     * Guards inject so that only the first call injects.
     */
    private var injected = false

    init {
        // The listener is registered before the subclass's constructor has run, hence the
        // suppression. The cast makes MainActivity the only subclass that can be constructed; any
        // other subclass fails with ClassCastException.
        @Suppress("LeakingThis")
        addOnContextAvailableListener(MainActivityContextListener(this as MainActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a holder reporting itself invalid gets the default creation extras; a valid holder
        // keeps the extras it has.
        savedStateHandleHolder = componentManager().savedStateHandleHolder.also {
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is null if onCreate never set it, and then nothing is cleared.
        savedStateHandleHolder?.clear()
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    open fun inject() {
        // The flag is set before injecting, so a nested or repeated call returns without injecting
        // twice.
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
        }
    }

    /**
     * Wraps the activity's default factory with Hilt's, so Hilt-annotated ViewModels come from the
     * graph and the others come from the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
