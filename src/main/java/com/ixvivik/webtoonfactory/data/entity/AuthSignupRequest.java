/*
 * Holds the email, password and nickname for a signup as an immutable value that compares by
 * content. The constructor and copy both reject null arguments, so every instance carries three
 * non-null strings. The nickname is bound to the JSON key "pseudo" instead of its field name.
 * AuthSignupRequestJsonAdapter builds instances through the constructor and writes them back
 * through the three getters.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonClass;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AuthSignupRequest {
    private final String email;
    private final String password;
    private final String nickname;

    public AuthSignupRequest(String email, String password, @Json(name = "pseudo") String nickname) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.email = email;
        this.password = password;
        this.nickname = nickname;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getPassword() {
        return this.password;
    }

    /**
     * Returns a fresh instance and leaves this one unchanged; every argument must be supplied and
     * goes through the same null checks as the constructor.
     */
    public final AuthSignupRequest copy(String email, String password, @Json(name = "pseudo") String nickname) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        return new AuthSignupRequest(email, password, nickname);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AuthSignupRequest) {
                AuthSignupRequest authsignuprequest = (AuthSignupRequest) object;
                if (Intrinsics.areEqual(this.email, authsignuprequest.email) && Intrinsics.areEqual(this.password, authsignuprequest.password) && Intrinsics.areEqual(this.nickname, authsignuprequest.nickname)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String email = this.email;
        int nicknameHash = 0;
        // The hash is ((email*31)+password)*31+nickname, taken in field order; with all three set
        // to "a" (hash 97) it is (97*31+97)*31+97 = 96321.
        int hashCode = (email != null ? email.hashCode() : 0) * 31;
        String password = this.password;
        int passwordHashCode = (hashCode + (password != null ? password.hashCode() : 0)) * 31;
        String nickname = this.nickname;
        if (nickname != null) {
            nicknameHash = nickname.hashCode();
        }
        return passwordHashCode + nicknameHash;
    }

    @Override
    public String toString() {
        return "AuthSignupRequest(email=" + this.email + ", password=" + this.password + ", nickname=" + this.nickname + ")";
    }
}
