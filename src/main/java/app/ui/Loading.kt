/*
 * Resource in a loading state, holding neither data nor error.
 */
package app.ui

class Loading(flag: Boolean = false) :
    Resource<Nothing>(null, flag, null)
