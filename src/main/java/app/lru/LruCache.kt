/*
 * A thin wrapper around an access-ordered LinkedHashMap; put returns the key's previous value or
 * null.
 */
package app.lru

class LruCache {
    @JvmField
    val cache = LinkedHashMap<Any, Any>(
        0, 0.75f, true // accessOrder = true
    )

    fun put(key: Any, value: Any): Any? {
        return cache.put(key, value)
    }
}
