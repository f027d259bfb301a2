/*
 * Thin key-value wrapper around an access-ordered LinkedHashMap.
 */
package app.util

import java.util.LinkedHashMap

internal class LruCache<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {
    /**
     * The true flag turns on access order, so get and set move the entry to the end of iteration.
     */
    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    fun get(key: K): V? = map[key]

    operator fun set(key: K, value: V) = map.put(key, value)

    fun remove(key: K): V? = map.remove(key)

    val snapshot: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = map.entries

    fun isEmpty(): Boolean = map.isEmpty()
}
