/*
 * Immutable value pairing a done flag with a coin count. Because of @JsonClass(generateAdapter =
 * true), Moshi finds OnboardingValidationResponseJsonAdapter in the same package to convert it,
 * and equality, hashing and the printed form all depend on both fields.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class OnboardingValidationResponse {
    private final int coins;
    private final boolean done;

    /**
     * The adapter calls this with done first and coins second.
     */
    public OnboardingValidationResponse(boolean done, int coins) {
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
            if (other instanceof OnboardingValidationResponse) {
                OnboardingValidationResponse onboardingValidationResponse = (OnboardingValidationResponse) other;
                if (this.done != onboardingValidationResponse.done || this.coins != onboardingValidationResponse.coins) {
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
        // done gives 1 or 0 before multiplying, so done=false with coins=12 hashes to 0*31+12 =
        // 12, and done=true with coins=12 hashes to 43.
        return (z ? 1 : 0) * 31 + this.coins;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OnboardingValidationResponse(done=");
        sb.append(this.done);
        sb.append(", coins=");
        sb.append(this.coins);
        sb.append(")");
        return sb.toString();
    }
}
