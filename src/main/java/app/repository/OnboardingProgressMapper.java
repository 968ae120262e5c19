/*
 * Copies the done value and coin count of an onboarding progress response into the domain
 * OnboardingProgress, as a shared stateless function for RxJava map.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.OnboardingProgressResponse;
import com.ixvivik.webtoonfactory.domain.entity.OnboardingProgress;

import io.reactivex.functions.Function;

final class OnboardingProgressMapper<T, R> implements Function<OnboardingProgressResponse, OnboardingProgress> {
   public static final OnboardingProgressMapper INSTANCE = new OnboardingProgressMapper();

   @Override
   public final OnboardingProgress apply(OnboardingProgressResponse response) {
      return new OnboardingProgress(response.getDone(), response.getCoins());
   }
}
