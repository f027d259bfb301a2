/*
 * A mutable string-keyed value store that copies its initial map, accepts puts, and compares,
 * hashes and prints itself by its map contents, treating any ValueStore with an equal map as
 * equal.
 */
package attributes

import app.storage.ValueStore

internal class AttributeMap(initialData: Map<String, Any> = emptyMap()): ValueStore {
    private val data = mutableMapOf<String, Any>().apply {
        putAll(initialData)
    }

    override fun put(key: String, value: Any) {
        data[key] = value
    }

    override fun asMap(): Map<String, Any> {
        // Returns the backing map itself, not a copy, so later put calls show through it.
        return data
    }


    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ValueStore -> this.data == other.asMap()
            else -> false
        }

    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return data.toString()
    }
}
