/*
 * A Resource in the error state: no data, a false flag and the given throwable.
 */
package app.ui;

public final class WrappedErrorException extends Resource {
    public WrappedErrorException(Throwable throwable) {
        super(null, false, throwable);
    }
}
