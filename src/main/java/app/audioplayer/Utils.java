package app.audioplayer;

/**
 * Declares no members and cannot be subclassed.
 */
public final class Utils {
}
