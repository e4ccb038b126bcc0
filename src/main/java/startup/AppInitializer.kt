/*
 * Finds Initializer classes named in a metadata Bundle and creates each one by reflection,
 * building its dependencies first and caching every result in mInitialized. A set of in-progress
 * classes, shared through one discovery run, catches dependency cycles. Reflection and create
 * failures surface as StartupException, and one shared instance is made lazily under a lock.
 */
package startup

import android.content.Context
import android.os.Bundle
import android.os.Trace
import androidx.startup.StartupException
import androidx.startup.Initializer
import com.dorlatra.app.R

class AppInitializer(context: Context) {

    @JvmField
    val mContext: Context = context.applicationContext

    @JvmField
    val mDiscovered: HashSet<Class<*>> = HashSet()

    /**
     * Lookups use containsKey, so a component whose create returned null still counts as done and
     * is not created again.
     */
    @JvmField
    val mInitialized: HashMap<Class<*>, Any?> = HashMap()

    /**
     * Collects the [Initializer] classes whose metadata value equals the startup key
     * and initializes each of them together with its dependencies.
     *
     * @param metadata The Bundle mapping class names to their values.
     */
    fun discoverAndInitialize(metadata: Bundle?) {
        val provider = mContext.getString(R.string.androidx_startup)
        if (metadata != null) {
            try {
                // Holds the chain of components currently being created during this run.
                val initializing = HashSet<Class<*>>()
                for (key in metadata.keySet()) {
                    val value = metadata.getString(key, null)
                    if (provider == value) {
                        // A listed class that cannot be loaded aborts the run with
                        // StartupException; loaded classes that are not Initializers are skipped.
                        val clazz = Class.forName(key)
                        if (Initializer::class.java.isAssignableFrom(clazz)) {
                            mDiscovered.add(clazz)
                        }
                    }
                }

                // Runs after the scan, in HashSet order rather than metadata order; dependencies
                // are still created first.
                for (component in mDiscovered) {
                    doInitialize(component, initializing)
                }
            } catch (e: ClassNotFoundException) {
                throw StartupException(e)
            }
        }
    }

    /**
     * Creates the given component once, after its dependencies, and caches the result.
     *
     * @param component The component to initialize
     */
    fun doInitialize(component: Class<*>, initializing: HashSet<Class<*>>): Any? {
        val traceEnabled = androidx.tracing.Trace.isEnabled()
        try {

            if (traceEnabled) {
                Trace.beginSection(component.simpleName)
            }

            // Example: if A depends on B and B depends on A, creating A adds A and recurses into
            // B, which recurses into A and throws here. B's catch and then A's catch each wrap the
            // error again in StartupException.
            if (initializing.contains(component)) {
                val message = String.format("Cannot initialize %s. Cycle detected.",
                        component.name)
                throw IllegalStateException(message)
            }

            val result: Any?
            if (!mInitialized.containsKey(component)) {
                initializing.add(component)
                try {
                    // Needs a no-argument constructor; if it is missing, the failure happens
                    // inside the try and is wrapped.
                    val instance = component.getDeclaredConstructor().newInstance()
                    val initializer = instance as Initializer<*>
                    val dependencies = initializer.dependencies()
                    if (!dependencies.isEmpty()) {
                        for (clazz in dependencies) {
                            if (!mInitialized.containsKey(clazz)) {
                                doInitialize(clazz, initializing)
                            }
                        }
                    }
                    result = initializer.create(mContext)
                    // The component leaves the in-progress set only after create succeeds, and
                    // before its result is cached.
                    initializing.remove(component)
                    mInitialized[component] = result
                } catch (throwable: Throwable) {
                    throw StartupException(throwable)
                }
            } else {
                result = mInitialized[component]
            }
            return result
        } finally {
            Trace.endSection()
        }
    }

    companion object {
        /**
         * Volatile, so the unlocked first check sees a fully built instance.
         */
        @Volatile
        @JvmField
        var sInstance: AppInitializer? = null

        @JvmField
        val LOCK = Any()

        /**
         * Returns the shared instance, creating it on first use.
         */
        @JvmStatic
        fun getInstance(context: Context): AppInitializer {
            // Double-checked creation: only the first caller's context is used, and later contexts
            // are ignored once the instance exists.
            if (sInstance == null) {
                synchronized(LOCK) {
                    if (sInstance == null) {
                        sInstance = AppInitializer(context)
                    }
                }
            }
            return sInstance!!
        }
    }
}
