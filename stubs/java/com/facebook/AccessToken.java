// Stand-in for the Facebook SDK's AccessToken (no Facebook artifact in the build): no current token unless a stand-in login set one.
package com.facebook;

public final class AccessToken {
    public static final Companion Companion = new Companion();

    private static AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static final class Companion {
        private Companion() {
        }

        public AccessToken getCurrentAccessToken() {
            return currentAccessToken;
        }

        public void setCurrentAccessToken(AccessToken accessToken) {
            currentAccessToken = accessToken;
        }
    }
}
