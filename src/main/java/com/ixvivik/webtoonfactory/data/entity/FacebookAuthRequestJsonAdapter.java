/*
 * Converts FacebookAuthRequest to and from a JSON object with the string keys "type" and
 * "socialToken", the latter mapped to the token property. Writing emits both keys through one
 * shared String adapter. Reading collects the two strings and records in a bitmask which
 * defaultable parameters were supplied. It then builds the instance through a four-argument
 * constructor found by reflection and cached in constructorRef. Every exception raised while
 * reading, checked or not, leaves fromJson through sneakyThrow unchanged.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

public final class FacebookAuthRequestJsonAdapter extends JsonAdapter<FacebookAuthRequest> {
   private final JsonAdapter<String> stringAdapter;
   /**
    * Volatile so that a constructor stored by one thread is seen by others; until it is set, each
    * fromJson call does the reflective lookup.
    */
   private volatile Constructor<FacebookAuthRequest> constructorRef;
   private final Options options;

   public FacebookAuthRequestJsonAdapter(Moshi moshi) {
      super();
      Options selectOptions = Options.of(new String[]{"type", "socialToken"});
      this.options = selectOptions;
      JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
      this.stringAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, FacebookAuthRequest value) throws IOException {
      if (value != null) {
         writer.beginObject();
         writer.name("type");
         this.stringAdapter.toJson(writer, value.getType());
         writer.name("socialToken");
         this.stringAdapter.toJson(writer, value.getToken());
         writer.endObject();
      } else {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(41);
      builder.append("GeneratedJsonAdapter(");
      builder.append("FacebookAuthRequest");
      builder.append(')');
      String result = builder.toString();
      return result;
   }

   @Override
   public FacebookAuthRequest fromJson(JsonReader reader) {
      try {
         reader.beginObject();
         String type = null;
         String token = null;
         // All bits start set, and a set bit tells the constructor to use the default for that
         // parameter. Only bit 0, for type, is ever cleared here.
         int mask = -1;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               type = this.stringAdapter.fromJson(reader);
               if (type == null) {
                  JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
                  throw unexpectedNull;
               }

               // bit 0 cleared: "type" was read, so its default value is not used
               mask &= 0xFFFFFFFE;
               break;
            case 1:
               // Reading "socialToken" clears no mask bit, so token has no default and must be
               // present in the input.
               token = this.stringAdapter.fromJson(reader);
               if (token == null) {
                  JsonDataException unexpectedNull = Util.unexpectedNull("token", "socialToken", reader);
                  throw unexpectedNull;
               }
            }
         }

         reader.endObject();
         // The four slots match the cached constructor's parameters: type, token, the mask and a
         // null marker slot.
         Object[] args = new Object[4];
         Constructor<FacebookAuthRequest> constructor = this.constructorRef;
         if (constructor == null) {
            Class<FacebookAuthRequest> requestClass = FacebookAuthRequest.class;
            Class<?>[] parameterTypes = new Class<?>[4];
            parameterTypes[0] = String.class;
            parameterTypes[1] = String.class;
            Class<?> intType = Integer.TYPE;
            parameterTypes[2] = intType;
            parameterTypes[3] = Util.DEFAULT_CONSTRUCTOR_MARKER;
            // The lookup needs the exact parameter types: two Strings, a primitive int and Moshi's
            // DEFAULT_CONSTRUCTOR_MARKER class.
            constructor = requestClass.getDeclaredConstructor(parameterTypes);
            this.constructorRef = constructor;
         }

         // If "type" was absent, this is null and mask is still -1, so the constructor supplies
         // its default. If "type" was present, mask is -2 (0xFFFFFFFE) and this value is used.
         args[0] = type;
         // The token is checked only after the constructor lookup, so the constructor is already
         // cached by the time a missing "socialToken" is reported.
         if (token == null) {
            JsonDataException missingProperty = Util.missingProperty("token", "socialToken", reader);
            throw missingProperty;
         } else {
            args[1] = token;
            args[2] = mask;
            args[3] = null;
            Object instance = constructor.newInstance(args);
            return (FacebookAuthRequest)instance;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as is. The
      // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
      throw (T) thrown;
   }
}
