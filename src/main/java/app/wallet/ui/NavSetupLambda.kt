/*
 * Packs many small one-argument functions into one Function1 class whose kind field picks the
 * behaviour. The behaviours cover navigation option and argument setup, coroutine-context element
 * filters, serializer lookup, JSON descriptor building and JSON entry printing. The companion
 * holds shared instances that callers use in place of separate lambdas. invoke casts its argument
 * to the type its kind expects, then either handles it inline or passes it to a typed helper.
 * Setup kinds return Unit and the rest return a value. An argument of the wrong type makes the
 * cast throw ClassCastException.
 */
package app.wallet.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.coroutines.DispatcherKey
import app.coroutines.ExceptionHandlerKey
import app.icons.IconKind
import app.json.descriptors.JsonDescriptorElement
import app.json.writer.JsonStringWriter
import app.serialization.descriptors.SerialDescriptorBuilder
import app.serializers.SerializerHelpers
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializerOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

// One class backs several small lambdas; [kind] selects the behaviour.
class NavSetupLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Each preset's number selects the matching branch of invoke. Kind 15 has a branch but no
     * preset here. Kind 22 and any unlisted number fall to the map-entry branch.
     */
    companion object {
        @JvmField val returnNull = NavSetupLambda(0)
        @JvmField val popUpToSaveState = NavSetupLambda(1)
        @JvmField val launchSingleTop = NavSetupLambda(2)
        @JvmField val popUpToKeepState = NavSetupLambda(3)
        @JvmField val stringArgument = NavSetupLambda(4)
        @JvmField val emptyDefaultArgument = NavSetupLambda(5)
        @JvmField val privateDefaultArgument = NavSetupLambda(6)
        @JvmField val secondEmptyDefaultArgument = NavSetupLambda(7)
        @JvmField val secondStringArgument = NavSetupLambda(8)
        @JvmField val thirdStringArgument = NavSetupLambda(9)
        @JvmField val fourthStringArgument = NavSetupLambda(10)
        @JvmField val fifthStringArgument = NavSetupLambda(11)
        @JvmField val isNull = NavSetupLambda(12)
        @JvmField val lineIdentity = NavSetupLambda(13)
        @JvmField val dispatcherCast = NavSetupLambda(14)
        @JvmField val identity = NavSetupLambda(16)
        @JvmField val ignoreError = NavSetupLambda(17)
        @JvmField val serializerOrNull = NavSetupLambda(18)
        @JvmField val nullableSerializerOrNull = NavSetupLambda(19)
        @JvmField val emptyDescriptorBuilder = NavSetupLambda(20)
        @JvmField val jsonElementDescriptor = NavSetupLambda(21)
        @JvmField val jsonEntryToString = NavSetupLambda(22)
    }

    /**
     * Kind 18 returns the class's serializer as is; any other kind, in practice 19, wraps it with
     * SerializerHelpers.nullable. Both return null when serializerOrNull finds none, so no wrapper
     * is built around a missing serializer.
     */
    @OptIn(InternalSerializationApi::class)
    fun serializerFor(kc: KClass<*>): KSerializer<*>? {
        when (kind) {
            18 -> return kc.serializerOrNull()
            else -> {
                val serializer = kc.serializerOrNull()
                return if (serializer != null) SerializerHelpers.nullable(serializer) else null
            }
        }
    }

    /**
     * Every branch makes the argument a string. Kinds 5 and 7 also set an empty default, and kind
     * 6 sets the default private. Kinds 4 and 8 to 11 set no default.
     */
    fun configureArgument(builder: NavArgumentBuilder) {
        when (kind) {
            4 -> {
                builder.type = NavType.StringType
                return
            }
            5 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
                return
            }
            6 -> {
                builder.type = NavType.StringType
                builder.defaultValue = "private"
                return
            }
            7 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
                return
            }
            8 -> {
                builder.type = NavType.StringType
                return
            }
            9 -> {
                builder.type = NavType.StringType
                return
            }
            10 -> {
                builder.type = NavType.StringType
                return
            }
            else -> {
                builder.type = NavType.StringType
                return
            }
        }
    }

    /**
     * Kind 20 leaves the builder empty. Any other kind adds the five JSON element types, and the
     * call order fixes their element indices, from JsonPrimitive at 0 through JsonArray at 4.
     */
    fun buildDescriptor(builder: SerialDescriptorBuilder) {
        when (kind) {
            20 -> return
            else -> {
                SerialDescriptorBuilder.element(builder, "JsonPrimitive", JsonDescriptorElement(IconKind.jsonPrimitive))
                SerialDescriptorBuilder.element(builder, "JsonNull", JsonDescriptorElement(IconKind.jsonNull))
                SerialDescriptorBuilder.element(builder, "JsonLiteral", JsonDescriptorElement(IconKind.jsonLiteral))
                SerialDescriptorBuilder.element(builder, "JsonObject", JsonDescriptorElement(IconKind.jsonObject))
                SerialDescriptorBuilder.element(builder, "JsonArray", JsonDescriptorElement(IconKind.jsonArray))
                return
            }
        }
    }

    /**
     * Both branches set saveState to true, so the two popUpTo presets, kinds 1 and 3, have the
     * same effect.
     */
    fun invoke(builder: PopUpToBuilder) {
        when (kind) {
            1 -> {
                builder.saveState = true
                return
            }
            else -> {
                builder.saveState = true
                return
            }
        }
    }

    /**
     * The cast in each branch is the only type check, so an argument of another type fails there
     * before any builder is changed.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> return null
            1 -> {
                invoke(o as PopUpToBuilder)
                return Unit
            }
            2 -> {
                val builder = o as NavOptionsBuilder
                builder.launchSingleTop = true
                return Unit
            }
            3 -> {
                invoke(o as PopUpToBuilder)
                return Unit
            }
            4 -> {
                configureArgument(o as NavArgumentBuilder)
                return Unit
            }
            5 -> {
                configureArgument(o as NavArgumentBuilder)
                return Unit
            }
            6 -> {
                configureArgument(o as NavArgumentBuilder)
                return Unit
            }
            7 -> {
                configureArgument(o as NavArgumentBuilder)
                return Unit
            }
            8 -> {
                configureArgument(o as NavArgumentBuilder)
                return Unit
            }
            9 -> {
                configureArgument(o as NavArgumentBuilder)
                return Unit
            }
            10 -> {
                configureArgument(o as NavArgumentBuilder)
                return Unit
            }
            11 -> {
                configureArgument(o as NavArgumentBuilder)
                return Unit
            }
            // Returns a Boolean: true for a null argument, false otherwise.
            12 -> return o == null
            13 -> return o as String
            // Keeps the element only if it is a DispatcherKey and returns null for any other
            // context element; kind 15 does the same for ExceptionHandlerKey.
            14 -> {
                val element = o as CoroutineContext.Element
                return if (element is DispatcherKey) element else null
            }
            15 -> {
                val element = o as CoroutineContext.Element
                return if (element is ExceptionHandlerKey) element else null
            }
            16 -> return o
            // The cast makes a non-Throwable argument throw, while any Throwable is dropped and
            // null is returned.
            17 -> {
                o as Throwable
                return null
            }
            18 -> return serializerFor(o as KClass<*>)
            19 -> return serializerFor(o as KClass<*>)
            20 -> {
                buildDescriptor(o as SerialDescriptorBuilder)
                return Unit
            }
            21 -> {
                buildDescriptor(o as SerialDescriptorBuilder)
                return Unit
            }
            else -> {
                // Formats a map entry as its key written by JsonStringWriter.printQuoted, then a
                // colon, then the value's toString. For example, key id with JsonPrimitive 5 ends
                // in :5. A non-String key or a non-JsonElement value fails the cast.
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                JsonStringWriter.printQuoted(builder, key)
                return builder.append(':').append(value).toString()
            }
        }
    }
}
