/*
 * String-keyed store, backed by a concurrent map by default.
 */
package settings

import java.util.concurrent.ConcurrentHashMap

data class Properties constructor(
    private val data: MutableMap<String, Any> = ConcurrentHashMap()
) {

    fun <T> putProperty(key: String, o: T) {
        // Null values fail this cast and throw; the same key overwrites.
        data[key] = o as Any
    }
}
