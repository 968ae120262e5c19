/*
 * Throwable carrying the clashing email and nickname, with a constant error code string.
 */
package com.ixvivik.webtoonfactory.domain.entity

class AccountAlreadyCreatedException(val email: String, val nickname: String): Throwable() {
    companion object {
        const val HTTP_ERROR_CODE = "ACCOUNT_ALREADY_CREATED"
    }
}
