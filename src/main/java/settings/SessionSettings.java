package settings;

/**
 * The settings a native session is opened with; passed through unchanged.
 */
public final class SessionSettings {
}
