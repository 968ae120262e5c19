/*
 * Converts HomeData objects to and from JSON objects whose seven keys are all optional and
 * nullable. toJson always writes all seven keys. fromJson records which keys it actually saw in an
 * int bit mask. It then calls, through reflection, a HomeData constructor that takes the values
 * plus that mask, so the constructor can fill in defaults for keys that were absent. The
 * constructor is looked up once and cached. Every throwable from reading or from reflection is
 * passed on unwrapped through sneakyThrow.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

public final class HomeDataJsonAdapter extends JsonAdapter<HomeData> {
   private final JsonReader.Options options;
   /**
    * One list adapter is held per element type. The List<Serie> adapter is shared by four
    * properties: populars, latest, inProgress and recommended.
    */
   private final JsonAdapter<List<FeaturedHomeHeader>> nullableListOfFeaturedHomeHeaderAdapter;
   private final JsonAdapter<List<Serie>>  nullableListOfSerieAdapter;
   private final JsonAdapter<List<MagazinePreview>>  nullableListOfMagazinePreviewAdapter;
   private final JsonAdapter<Banner> nullableBannerAdapter;
   /**
    * Caches the reflective constructor after its first lookup. Because the field is volatile, a
    * reference stored by one thread is seen by others. Calls racing on the first use may each do
    * the lookup and store an equivalent constructor.
    */
   private volatile Constructor<HomeData> constructorRef;

   public HomeDataJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options selectedOptions = JsonReader.Options.of("featured", "populars", "magazines", "latest", "inProgress", "recommended", "banner");
      Intrinsics.checkNotNullExpressionValue(selectedOptions, "JsonReader.Options.of(\"f… \"recommended\", \"banner\")");
      this.options = selectedOptions;
      Type listType = Types.newParameterizedType(List.class, FeaturedHomeHeader.class);
      JsonAdapter adapter = moshi.adapter(listType, SetsKt.emptySet(), "featured");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…  emptySet(), \"featured\")");
      this.nullableListOfFeaturedHomeHeaderAdapter = adapter;
      listType = Types.newParameterizedType(List.class, Serie.class);
      adapter = moshi.adapter(listType, SetsKt.emptySet(), "populars");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…ySet(),\n      \"populars\")");
      this.nullableListOfSerieAdapter = adapter;
      listType = Types.newParameterizedType(List.class, MagazinePreview.class);
      adapter = moshi.adapter(listType, SetsKt.emptySet(), "magazines");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP… emptySet(), \"magazines\")");
      this.nullableListOfMagazinePreviewAdapter = adapter;
      adapter = moshi.adapter(Banner.class, SetsKt.emptySet(), "banner");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Banner::cl…    emptySet(), \"banner\")");
      this.nullableBannerAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, HomeData value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null HomeData is rejected before anything is written. Callers that need to write nulls
      // must use nullSafe().
      Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("featured");
      // Every key is written even when its value is null, so the output always has the same seven
      // names in the same order.
      this.nullableListOfFeaturedHomeHeaderAdapter.toJson(writer, value.getFeatured());
      writer.name("populars");
      this.nullableListOfSerieAdapter.toJson(writer, value.getPopulars());
      writer.name("magazines");
      this.nullableListOfMagazinePreviewAdapter.toJson(writer, value.getMagazines());
      writer.name("latest");
      this.nullableListOfSerieAdapter.toJson(writer, value.getLatest());
      writer.name("inProgress");
      this.nullableListOfSerieAdapter.toJson(writer, value.getInProgress());
      writer.name("recommended");
      this.nullableListOfSerieAdapter.toJson(writer, value.getRecommended());
      writer.name("banner");
      this.nullableBannerAdapter.toJson(writer, value.getBanner());
      writer.endObject();
   }

   @Override
   public HomeData fromJson(JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // Each property read clears its bit so the constructor keeps the defaults of the others.
         int mask0 = -1;
         List<FeaturedHomeHeader> featured = null;
         List<Serie> populars = null;
         List<MagazinePreview> magazines = null;
         List<Serie> latest = null;
         List<Serie> inProgress = null;
         List<Serie> recommended = null;
         Banner banner = null;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // The bit is cleared even when the JSON value is null, so an explicit null replaces
               // the constructor default, while an absent key keeps it.
               featured = this.nullableListOfFeaturedHomeHeaderAdapter.fromJson(reader);
               // -2 is ~1 and clears bit 0. The later cases clear bits 1 to 5 with -3, -5, -9, -17
               // and -33. Example: JSON holding only "populars" and "latest" leaves mask0 = -1 &
               // -3 & -9 = -11, so bits 1 and 3 are clear and bits 0, 2, 4 and 5 remain set.
               mask0 &= -2;
               break;
            case 1:
               populars = this.nullableListOfSerieAdapter.fromJson(reader);
               mask0 &= -3;
               break;
            case 2:
               magazines = this.nullableListOfMagazinePreviewAdapter.fromJson(reader);
               mask0 &= -5;
               break;
            case 3:
               latest = this.nullableListOfSerieAdapter.fromJson(reader);
               mask0 &= -9;
               break;
            case 4:
               inProgress = this.nullableListOfSerieAdapter.fromJson(reader);
               mask0 &= -17;
               break;
            case 5:
               recommended = this.nullableListOfSerieAdapter.fromJson(reader);
               mask0 &= -33;
               break;
            case 6:
               banner = this.nullableBannerAdapter.fromJson(reader);
               break;
            default:
               break;
            }
         }

         reader.endObject();
         // The volatile field is read once into a local, so this call uses a single consistent
         // constructor reference.
         Constructor<HomeData> localConstructor = this.constructorRef;
         if (localConstructor == null) {
            // This constructor takes the six lists and the Banner, then an int mask, then a
            // marker-typed parameter. The mask tells it which arguments to replace with HomeData's
            // defaults.
            localConstructor = HomeData.class.getDeclaredConstructor(List.class, List.class, List.class, List.class, List.class, List.class, Banner.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructorRef = localConstructor;
            Intrinsics.checkNotNullExpressionValue(localConstructor, "HomeData::class.java.get…tructorRef =\n        it }");
         }

         // The marker argument is passed as null. mask0 is autoboxed and unboxed again by
         // reflection into the int parameter.
         Object instance = localConstructor.newInstance(featured, populars, magazines, latest, inProgress, recommended, banner, mask0, null);
         Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…mask0,\n        null\n    )");
         return (HomeData)instance;
      } catch (Throwable thrown) {
         // Reflection failures such as NoSuchMethodException, as well as an exception thrown
         // inside HomeData's constructor (which arrives wrapped in InvocationTargetException),
         // propagate as they are rather than being wrapped again.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String toString() {
      // 30 is exactly "GeneratedJsonAdapter" (20) plus "(" (1) plus "HomeData" (8) plus ")" (1).
      StringBuilder stringBuilder = new StringBuilder(30);
      stringBuilder.append("GeneratedJsonAdapter");
      stringBuilder.append('(');
      stringBuilder.append("HomeData");
      stringBuilder.append(')');
      String string = stringBuilder.toString();
      Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
      return string;
   }

   // Rethrows any throwable, checked ones included, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
