/*
 * Pairs one series, loaded earlier and fixed at construction, with each episode it is applied to,
 * giving a Pair with the series first and the episode second.
 */
package app.repository;

import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import kotlin.Pair;

import io.reactivex.functions.Function;

final class PairWithSerie<T, R> implements Function<FullEpisode, Pair<? extends Serie, ? extends FullEpisode>> {
   final Serie serie;

   PairWithSerie(Serie serie) {
      this.serie = serie;
   }

   @Override
   public final Pair<Serie, FullEpisode> apply(FullEpisode it) {
      return new Pair<>(this.serie, it);
   }
}
