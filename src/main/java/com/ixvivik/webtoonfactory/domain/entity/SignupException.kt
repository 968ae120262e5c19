package com.ixvivik.webtoonfactory.domain.entity

/** A sign-up that failed for another reason than an address already used, with what was typed. */
class SignupException(cause: Throwable, val email: String, val nickname: String) : Exception(cause)
