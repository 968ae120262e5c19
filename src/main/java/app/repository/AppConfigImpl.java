/*
 * Keeps the session in two private SharedPreferences files. "SESSION" holds settings, consents,
 * onboarding flags and the push token as plain values, and the profile, user token and topic list
 * as Moshi JSON. "EPISODE_PROGRESSION" maps each episode id, stored as a string key, to an int.
 * JSON values are read through the read helper, which turns a missing or unreadable entry into
 * null. Setters that return a boolean write with commit and report whether the write succeeded;
 * the others use apply and return at once.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.LocaleKt;

import com.ixvivik.webtoonfactory.data.entity.UserToken;
import com.ixvivik.webtoonfactory.domain.entity.Episode;
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;
import com.ixvivik.webtoonfactory.domain.entity.ReadingProgress;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import domain.SessionService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The session over SharedPreferences: settings and consents as plain values, the profile, the
 * token and the topics as JSON, and the reading progress in EPISODE_PROGRESSION (episode id to
 * 0..10000), which the episode list reads too.
 */
public final class AppConfigImpl implements SessionService {
    /**
     * Keys in the "SESSION" file; renaming one leaves the values already stored under the old key
     * unread.
     */
    private static final String LANGUAGE = "LANGUAGE";
    private static final String NSFW = "NSFW";
    private static final String NOTIFICATIONS = "NOTIFICATIONS_CONSENT";
    private static final String THIRD_PARTY = "THIRD_PARTY_CONSENT";
    private static final String TOPICS = "TOPICS";
    private static final String PROFILE = "PROFILE";
    private static final String TOKEN = "USER_TOKEN";
    private static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";
    private static final String ONBOARDING_PROMPT = "ONBOARDING_PROMPT";
    private static final String ONBOARDING_SESSION = "ONBOARDING_SESSION";

    private final SharedPreferences preferences;
    /**
     * Kept in its own file because getReadingProgresses walks every entry and expects only episode
     * progress there.
     */
    private final SharedPreferences progressions;
    private final JsonAdapter<UserProfile> profileAdapter;
    private final JsonAdapter<UserToken> tokenAdapter;
    private final JsonAdapter<List<Integer>> topicsAdapter;

    public AppConfigImpl(Context context, Moshi moshi) {
        this.preferences = context.getSharedPreferences("SESSION", Context.MODE_PRIVATE);
        this.progressions = context.getSharedPreferences("EPISODE_PROGRESSION", Context.MODE_PRIVATE);
        this.profileAdapter = moshi.adapter(UserProfile.class);
        this.tokenAdapter = moshi.adapter(UserToken.class);
        // The element type is spelled out because List<Integer> loses Integer at runtime, and
        // Moshi needs it to build the adapter.
        this.topicsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class));
    }

    @Override
    public String getLanguage() {
        // With no stored choice, the device language is used.
        return preferences.getString(LANGUAGE, LocaleKt.getDeviceLanguage());
    }

    @Override
    public boolean setLanguage(String language) {
        return preferences.edit().putString(LANGUAGE, language).commit();
    }

    @Override
    public boolean isNsfwEnabled() {
        return preferences.getBoolean(NSFW, false);
    }

    @Override
    public boolean setNsfwEnabled(boolean enabled) {
        return preferences.edit().putBoolean(NSFW, enabled).commit();
    }

    @Override
    public boolean isNotificationsEnabled() {
        // Notifications and third-party consent default to on, while NSFW defaults to off.
        return preferences.getBoolean(NOTIFICATIONS, true);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(NOTIFICATIONS, enabled).apply();
    }

    @Override
    public boolean isThirdPartyEnabled() {
        return preferences.getBoolean(THIRD_PARTY, true);
    }

    @Override
    public boolean setThirdPartyEnabled(boolean enabled) {
        return preferences.edit().putBoolean(THIRD_PARTY, enabled).commit();
    }

    @Override
    public List<Integer> getSubscribedTopics() {
        List<Integer> topics = read(topicsAdapter, TOPICS);
        // Returns an empty list rather than null when nothing is stored or the JSON cannot be
        // read.
        return topics != null ? topics : Collections.<Integer>emptyList();
    }

    @Override
    public boolean setSubscribedTopics(List<Integer> topics) {
        return preferences.edit().putString(TOPICS, topicsAdapter.toJson(topics)).commit();
    }

    @Override
    public UserProfile getUser() {
        // A stored profile counts as the user only while a token is stored, so after the token is
        // cleared this returns null even if a profile remains.
        return getUserToken() != null ? getProfile() : null;
    }

    @Override
    public UserProfile getProfile() {
        return read(profileAdapter, PROFILE);
    }

    @Override
    public void saveProfile(UserProfile profile) {
        // Putting a null string removes the key, so saving null clears the profile.
        preferences.edit().putString(PROFILE, profile != null ? profileAdapter.toJson(profile) : null).apply();
    }

    @Override
    public List<ReadingProgress> getReadingProgresses() {
        List<ReadingProgress> readings = new ArrayList<>();
        for (Map.Entry<String, ?> entry : progressions.getAll().entrySet()) {
            // Each key is parsed as an int and each value cast to Integer, which holds for entries
            // written by saveProgress. Any other entry in this file would throw here.
            readings.add(new ReadingProgress(Integer.parseInt(entry.getKey()), (Integer) entry.getValue()));
        }
        return readings;
    }

    @Override
    public int getProgress(Episode episode) {
        // An episode that was never saved reads as 0.
        return progressions.getInt(String.valueOf(episode.getId()), 0);
    }

    @Override
    public void saveProgress(Episode episode, int progress) {
        progressions.edit().putInt(String.valueOf(episode.getId()), progress).apply();
    }

    @Override
    public boolean hasSession() {
        // Reads the ONBOARDING_PROMPT flag, which is true until setOnboardingPromptEnabled(false)
        // stores otherwise.
        return preferences.getBoolean(ONBOARDING_PROMPT, true);
    }

    @Override
    public Collection<GenreEnum> getSessionGenres() {
        return null;
    }

    @Override
    public boolean isSessionActive() {
        return preferences.getBoolean(ONBOARDING_SESSION, false);
    }

    @Override
    public void setOnboardingPromptEnabled(boolean enabled) {
        preferences.edit().putBoolean(ONBOARDING_PROMPT, enabled).apply();
    }

    @Override
    public boolean setOnboardingSession(boolean active) {
        return preferences.edit().putBoolean(ONBOARDING_SESSION, active).commit();
    }

    @Override
    public UserToken getUserToken() {
        return read(tokenAdapter, TOKEN);
    }

    @Override
    public void saveUserToken(UserToken token) {
        // Unlike saveProfile, this writes with commit, so the token is on disk before the call
        // returns; null removes it.
        preferences.edit().putString(TOKEN, token != null ? tokenAdapter.toJson(token) : null).commit();
    }

    @Override
    public String getFirebaseToken() {
        return preferences.getString(FIREBASE_TOKEN, null);
    }

    @Override
    public void setFirebaseToken(String token) {
        preferences.edit().putString(FIREBASE_TOKEN, token).apply();
    }

    private <T> T read(JsonAdapter<T> adapter, String key) {
        String json = preferences.getString(key, null);
        try {
            // Stored JSON that fails to parse with an IOException reads as null, just like an
            // absent key.
            return json != null ? adapter.fromJson(json) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
