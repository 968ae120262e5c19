/*
 * Converts OnBoardingAllSerieRequest to and from a JSON object with one key, "genres", holding a
 * list of GenreEnum values. The constructor fetches a List<GenreEnum> adapter from Moshi, and
 * toJson writes the list through it. fromJson reads the list and records in a bitmask whether it
 * was supplied. It then creates the instance through a reflective constructor that can fall back
 * to a default list, caching that constructor in constructorRef. Any exception from reading or
 * reflection leaves through sneakyThrow unchanged.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

public final class OnBoardingAllSerieRequestJsonAdapter extends JsonAdapter<OnBoardingAllSerieRequest> {
   private final JsonAdapter<List<GenreEnum>> listOfGenreEnumAdapter;
   /**
    * Volatile so that the constructor cached by one thread is visible to others; it is looked up
    * on the first fromJson call.
    */
   private volatile Constructor<OnBoardingAllSerieRequest> constructorRef;
   private final Options options;

   public OnBoardingAllSerieRequestJsonAdapter(Moshi moshi) {
      super();
      Options selectOptions = Options.of(new String[]{"genres"});
      this.options = selectOptions;
      // The enum adapter Moshi provides for GenreEnum decides how each element is written and
      // read.
      JsonAdapter<List<GenreEnum>> adapter = moshi.adapter(Types.newParameterizedType(List.class, GenreEnum.class), SetsKt.emptySet(), "genres");
      this.listOfGenreEnumAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, OnBoardingAllSerieRequest value) throws IOException {
      if (value != null) {
         writer.beginObject();
         writer.name("genres");
         this.listOfGenreEnumAdapter.toJson(writer, value.getGenres());
         writer.endObject();
      } else {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(47);
      builder.append("GeneratedJsonAdapter(");
      builder.append("OnBoardingAllSerieRequest");
      builder.append(')');
      String result = builder.toString();
      return result;
   }

   @Override
   public OnBoardingAllSerieRequest fromJson(JsonReader reader) {
      try {
         reader.beginObject();
         List<GenreEnum> genres = null;
         // Starts with every bit set, meaning "use the default" for each parameter. Only bit 0,
         // for genres, is ever cleared.
         int mask = -1;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               genres = this.listOfGenreEnumAdapter.fromJson(reader);
               // An explicit JSON null throws. An empty array is a valid value and clears the bit
               // like any other list.
               if (genres == null) {
                  JsonDataException unexpectedNull = Util.unexpectedNull("genres", "genres", reader);
                  throw unexpectedNull;
               }

               // bit 0 cleared: "genres" was read, so its default value is not used
               mask &= 0xFFFFFFFE;
            }
         }

         reader.endObject();
         // The three slots match the constructor: the list, the mask and a null marker.
         Object[] args = new Object[3];
         Constructor<OnBoardingAllSerieRequest> constructor = this.constructorRef;
         if (constructor == null) {
            Class<OnBoardingAllSerieRequest> requestClass = OnBoardingAllSerieRequest.class;
            Class<?>[] parameterTypes = new Class<?>[3];
            parameterTypes[0] = List.class;
            Class<?> intType = Integer.TYPE;
            parameterTypes[1] = intType;
            parameterTypes[2] = Util.DEFAULT_CONSTRUCTOR_MARKER;
            // The parameter types must match exactly: List, primitive int and Moshi's
            // DEFAULT_CONSTRUCTOR_MARKER class. A mismatch throws NoSuchMethodException, which is
            // rethrown through sneakyThrow.
            constructor = requestClass.getDeclaredConstructor(parameterTypes);
            this.constructorRef = constructor;
         }

         // If "genres" was absent, this is null and mask is -1, so the default list is used. If it
         // was present, mask is -2 and this list is used. A missing key is therefore not an error
         // for this type.
         args[0] = genres;
         args[1] = mask;
         args[2] = null;
         Object instance = constructor.newInstance(args);
         return (OnBoardingAllSerieRequest)instance;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The generic cast is erased, so the original throwable propagates unchanged.
      throw (T) thrown;
   }
}
