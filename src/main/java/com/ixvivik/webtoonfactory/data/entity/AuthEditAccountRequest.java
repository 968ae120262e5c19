package com.ixvivik.webtoonfactory.data.entity;

/** The new nickname and email of the account. */
public final class AuthEditAccountRequest {
    private final String pseudo;
    private final String email;

    public AuthEditAccountRequest(String pseudo, String email) {
        this.pseudo = pseudo;
        this.email = email;
    }
}
