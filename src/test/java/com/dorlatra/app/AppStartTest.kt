/*
 * Starts the application from its manifest under Robolectric and checks that its singleton graph
 * builds. Every Provider field of the component must yield one shared instance. MainActivity must
 * then be injected with the graph's own singletons and be able to create its ViewModels.
 */
package com.dorlatra.app

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel
import com.dorlatra.app.feature.auth.LoginViewModel
import dagger.internal.Provider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsFromItsManifestAndBuildsItsGraph() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is VxinApp)
        val component = (app as VxinApp).generatedComponent() as SingletonComponentImpl

        // every singleton binding builds, once
        val providers = SingletonComponentImpl::class.java.fields.filter { it.type == Provider::class.java }
        // The count pins the number of public Provider fields, so adding or removing a singleton
        // binding fails this check until it is updated.
        assertTrue(providers.size == 57)
        for (field in providers) {
            val provider = field.get(component) as Provider<*>
            // Two get calls returning the same object show that the provider caches its instance,
            // and the field name labels any failure.
            assertSame(field.name, provider.get(), provider.get())
        }

        // MainActivity is injected and gets its ViewModels from the graph
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Identity with the component's instances shows the activity was injected from this graph,
        // not from a second one.
        assertSame(component.signalingClient.get(), activity.socketManager)
        assertSame(component.callManager.get(), activity.callManager)
        val viewModels = ViewModelProvider(activity)
        assertNotNull(viewModels[LoginViewModel::class.java])
        assertNotNull(viewModels[FriendRequestsViewModel::class.java])
    }
}
