/*
 * Gives Java and Kotlin callers static log functions that forward to Timber: error level for
 * errors and exceptions, plus info, and debug under several names.
 */
package logging

import timber.log.Timber

/** The app's log, over Timber: errors reach the trees AndroidApplication plants, Crashlytics among them. */
class Logger {
    companion object {
        @JvmStatic fun error(error: Throwable?) = Timber.e(error)

        @JvmStatic fun error(message: String?) = Timber.e(message)

        @JvmStatic fun logError(error: Throwable?) = Timber.e(error)

        @JvmStatic fun logError(message: String?) = Timber.e(message)

        @JvmStatic fun logException(error: Throwable?) = Timber.e(error)

        @JvmStatic fun info(message: String?) = Timber.i(message)

        @JvmStatic fun debug(message: String?) = Timber.d(message)

        @JvmStatic fun logDebug(message: String?) = Timber.d(message)

        @JvmStatic fun d(message: String?) = Timber.d(message)

        /**
         * Kotlin's toString on a null receiver gives "null", so a null value is still logged.
         */
        @JvmStatic fun log(value: Any?) = Timber.d(value.toString())
    }
}
