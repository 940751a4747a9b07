/*
 * Callers get back either the array they passed in or a new, shorter one, as SizeLimitTrimmer
 * shows.
 */
package app;

/** Shortens a stack trace that is too deep to report whole. */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
