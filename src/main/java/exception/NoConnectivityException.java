package exception;

import java.io.IOException;

/** Thrown by the HTTP client when the device has no network, with the message shown to the user. */
public final class NoConnectivityException extends IOException {
    public NoConnectivityException(String message) {
        super(message);
    }
}
