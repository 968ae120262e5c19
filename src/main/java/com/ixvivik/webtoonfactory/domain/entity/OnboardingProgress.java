/*
 * Immutable value pairing a done flag with a coin count, compared, hashed and printed on both
 * fields.
 */
package com.ixvivik.webtoonfactory.domain.entity;

public final class OnboardingProgress {
    private final boolean isDone;

    private final int coins;

    public OnboardingProgress(boolean isDone, int coins) {
        this.isDone = isDone;
        this.coins = coins;
    }

    public final int getCoins() {
        return this.coins;
    }

    public final boolean isDone() {
        return this.isDone;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof OnboardingProgress))
            return false;
        OnboardingProgress onboardingProgress = (OnboardingProgress)other;
        return !(this.isDone != onboardingProgress.isDone ||
            this.coins != onboardingProgress.coins);
    }

    @Override
    public int hashCode() {
        // The flag counts as 1 or 0, so isDone true with 50 coins hashes to 1 * 31 + 50 = 81, and
        // false with 50 coins hashes to 50.
        boolean bool = this.isDone;
        int i = 0;
        if (bool)
            i = 1;
        return i * 31 + this.coins;
    }

    @Override
    public String toString() {
        return "OnboardingProgress(isDone=" + this.isDone + ", coins=" + this.coins + ")";
    }

}
