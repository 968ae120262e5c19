/*
 * Holds an optional close handler that receives a value of type T.
 */
package settings

data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null,
)
