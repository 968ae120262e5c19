/*
 * Maps an onboarding series-list response to the list its getSeries returns, as one shared
 * stateless instance that OnboardingRepositoryImpl passes to RxJava map.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.SeriesListOnboardingResponse;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import java.util.List;

import io.reactivex.functions.Function;

final class AllSeriesListMapper<T, R> implements Function<SeriesListOnboardingResponse, List<? extends Serie>> {
   public static final AllSeriesListMapper INSTANCE = new AllSeriesListMapper();

   @Override
   public final List<Serie> apply(SeriesListOnboardingResponse it) {
      return it.getSeries();
   }
}
