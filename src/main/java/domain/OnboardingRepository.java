/*
 * Declares the onboarding data: the genres to choose from, the series offered for chosen genres or
 * for all, the episode opened after a pick, and progress reads and validation, both returning
 * OnboardingProgress.
 */
package domain;

import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;
import com.ixvivik.webtoonfactory.domain.entity.OnboardingProgress;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import java.util.List;

import io.reactivex.Single;

/** Onboarding: genres, series to pick, the first episode, progress and validation. */
public interface OnboardingRepository {
    Single<List<GenreEnum>> getGenres();

    Single<FullEpisode> getOnboardingEpisode(int episodeId);

    Single<OnboardingProgress> validateOnboarding();

    Single<OnboardingProgress> getOnboardingProgress();

    /**
     * Takes a genre selection such as the list GenreAdapter reports.
     */
    Single<List<Serie>> getOnboardingSeries(List<? extends GenreEnum> genres);

    Single<List<Serie>> getAllOnboardingSeries();
}
