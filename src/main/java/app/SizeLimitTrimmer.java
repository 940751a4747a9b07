/*
 * A trace no deeper than maxDepth is returned unchanged, as the same array, while a longer one is
 * copied into a new array of exactly maxDepth frames.
 */
package app;

/** Keeps at most {@code maxDepth} frames: the top half and the bottom half of the trace, the middle dropped. */
public final class SizeLimitTrimmer implements StackTraceTrimmer {
    private final int maxDepth;

    public SizeLimitTrimmer(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxDepth) {
            return stackTrace;
        }
        // Odd depths favour the top. For example, maxDepth 5 on a 12-frame trace keeps frames 0 to
        // 2 and 10 to 11. A maxDepth of 0 gives an empty array.
        int bottom = maxDepth / 2;
        int top = maxDepth - bottom;
        StackTraceElement[] trimmed = new StackTraceElement[maxDepth];
        System.arraycopy(stackTrace, 0, trimmed, 0, top);
        System.arraycopy(stackTrace, stackTrace.length - bottom, trimmed, top, bottom);
        return trimmed;
    }
}
