/*
 * Copies done and coins from an onboarding validation response into an OnboardingProgress, so
 * validation gives the same domain type as the progress request.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.OnboardingValidationResponse;
import com.ixvivik.webtoonfactory.domain.entity.OnboardingProgress;

import io.reactivex.functions.Function;

final class OnboardingValidationMapper<T, R> implements Function<OnboardingValidationResponse, OnboardingProgress> {
   public static final OnboardingValidationMapper INSTANCE = new OnboardingValidationMapper();

   @Override
   public final OnboardingProgress apply(OnboardingValidationResponse response) {
      return new OnboardingProgress(response.getDone(), response.getCoins());
   }
}
