/*
 * Wraps another Moshi adapter so that JSON null and Java null map to each other in both
 * directions, while every other value goes to the wrapped adapter.
 */
package json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/** This class allows decoding null when another JsonAdapter is in use. */
public final class NullSafeJsonAdapter<T extends Object> extends JsonAdapter<T> {
    private final JsonAdapter<T> delegate;

    public NullSafeJsonAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }
    
    @Nullable 
    @Override
    public T fromJson(JsonReader reader) throws IOException {
        // peek does not consume the token, so the delegate still reads the whole value; nextNull
        // consumes the null token and returns null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        } else {
            return this.delegate.fromJson(reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable T value) throws IOException {
        // The delegate is never called with null.
        if (value == null) {
            writer.nullValue();
        } else{
            this.delegate.toJson(writer, value);
        }
    }

    @Override
    public String toString() {
        // For example, a delegate that prints as X makes this adapter print as X.nullSafe().
        return this.delegate + ".nullSafe()";
    }
}
