/*
 * Shortens stack traces longer than 1024 frames by trying each given trimmer in order. It keeps
 * the first result that fits and falls back to a size-limit trimmer on the last result when none
 * does.
 */
package app;

public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {
    private final int maxDepth;
    private final SizeLimitTrimmer cache;
    private final StackTraceTrimmer[] views;

    public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.maxDepth = 1024;
        this.views = trimmers;
        this.cache = new SizeLimitTrimmer(this.maxDepth);
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= this.maxDepth) {
            return stackTrace;
        }
        StackTraceElement[] trimmed = stackTrace;
        for (StackTraceTrimmer trimmer : this.views) {
            // Each trimmer gets the original trace, not the previous result, so trimmers never
            // compound.
            trimmed = trimmer.trim(stackTrace);
            if (trimmed.length <= this.maxDepth) {
                break;
            }
        }
        if (trimmed.length > this.maxDepth) {
            trimmed = this.cache.trim(trimmed);
        }
        return trimmed;
    }
}
