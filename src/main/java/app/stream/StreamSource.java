/*
 * A named source with a path that reports whether it is ready and opens an InputStream; because it
 * is Closeable, it fits try-with-resources.
 */
package app.stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface StreamSource extends Closeable {
    String getName();

    boolean isReady();

    InputStream openStream() throws IOException;

    String getPath();
}
