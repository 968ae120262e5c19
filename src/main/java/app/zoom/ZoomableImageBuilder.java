/*
 * Builder contract whose setters return the builder, so setUri and setController calls chain.
 */
package app.zoom;

import android.net.Uri;

import javax.annotation.Nullable;

public interface ZoomableImageBuilder {
  ZoomableController getController ();

  ZoomableImageBuilder setUri (Uri localUri);

  ZoomableImageBuilder setController (@Nullable ZoomableController zoomableController);

}
