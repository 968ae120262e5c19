package app.config;

/** Build settings. */
public final class AppConfig {
    /** Whether the HTTP client answers every call with its mock instead of the backend. */
    public static final boolean MOCK_ENABLED = false;

    private AppConfig() {
    }
}
