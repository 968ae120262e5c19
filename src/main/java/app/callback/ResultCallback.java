/*
 * Callback that takes a nullable result and a boolean flag passed alongside it.
 */
package app.callback;

import javax.annotation.Nullable;

public interface ResultCallback {
    void onResult(@Nullable final Object result, final boolean usesKey);
}
