package com.ixvivik.webtoonfactory.data.entity;

/** Asks for a new access token. */
public final class AuthRefreshRequest {
    private final String refreshToken;

    public AuthRefreshRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
