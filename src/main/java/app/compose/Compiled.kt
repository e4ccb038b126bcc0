package app.compose

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * A class's functions by their compiled (JVM) names. The lowered UI code calls library functions as the
 * Compose compiler left them: by JVM names (`Text--4IGK_g`, `fillMaxWidth$default`), on facade classes
 * (`TextKt`, `SizeKt`), with the composer and the changed and default masks. Kotlin can't name those, so the
 * bridge objects of this package call them here: [call] finds the function by its name (written with `-` or,
 * as Java spells it, `_`; or, for a name that the compiler mangled, by the name before the mangle) and the
 * arguments, and hands the arguments over
 * as they are, value classes (Dp, Color, TextUnit) as their JVM values.
 */
class Compiled(private val owner: Class<*>) {
    constructor(className: String) : this(Class.forName(className))

    private val byName = ConcurrentHashMap<String, List<Method>>()

    /** Runs the static function [name] (or the member of [receiver]) with [args]; its result. */
    fun call(name: String, args: Array<out Any?>, receiver: Any? = null): Any? {
        val methods = byName.getOrPut(name) {
            val javaName = name.replace('-', '_')
            owner.methods.filter { it.name.replace('-', '_') == javaName || it.name.startsWith("$name-") }
        }
        for (method in methods) {
            val jvmArgs = fit(method.parameterTypes, args) ?: continue
            return method.invoke(receiver, *jvmArgs)
        }
        throw NoSuchMethodError("${owner.name}.$name(${args.joinToString { it?.javaClass?.simpleName ?: "null" }})")
    }

    private fun fit(types: Array<Class<*>>, args: Array<out Any?>): Array<Any?>? {
        if (types.size != args.size) return null
        val values = arrayOfNulls<Any?>(args.size)
        for (i in args.indices) {
            val value = jvmValue(types[i], args[i]) ?: return null
            values[i] = if (value === NULL) null else value
        }
        return values
    }

    /** [arg] as a value of [type], [NULL] for null, or null where it doesn't fit. */
    private fun jvmValue(type: Class<*>, arg: Any?): Any? {
        if (!type.isPrimitive) {
            return when {
                arg == null -> NULL
                type.isInstance(arg) -> arg
                else -> boxed(type, arg)
            }
        }
        val value = unboxed(arg ?: return null)
        return when (type) {
            java.lang.Long.TYPE -> (value as? Number)?.toLong()
            java.lang.Float.TYPE -> (value as? Number)?.toFloat()
            java.lang.Double.TYPE -> (value as? Number)?.toDouble()
            java.lang.Integer.TYPE -> value as? Int
            java.lang.Boolean.TYPE -> value as? Boolean
            else -> value.takeIf { it.javaClass.kotlin.javaPrimitiveType == type }
        }
    }

    companion object {
        private val NULL = Any()

        /** A value class (Dp, Color, TextUnit ...) as its JVM value; anything else as it is. */
        fun unboxed(value: Any): Any = value.javaClass.methods
            .firstOrNull { it.name == "unbox-impl" && it.parameterCount == 0 }
            ?.invoke(value) ?: value

        /** A JVM value boxed as the value class [type] wants it, or null. */
        private fun boxed(type: Class<*>, value: Any): Any? = type.methods
            .firstOrNull { it.name == "box-impl" && it.parameterCount == 1 }
            ?.takeIf { it.parameterTypes[0].kotlin.javaObjectType.isInstance(value) }
            ?.invoke(null, value)
    }
}
