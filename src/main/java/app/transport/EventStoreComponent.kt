/*
 * Builds a graph of factories and providers from an Android Context and exposes them through its
 * fields. The init block creates them in dependency order: the context holder, then the backend
 * registry provider, then the store factory and event store provider, and last the runtime
 * provider, which combines the executor, registry, binding factories and event store. close()
 * closes the EventStore taken from eventStoreProvider, so the component works with Kotlin's use
 * block.
 */
package app.transport

import android.content.Context
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import creation.ContextBoundFactory
import creation.ContextFactory
import defaults.Factories
import inject.CachingProvider
import inject.InstanceHolder
import storage.StorageBindingFactory
import storage.StorageFactory
import support.CoroutineDelays
import work.WorkFactory
import java.io.Closeable
import java.io.IOException
import javax.inject.Provider

class EventStoreComponent(context: Context?) : Closeable {
    lateinit var contextHolder: InstanceHolder
    /**
     * Initialized by its declaration, which runs before the init block below, so the init block
     * can already read it when it builds the runtime factories.
     */
    var executorProvider: Provider<*> = CachingProvider.of(ExecutionModule_ExecutorFactory.create())
    lateinit var storeFactory: ContextFactory
    lateinit var eventStoreProvider: Provider<*>
    lateinit var backendRegistryProvider: Provider<*>
    lateinit var transportRuntimeProvider: Provider<*>

    init {
        // A null context fails construction here, and the init block assigns all five lateinit
        // fields, so any instance that exists has every one of them set.
        if (context == null) {
            throw NullPointerException("instance cannot be null")
        }
        val holder = InstanceHolder(context)
        contextHolder = holder
        // factoryI and sharedFactory are passed on to the registry, event store, storage binding
        // and runtime factories below, so all of these share the same two factory objects.
        val factoryI = TimeModule_EventClockFactory.create()
        val sharedFactory = CoroutineDelays.sharedFactory
        val contextFactory = ContextFactory(holder, factoryI, sharedFactory, 0)
        backendRegistryProvider = CachingProvider.of(ContextBoundFactory(holder, contextFactory))
        val holder1 = contextHolder
        val factoryC = EventStoreModule_DbNameFactory.create()
        val factoryF = EventStoreModule_SchemaVersionFactory.create()
        storeFactory = ContextFactory(holder1, factoryC, factoryF, 1)
        val provider = CachingProvider.of(StorageFactory(holder1, 1))
        val defaultFactory = Factories.defaultFactory
        val storeFactory1 = storeFactory
        // provider1 is the only event store provider, and the binding, work and composite
        // factories below each take this same object, often more than once, rather than separate
        // copies.
        val provider1 = CachingProvider.of(CompositeFactory(factoryI, sharedFactory, defaultFactory, storeFactory1, provider, 2))
        eventStoreProvider = provider1
        val storageFactory = StorageFactory(factoryI, 0)
        val holder2 = contextHolder
        val bindingFactory = StorageBindingFactory(holder2, provider1, storageFactory, sharedFactory, 0)
        val firstProvider = executorProvider
        val secondProvider = backendRegistryProvider
        val composite = CompositeFactory(firstProvider, secondProvider, bindingFactory, provider1, provider1, 1)
        val workFactory = WorkFactory(holder2, secondProvider, provider1, bindingFactory, firstProvider, provider1, provider1)
        val bindingFactory2 = StorageBindingFactory(firstProvider, provider1, bindingFactory, provider1, 1)
        transportRuntimeProvider = CachingProvider.of(CompositeFactory(factoryI, sharedFactory, composite, workFactory, bindingFactory2, 0))
    }

    /**
     * Casts whatever the provider returns to EventStore, so a provider that yields another type
     * fails with ClassCastException before anything is closed.
     */
    @Throws(IOException::class)
    fun closeEventStore() {
        (eventStoreProvider.get() as EventStore).close()
    }

    @Throws(IOException::class)
    override fun close() {
        closeEventStore()
    }
}
