/*
 * Acts as a container block: on each line, tryContinue decides whether the block goes on, and
 * getNode exposes a single getTracedRequestListener$dd_sdk_android_release node created with the
 * instance. A blank line keeps the block open only if that node already has a first child, and it
 * records whether the active node is one of two types. While that flag is set, acceptsChild clears
 * compact on a parent of type getTraceSampler$dd_sdk_android_release. A non-blank line continues
 * only when indented by at least threshold.
 */
package o;

public final class DatadogTree extends sanitizeMetrics {
    private final getTracedRequestListener$dd_sdk_android_release tracedRequestListener = new getTracedRequestListener$dd_sdk_android_release();
    private int threshold;

    /**
     * Set only by the blank-line branch of tryContinue and read by acceptsChild, so its value
     * reflects the last blank line seen.
     */
    private boolean listenerAttached;

    public DatadogTree(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public final boolean acceptsChild(config child) {
        if (!this.listenerAttached) {
            return true;
        }

        config parent = this.tracedRequestListener.getParent();
        if (parent instanceof getTraceSampler$dd_sdk_android_release) {
            ((getTraceSampler$dd_sdk_android_release) parent).compact = false;
        }

        return true;
    }

    @Override
    public final config getNode() {
        return this.tracedRequestListener;
    }

    @Override
    public final TracesFilePersistenceStrategy tryContinue(SpanEventMapperWrapper state) {
        // A blank line on an empty node ends the block. Otherwise the block continues at the
        // content start with no column (-1).
        if (state.isBlankLine()) {
            if (this.tracedRequestListener.firstChild == null)
                return null;
            config activeNode = state.getActiveParser().getNode();
            boolean attached = activeNode instanceof TracingInterceptor$$ExternalSyntheticLambda0
                    || activeNode instanceof getTracedRequestListener$dd_sdk_android_release;

            this.listenerAttached = attached;
            return new TelemetryErrorEvent$Dd(state.getContentStart(), -1, false);
        }

        // Example: threshold 4, column 2 and indent 5 continues at column 6, while indent 3
        // returns null and ends the block.
        if (state.getIndent() >= this.threshold) {
            int column = state.getColumn() + this.threshold;
            return new TelemetryErrorEvent$Dd(-1, column, false);
        }

        return null;
    }

    @Override
    public final boolean isContainer() {
        return true;
    }
}
