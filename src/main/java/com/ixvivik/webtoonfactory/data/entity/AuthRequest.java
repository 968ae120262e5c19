package com.ixvivik.webtoonfactory.data.entity;

/** Signs in with an email and a password. */
public final class AuthRequest {
    private final String email;
    private final String password;

    public AuthRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
