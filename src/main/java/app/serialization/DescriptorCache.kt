/*
 * Caches per-descriptor maps from schema keys to values. The constructor chosen decides between a
 * concurrent map and an insertion-ordered one.
 */
package app.serialization

import kotlinx.serialization.json.internal.DescriptorSchemaCache
import java.util.AbstractMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor

class DescriptorCache {
    val cache: AbstractMap<SerialDescriptor, Map<DescriptorSchemaCache.Key<*>, Any>>

    constructor() {
        cache = ConcurrentHashMap(16)
    }

    constructor(variant: Int) {
        // The capacity works out as 31 / 0.75 + 1 = 42.33, which truncates to 42.
        cache = LinkedHashMap((31 / 0.75f + 1.0f).toInt())
    }

    fun lookup(descriptor: SerialDescriptor, key: DescriptorSchemaCache.Key<*>): Any? {
        // Returns null when either the descriptor or the key is absent.
        return cache[descriptor]?.get(key)
    }
}
