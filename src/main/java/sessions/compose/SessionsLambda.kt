/*
 * Packs several small callbacks into one class: invoke switches on invokeType and casts host and
 * argument to whatever that case needs. Types 0 to 4 perform UI actions through invokeLambda and
 * return Unit. Type 5 wraps a serializer from a cache, and 6 and 7 build an enum descriptor. Type
 * 8 builds a name-to-index map for a descriptor, and any other type returns an array of element
 * names. The casts assume that the caller paired host and argument with the chosen type.
 */
package sessions.compose

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import app.navigation.RestoreStateNavOptions
import app.navigation.TabItem
import app.theme.ThemeOption

import builders.ElementsBuilder

import com.dorlatra.app.data.model.DeviceSession
import com.dorlatra.app.feature.sessions.SessionsViewModel
import com.dorlatra.app.feature.settings.SettingsHomeViewModel

import descriptors.EnumKind
import descriptors.KindValues

import json.JsonCodec

import kotlin.reflect.KClass

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonNames

import naming.putName
import naming.resolveNamingStrategy

import outlines.Outlines

import serializers.CachedSerializer
import serializers.EnumValuesDescriptor
import serializers.EnumValuesSerializer
import serializers.SerializerCache

/**
 * Shared zero-argument lambda; [invokeType] selects the action or value produced from the two captured values.
 */
class SessionsLambda(
    val invokeType: Int,
    val host: Any?,
    val argument: Any?,
) : () -> Any? {

    @OptIn(InternalSerializationApi::class)
    fun buildDescriptor(): SerialDescriptor {
        // Only 6 and 7 reach this from invoke. Any type other than 6 takes the else branch, which
        // uses host as the serial name and argument as the serializer that feeds the builder.
        return when (invokeType) {
            // An existing overridden descriptor is returned unchanged. Otherwise one is built with
            // argument as the serial name and one element per enum constant. For example, three
            // constants give three elements named after them, in values order.
            6 -> {
                val serializer = host as EnumValuesSerializer
                var descriptor: SerialDescriptor? = serializer.overriddenDescriptor
                if (descriptor == null) {
                    val serialName = argument as String
                    val values = serializer.values
                    val enumDescriptor = EnumValuesDescriptor(serialName, values.size)
                    descriptor = enumDescriptor
                    for (enumConstant in values) {
                        enumDescriptor.addElement(enumConstant.name, false)
                    }
                }
                descriptor
            }

            else -> buildSerialDescriptor(
                host as String,
                KindValues.defaultKind,
                builder = ElementsBuilder(argument as EnumValuesSerializer, 15),
            )
        }
    }

    override operator fun invoke(): Any? {
        return when (invokeType) {
            // These are side-effect callbacks. The result is Unit whatever invokeLambda does.
            0, 1, 2, 3, 4 -> {
                invokeLambda()

                Unit
            }

            5 -> {
                // Applies host's compute function to the KClass in argument. A null result is
                // still wrapped in a CachedSerializer.
                CachedSerializer(
                    (host as SerializerCache).compute.invoke(argument as KClass<*>) as KSerializer<*>?,
                )
            }

            6, 7 -> buildDescriptor()

            8 -> {
                val descriptor = host as SerialDescriptor
                val json = argument as JsonCodec

                val builder = mutableMapOf<String, Int>()

                // Lowercasing applies only when the config enables case-insensitive enums and the
                // descriptor is an enum.
                val casingInsensitiveParameterNames: Boolean = json.config.caseInsensitiveEnums &&
                        descriptor.kind == EnumKind

                val strategy = resolveNamingStrategy(descriptor, json)
                val size = descriptor.elementsCount
                for (i in 0..<size) {
                    // Alternative names from the first JsonNames annotation go to putName with
                    // index i before the element's own name does.
                    descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().firstOrNull()?.names?.forEach { alternativeName ->
                        putName(
                            builder,
                            descriptor,
                            if (casingInsensitiveParameterNames) alternativeName.lowercase() else alternativeName,
                            i,
                        )
                    }

                    // With no naming strategy and no lowercasing, name is null, so only the
                    // JsonNames aliases are registered. For example, an enum element Red with
                    // alias crimson under case-insensitive enums yields crimson and red, both
                    // passed with index 0.
                    val name: String? = if (casingInsensitiveParameterNames) {
                        descriptor.getElementName(i).lowercase()
                    } else strategy?.serialNameForJson(descriptor, i, descriptor.getElementName(i))

                    if (name != null) {
                        putName(
                            builder,
                            descriptor,
                            name,
                            i,
                        )
                    }
                }

                // An empty result is returned as emptyMap instead of the mutable builder.
                if (builder.isEmpty()) {
                    emptyMap<String, Int>()
                } else builder
            }

            else -> {
                val descriptor = hetuDescriptor()
                val size = descriptor.elementsCount

                val resultArray = arrayOfNulls<String>(size)
                // With zero elements, a zero-length array is returned.
                if (size > 0) {
                    descriptor.getElementName(0)
                    // Any element makes this path throw.
                    Outlines.rejectArgument(argument)
                    throw NullPointerException()
                }

                resultArray
            }
        }
    }

    private fun hetuDescriptor(): SerialDescriptor = host as SerialDescriptor

    @Suppress("UNCHECKED_CAST")
    fun invokeLambda() {
        when (invokeType) {
            0 -> {
                // This is the same action as a session item click: the dialog state gets the
                // session and becomes non-null.
                val dialog = argument as MutableState<DeviceSession?>
                val session = host as DeviceSession

                dialog.value = session
            }

            // Runs the view model action first, then sets the flag held in argument to false.
            1 -> {
                (host as SessionsViewModel).kickOthers()

                val closed = argument as MutableState<Boolean>

                closed.value = false
            }

            // Follows the same pattern as type 1, but clears the cache.
            2 -> {
                (host as SettingsHomeViewModel).clearCache()

                val closed = argument as MutableState<Boolean>

                closed.value = false
            }

            // host is a theme callback, applied to the ThemeOption held in argument.
            3 -> {
                (host as ((ThemeOption) -> Unit)).invoke(
                    argument as ThemeOption,
                )
            }

            else -> {
                // Reached for type 4 from invoke. It navigates to the tab's route with
                // RestoreStateNavOptions built from the same controller.
                val controller = host as NavHostController

                controller.navigate(
                    (argument as TabItem).route,
                    RestoreStateNavOptions(controller),
                )
            }
        }
    }
}
