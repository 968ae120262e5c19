/*
 * Converts the genre names in an onboarding genres response into GenreEnum constants, keeping
 * their order, as a shared function used with RxJava map.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.OnBoardingGenresResponse;
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Function;

final class GenreListMapper<T, R> implements Function<OnBoardingGenresResponse, List<? extends GenreEnum>> {
   public static final GenreListMapper INSTANCE = new GenreListMapper();

   @Override
   public final List<GenreEnum> apply(OnBoardingGenresResponse it) {
      Iterable<String> genreNames = it.getGenres();
      // Presizes the list to the response's size when it is a Collection, otherwise to 10.
      ArrayList<GenreEnum> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(genreNames, 10));
      Iterator<String> iterator = genreNames.iterator();

      while(iterator.hasNext()) {
         String genreName = iterator.next();
         // valueOf needs the exact constant name and throws IllegalArgumentException for an
         // unknown one, so one bad name fails the whole mapping and, inside map, the Single.
         GenreEnum genre = GenreEnum.valueOf(genreName);
         destination.add(genre);
      }

      return destination;
   }
}
