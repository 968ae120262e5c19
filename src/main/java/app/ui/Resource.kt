/*
 * Base result state with optional data and error; only subclasses construct it.
 */
package app.ui

abstract class Resource<out T> protected constructor(
    val data: T?,
    flag: Boolean,
    val error: Throwable?
) {

}
