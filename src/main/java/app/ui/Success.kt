/*
 * Successful Resource: carries the given data with a null error.
 */
package app.ui

class Success<T>(
    data: T,
    flag: Boolean = false,
) :
    Resource<T>(data, flag, null)
