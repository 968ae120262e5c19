/*
 * Reads a stored sign-in account from shared preferences through a process-wide singleton. The
 * lookup first reads an id saved under a default key. It then reads and parses the account text
 * stored under a key built from that id. A static lock guards creation of the instance, and an
 * instance lock guards each preference read.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInAccountStore {

    private static final Lock sLk = new ReentrantLock();
    @GuardedBy("sLk")
    private static SignInAccountStore sInstance;
    private final Lock mLk = new ReentrantLock();
    @GuardedBy("mLk")
    private final SharedPreferences mPrefs;

    private SignInAccountStore(Context context) {
        this.mPrefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * The application context is kept instead of the caller's, so the singleton does not hold a
     * shorter-lived context such as an activity.
     */
    public static SignInAccountStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        sLk.lock();
        try {
            if (sInstance == null) {
                sInstance = new SignInAccountStore(context.getApplicationContext());
            }

            SignInAccountStore signInAccountStore = sInstance;
            return signInAccountStore;
        } finally {
            sLk.unlock();
        }
    }

    private static String buildKey(String key, String userId) {
        // Capacity is the two lengths plus one for the colon; String.valueOf keeps a null part
        // from throwing.
        StringBuilder stringBuilder = new StringBuilder((String.valueOf(key).length() + 1) + String.valueOf(userId).length());
        stringBuilder.append(key);
        stringBuilder.append(":");
        stringBuilder.append(userId);
        return stringBuilder.toString();
    }

    @Nullable
    private final GoogleSignInAccount getAccount(@Nullable String key) {
        // A null or empty id returns null without touching preferences.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // For example, a stored default id of 42 reads the entry under googleSignInAccount:42.
        key = readString(buildKey("googleSignInAccount", key));
        if (key != null) {
            try {
                return GoogleSignInAccount.zaa(key);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    private final String readString(String key) {
        this.mLk.lock();
        try {
            String string = this.mPrefs.getString(key, null);
            return string;
        } finally {
            this.mLk.unlock();
        }
    }

    @Nullable
    public GoogleSignInAccount getDefaultAccount() {
        return getAccount(readString("defaultGoogleSignInAccount"));
    }
}
