package domain;

import com.ixvivik.webtoonfactory.data.entity.UserToken;
import com.ixvivik.webtoonfactory.domain.entity.Episode;
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;
import com.ixvivik.webtoonfactory.domain.entity.ReadingProgress;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import java.util.Collection;
import java.util.List;

/** What the app keeps on the device: settings, consents, the signed-in user, tokens and reading progress. */
public interface SessionService {
    String getLanguage();

    boolean setLanguage(String language);

    boolean isNsfwEnabled();

    boolean setNsfwEnabled(boolean enabled);

    /** The notifications consent. */
    boolean isNotificationsEnabled();

    void setNotificationsEnabled(boolean enabled);

    /** The third-party consent. */
    boolean isThirdPartyEnabled();

    boolean setThirdPartyEnabled(boolean enabled);

    List<Integer> getSubscribedTopics();

    boolean setSubscribedTopics(List<Integer> topics);

    /** The signed-in user, or null. */
    UserProfile getUser();

    UserProfile getProfile();

    void saveProfile(UserProfile profile);

    List<ReadingProgress> getReadingProgresses();

    int getProgress(Episode episode);

    void saveProgress(Episode episode, int progress);

    /** Whether the onboarding is still offered. */
    boolean hasSession();

    Collection<GenreEnum> getSessionGenres();

    /** Whether the consent screens were gone through. */
    boolean isSessionActive();

    void setOnboardingPromptEnabled(boolean enabled);

    boolean setOnboardingSession(boolean active);

    UserToken getUserToken();

    void saveUserToken(UserToken token);

    String getFirebaseToken();

    void setFirebaseToken(String token);
}
