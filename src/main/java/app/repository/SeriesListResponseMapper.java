/*
 * Unwraps the series list from a search response, as a shared stateless function that the series
 * repository's search applies.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.SeriesListResponse;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import java.util.List;

import io.reactivex.functions.Function;

final class SeriesListResponseMapper<T, R> implements Function<SeriesListResponse, List<? extends Serie>> {
   public static final SeriesListResponseMapper INSTANCE = new SeriesListResponseMapper();

   @Override
   public final List<Serie> apply(SeriesListResponse it) {
      return it.getSeries();
   }
}
