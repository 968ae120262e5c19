/*
 * Maps an onboarding series-list response to its series list for the suggestions based on chosen
 * genres, as one shared stateless instance.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.SeriesListOnboardingResponse;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import java.util.List;

import io.reactivex.functions.Function;

final class SeriesListMapper<T, R> implements Function<SeriesListOnboardingResponse, List<? extends Serie>> {
   public static final SeriesListMapper INSTANCE = new SeriesListMapper();

   @Override
   public final List<Serie> apply(SeriesListOnboardingResponse it) {
      return it.getSeries();
   }
}
