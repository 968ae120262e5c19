/*
 * Moshi adapter that converts a JSON object to a Block and back. fromJson reads up to seven keys
 * and requires type and priority. It records in a bitmask which of the five optional keys
 * appeared, then builds the Block through a nine-argument constructor found by reflection, so
 * absent optional fields take the Block's own defaults. That constructor is looked up on first use
 * and cached. toJson writes all seven keys in table order, and any failure while reading is
 * rethrown unchanged without a throws clause.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BlockJsonAdapter extends JsonAdapter<Block> {
   private final JsonReader.Options options;
   private final JsonAdapter<BlockTypeEnum> blockTypeEnumAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<Serie> nullableSerieAdapter;
   /**
    * The cached reflective constructor is volatile, so a lookup done on one thread is seen by
    * others; concurrent first calls at worst each look it up once.
    */
   private volatile Constructor<Block> constructorRef;

   public BlockJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Positions 0 to 6 here are the switch cases in fromJson and also match the order of the
      // constructor's first seven parameters.
      JsonReader.Options jsonOptions = JsonReader.Options.of("type", "title", "priority", "serie", "description", "image", "externalUrl");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "JsonReader.Options.of(\"t\u2026, \"image\", \"externalUrl\")");
      this.options = jsonOptions;
      JsonAdapter adapter = moshi.adapter(BlockTypeEnum.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(BlockTypeE\u2026java, emptySet(), \"type\")");
      this.blockTypeEnumAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026     emptySet(), \"title\")");
      // Reused for title, description, image and externalUrl, all of which accept JSON null.
      this.nullableStringAdapter = adapter;
      adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "priority");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026, emptySet(), \"priority\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(Serie.class, SetsKt.emptySet(), "serie");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Serie::cla\u2026     emptySet(), \"serie\")");
      this.nullableSerieAdapter = adapter;
   }

   @Override
   public Block fromJson(JsonReader reader) {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // All bits start set. Bit n stands for constructor parameter n, and under Kotlin's
         // default-argument constructor a set bit means "use this parameter's default" instead of
         // the value passed.
         int mask0 = -1;
         BlockTypeEnum type = null;
         String title = null;
         Integer priority = null;
         Serie serie = null;
         String description = null;
         String image = null;
         String externalUrl = null;

         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  type = this.blockTypeEnumAdapter.fromJson(reader);
                  // type and priority never clear a mask bit because they are required: a JSON
                  // null fails here, and an absent key fails after the loop.
                  if (type == null) {
                     JsonDataException exception = Util.unexpectedNull("type", "type", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"typ\u2026          \"type\", reader)");
                     throw exception;
                  }
                  break;
               case 1:
                  title = this.nullableStringAdapter.fromJson(reader);
                  // -3 is all ones except bit 1, so this clears title's bit even when the value is
                  // JSON null; an explicit null therefore replaces the default, while an absent
                  // key keeps it.
                  mask0 &= -3;
                  break;
               case 2:
                  Integer parsedPriority = this.intAdapter.fromJson(reader);
                  if (parsedPriority == null) {
                     JsonDataException exception = Util.unexpectedNull("priority", "priority", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"pri\u2026      \"priority\", reader)");
                     throw exception;
                  }
                  priority = parsedPriority;
                  break;
               case 3:
                  serie = this.nullableSerieAdapter.fromJson(reader);
                  // -9, -17, -33 and -65 clear bits 3, 4, 5 and 6 for serie, description, image
                  // and externalUrl. For example, a body with only type, priority and image ends
                  // with mask0 = -33, and title, serie, description and externalUrl fall back to
                  // their defaults.
                  mask0 &= -9;
                  break;
               case 4:
                  description = this.nullableStringAdapter.fromJson(reader);
                  mask0 &= -17;
                  break;
               case 5:
                  image = this.nullableStringAdapter.fromJson(reader);
                  mask0 &= -33;
                  break;
               case 6:
                  externalUrl = this.nullableStringAdapter.fromJson(reader);
                  mask0 &= -65;
            }
         }

         reader.endObject();
         // Reads the volatile field once into a local, so the null check and the later call use
         // the same value.
         Constructor localConstructor = this.constructorRef;
         if (localConstructor == null) {
            Class blockClass = Block.class;
            // The trailing int receives the bitmask, and the last parameter type is the marker
            // Util supplies for Kotlin's default-argument constructor; getDeclaredConstructor
            // reaches it whatever its visibility.
            Constructor constructor = blockClass.getDeclaredConstructor(BlockTypeEnum.class, String.class, Integer.TYPE, Serie.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructorRef = constructor;
            localConstructor = constructor;
            Intrinsics.checkNotNullExpressionValue(constructor, "Block::class.java.getDec\u2026his.constructorRef = it }");
         }

         // Nine slots: the seven field values, the mask, and null for the marker parameter.
         Object[] args = new Object[9];
         // The constructor lookup above runs before this check, so it also happens for input that
         // is then rejected for a missing type.
         if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"type\", \"type\", reader)");
            throw exception;
         } else {
            args[0] = type;
            args[1] = title;
            if (priority == null) {
               JsonDataException exception = Util.missingProperty("priority", "priority", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"pr\u2026ity\", \"priority\", reader)");
               throw exception;
            } else {
               args[2] = priority;
               args[3] = serie;
               args[4] = description;
               args[5] = image;
               args[6] = externalUrl;
               args[7] = mask0;
               args[8] = null;
               // newInstance wraps an exception thrown by the Block constructor in
               // InvocationTargetException, and the catch below rethrows it as it is.
               Object instance = localConstructor.newInstance(args);
               Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
               return (Block) instance;
            }
         }
      } catch (Throwable thrown) {
         // Since this override declares no throws, this catch takes reader IOExceptions,
         // reflection errors and the missing-field JsonDataException alike and rethrows each
         // unchanged.
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Block value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         // All seven keys are written in table order, nullable ones included.
         writer.name("type");
         this.blockTypeEnumAdapter.toJson(writer, value.getType());
         writer.name("title");
         this.nullableStringAdapter.toJson(writer, value.getTitle());
         writer.name("priority");
         this.intAdapter.toJson(writer, value.getPriority());
         writer.name("serie");
         this.nullableSerieAdapter.toJson(writer, value.getSerie());
         writer.name("description");
         this.nullableStringAdapter.toJson(writer, value.getDescription());
         writer.name("image");
         this.nullableStringAdapter.toJson(writer, value.getImage());
         writer.name("externalUrl");
         this.nullableStringAdapter.toJson(writer, value.getExternalUrl());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 27 is the exact length: 21 for "GeneratedJsonAdapter(", 5 for "Block" and 1 for ")".
      String result = (new StringBuilder(27)).append("GeneratedJsonAdapter(").append("Block").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
