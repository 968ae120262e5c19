/*
 * Throwable with no arguments whose companion holds a fixed error code string.
 */
package com.ixvivik.webtoonfactory.domain.entity

class FacebookMissingMailException: Throwable() {
    companion object {
        const val HTTP_ERROR_CODE = "FB_MISSING_MAIL"
    }
}
