/*
 * Runs the app once outside a test suite. main starts a StubServer, puts its base URL in the
 * "vxin.server" system property and runs StartRun through JUnitCore in the same JVM. It prints
 * each failure's trace and exits with 0 only if the run succeeded. StartRun reads that property,
 * builds the singletons behind the app component's provider fields, launches MainActivity, prints
 * the texts on screen and saves a PNG of it to target/screen.png.
 */
package com.dorlatra.app

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ApplicationProvider
import app.update.UpdateServer
import com.dorlatra.stub.StubServer
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import store.TokenStore

/** The start command: the app under Robolectric against the server stand-in. */
fun main() {
    val server = StubServer().start()
    // This has to be set before runClasses, because StartRun reads the address back from it; a
    // system property is shared by the whole process.
    System.setProperty("vxin.server", server.baseUrl)
    val result = JUnitCore.runClasses(StartRun::class.java)
    result.failures.forEach { println(it.trace) }
    server.stop()
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<VxinApp>()
        val component = app.generatedComponent() as SingletonComponentImpl
        // the server address, as the login screen's server field sets it
        (component.tokenStore.get() as TokenStore).serverUrl = System.getProperty("vxin.server")
        // The update checks go to the same server as the rest of the app.
        UpdateServer.address = System.getProperty("vxin.server")
        println("Vxin started: ${app.javaClass.name}, server ${System.getProperty("vxin.server")}")
        // Calling get on each public Provider field builds every such singleton now. A binding
        // that cannot be constructed then fails this run instead of failing on first use. The
        // printed count is the number of these fields.
        val bindings = SingletonComponentImpl::class.java.fields.filter { it.type == dagger.internal.Provider::class.java }
        bindings.forEach { (it.get(component) as dagger.internal.Provider<*>).get() }
        println("Graph up: ${bindings.size} singletons built")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the tasks already posted to the main looper, so the screen has settled before its
        // texts are read.
        ShadowLooper.idleMainLooper()
        println("Screen: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
        val png = File("target/screen.png")
        png.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.path}")
    }

    /**
     * ViewRootForTest is tested before ViewGroup because a Compose host view is also a ViewGroup
     * whose content is not child views, so its texts come from the semantics tree. Any other view
     * that is not a TextView adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A Compose screen's texts, as its semantics tree holds them: shown texts and the fields' contents. */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { texts(it) }
}
