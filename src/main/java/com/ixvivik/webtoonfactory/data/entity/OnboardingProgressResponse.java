/*
 * Immutable value holding a done flag and a coin count. Moshi, because of
 * @JsonClass(generateAdapter = true), looks up the companion OnboardingProgressResponseJsonAdapter
 * in this package to read and write it, and equals, hashCode and toString all use both fields.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class OnboardingProgressResponse {
    private final int coins;
    private final boolean done;

    /**
     * Parameters come as done then coins, the order in which the adapter passes them; the field
     * declaration order plays no part.
     */
    public OnboardingProgressResponse(boolean done, int coins) {
        this.done = done;
        this.coins = coins;
    }

    public final int getCoins() {
        return this.coins;
    }

    public final boolean getDone() {
        return this.done;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnboardingProgressResponse) {
                OnboardingProgressResponse onboardingProgressResponse = (OnboardingProgressResponse) other;
                if (this.done != onboardingProgressResponse.done || this.coins != onboardingProgressResponse.coins) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        boolean z = this.done;
        // A boolean counts as 1 or 0, so done=true with coins=5 hashes to 1*31+5 = 36.
        return (z ? 1 : 0) * 31 + this.coins;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OnboardingProgressResponse(done=");
        sb.append(this.done);
        sb.append(", coins=");
        sb.append(this.coins);
        sb.append(")");
        return sb.toString();
    }
}
