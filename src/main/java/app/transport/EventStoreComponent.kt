package app.transport

import android.content.Context
import b2.p_2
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
    var eventStoreProvider: Provider<*> = CachingProvider.of(p_2.a_4)
    lateinit var storeFactory: ContextFactory
    lateinit var eventStoreProvider2: Provider<*>
    lateinit var uploaderProvider: Provider<*>
    lateinit var workerProvider: Provider<*>

    init {
        if (context == null) {
            throw NullPointerException("instance cannot be null")
        }
        val holder = InstanceHolder(context)
        contextHolder = holder
        val factoryI = p_2.i
        val sharedFactory = CoroutineDelays.sharedFactory
        val contextFactory = ContextFactory(holder, factoryI, sharedFactory, 0)
        uploaderProvider = CachingProvider.of(ContextBoundFactory(holder, contextFactory))
        val holder1 = contextHolder
        val factoryC = kotlin.jvm.internal.d.c
        val factoryF = kotlin.jvm.internal.m.f
        storeFactory = ContextFactory(holder1, factoryC, factoryF, 1)
        val provider = CachingProvider.of(StorageFactory(holder1, 1))
        val defaultFactory = Factories.defaultFactory
        val storeFactory1 = storeFactory
        val provider1 = CachingProvider.of(CompositeFactory(factoryI, sharedFactory, defaultFactory, storeFactory1, provider, 2))
        eventStoreProvider2 = provider1
        val storageFactory = StorageFactory(factoryI, 0)
        val holder2 = contextHolder
        val bindingFactory = StorageBindingFactory(holder2, provider1, storageFactory, sharedFactory, 0)
        val firstProvider = eventStoreProvider
        val secondProvider = uploaderProvider
        val composite = CompositeFactory(firstProvider, secondProvider, bindingFactory, provider1, provider1, 1)
        val workFactory = WorkFactory(holder2, secondProvider, provider1, bindingFactory, firstProvider, provider1, provider1)
        val bindingFactory2 = StorageBindingFactory(firstProvider, provider1, bindingFactory, provider1, 1)
        workerProvider = CachingProvider.of(CompositeFactory(factoryI, sharedFactory, composite, workFactory, bindingFactory2, 0))
    }

    @Throws(IOException::class)
    fun closeEventStore() {
        (eventStoreProvider2.get() as EventStore).close()
    }

    @Throws(IOException::class)
    override fun close() {
        closeEventStore()
    }
}
