/*
 * Builds a fixed graph of providers once, in the constructor, and hands two of them out through
 * the overridden accessors. Each provider is made from shared static instances and from providers
 * made before it, so the order of assignments matters. The context comes first, then itemSource
 * and computeSource, then accessibilityBridgeSource, then app1SessionSource. After those come the
 * long-press, drag and close-operation providers, which all feed consumeStyleInputSource. The same
 * accessibilityBridgeSource instance is passed to several factories, so all of them read from one
 * provider. The nested Builder collects a Context and creates the component.
 */
package o;

import android.content.Context;

import java.util.concurrent.Executor;

final class computeVerticalScrollRange extends scrollHorizontallyBy {
    /**
     * Taken from a shared static provider and wrapped in chooseDropTarget only when it is not one
     * already, so it is never wrapped twice.
     */
    private AcceptAllActivities<Executor> executor;
    private AcceptAllActivities<Context> context;
    private AcceptAllActivities itemSource;
    /**
     * Unlike itemSource, this is stored without a chooseDropTarget wrapper and is passed as it is
     * to recycleViewsFromEnd.
     */
    private AcceptAllActivities computeSource;
    private AcceptAllActivities<computeScrollOffset> accessibilityBridgeSource;
    private AcceptAllActivities<onMove> app1SessionSource;
    private AcceptAllActivities<onReceivedError.IconCompatParcelizer> longPressSource;
    private AcceptAllActivities<getParentFragment.AudioAttributesCompatParcelizer> dragSource;
    private AcceptAllActivities<ViewEvent$DdSession> consumePendingCloseOperationSource;
    private AcceptAllActivities<onLayoutChildren> consumeStyleInputSource;

    /**
     * The byte argument is ignored and only selects this overload, which Builder calls with (byte)
     * 0.
     */
    computeVerticalScrollRange(Context context, byte b) {
        this(context);
    }

    private computeVerticalScrollRange(Context context) {
        AcceptAllActivities executorSource = onInitializeAccessibilityNodeInfoForItem.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer;
        this.executor = executorSource instanceof chooseDropTarget ? executorSource : new chooseDropTarget<>(executorSource);
        // The context is checked before anything is built, so a null context fails here with
        // NullPointerException rather than inside a later factory.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // Every later factory that needs a Context gets this provider instead of the raw Context.
        this.context = new makeMovementFlags<>(context);
        updateLayoutStateToFillStart start = updateLayoutStateToFillStart.read.AudioAttributesCompatParcelizer;
        collectInitialPrefetchPositions positions = collectInitialPrefetchPositions.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer;
        convertToRelativeDirection direction = new convertToRelativeDirection(this.context, start, positions);
        setUsingSpansToEstimateScrollbarDimensions dimensions = new setUsingSpansToEstimateScrollbarDimensions(this.context, direction);
        this.itemSource = new chooseDropTarget<>(dimensions);
        onSwiped swiped = onSwiped.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer;
        setDefaultDragDirs dirs = setDefaultDragDirs.write.IconCompatParcelizer;
        this.computeSource = new calculateExtraLayoutSpace(this.context, swiped, dirs);
        updateLayoutStateToFillStart endStart = updateLayoutStateToFillStart.read.AudioAttributesCompatParcelizer;
        collectInitialPrefetchPositions endPositions = collectInitialPrefetchPositions.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer;
        onSelectedChanged changed = onSelectedChanged.write.RemoteActionCompatParcelizer;
        // Needs computeSource, so it must stay after the assignment of computeSource.
        recycleViewsFromEnd end = new recycleViewsFromEnd(endStart, endPositions, changed, this.computeSource);
        this.accessibilityBridgeSource = new chooseDropTarget<>(end);
        updateLayoutStateToFillStart flagsStart = updateLayoutStateToFillStart.read.AudioAttributesCompatParcelizer;
        getAbsoluteMovementFlags flags = new getAbsoluteMovementFlags(flagsStart);
        collectInitialPrefetchPositions flagsPositions = collectInitialPrefetchPositions.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer;
        // The raw-type cast passes the bridge provider to a parameter whose generic type differs
        // from the field's.
        this.app1SessionSource = new getSwipeVelocityThreshold(this.context, (AcceptAllActivities) this.accessibilityBridgeSource, flags, flagsPositions);
        // accessibilityBridgeSource fills two parameters, so both slots read from the same
        // provider.
        this.longPressSource = new getMoveThreshold(this.executor, this.itemSource, this.app1SessionSource, this.accessibilityBridgeSource, this.accessibilityBridgeSource);
        updateLayoutStateToFillStart dragStart = updateLayoutStateToFillStart.read.AudioAttributesCompatParcelizer;
        this.dragSource = new hasSwipeFlag(this.context, this.itemSource, (AcceptAllActivities) this.accessibilityBridgeSource, this.app1SessionSource, this.executor, (AcceptAllActivities) this.accessibilityBridgeSource, dragStart);
        this.consumePendingCloseOperationSource = new isLongPressDragEnabled(this.executor, (AcceptAllActivities) this.accessibilityBridgeSource, this.app1SessionSource, (AcceptAllActivities) this.accessibilityBridgeSource);
        updateLayoutStateToFillStart layoutStart = updateLayoutStateToFillStart.read.AudioAttributesCompatParcelizer;
        collectInitialPrefetchPositions layoutPositions = collectInitialPrefetchPositions.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer;
        // This is the last node of the graph and depends on the long-press, drag and
        // close-operation providers, so it must be built after all three.
        onLayoutCompleted completed = new onLayoutCompleted(layoutStart, layoutPositions, (AcceptAllActivities) this.longPressSource, this.dragSource, this.consumePendingCloseOperationSource);
        this.consumeStyleInputSource = new chooseDropTarget<>(completed);
    }

    /**
     * Calls get on the final provider each time it is asked; the component itself keeps no result.
     */
    @Override
    final onLayoutChildren IconCompatParcelizer() {
        return this.consumeStyleInputSource.get();
    }

    /**
     * Returns what the shared bridge provider yields, the same provider given to the other
     * factories.
     */
    @Override
    final onMoved RemoteActionCompatParcelizer() {
        return this.accessibilityBridgeSource.get();
    }

    /**
     * Collects the Context through the setter, which must run before the build method, then passes
     * it to the package-visible constructor.
     */
    static final class Builder implements scrollHorizontallyBy.IconCompatParcelizer {
        private static byte[] encoded = {};
        public static final int KEY = 107;
        private Context context;

        private Builder() {
        }

        /**
         * Rethrows any Throwable, checked or not, without wrapping it: the cast to T is erased at
         * runtime. The RuntimeException return type lets a caller write throw sneakyThrow(e).
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }

        @Override
        public final scrollHorizontallyBy RemoteActionCompatParcelizer() {
            // Wraps the whole build so that checked exceptions such as ClassNotFoundException from
            // Class.forName leave unchanged through sneakyThrow.
            try {
                Context context = this.context;
                byte[] source = encoded;
                // Filled at positions 0 through 22. The String constructor used below turns each
                // byte into one char with a zero high byte.
                byte[] nameBytes = new byte[23];
                int seed = 3;
                int sourceIndex;
                int value;
                int position;
                if (source == null) {
                    sourceIndex = 3;
                    value = seed - 22 - 8;
                    position = 0;
                } else {
                    value = 97;
                    sourceIndex = 3;
                    position = 0;
                }
                // Decodes the class name used in the error message
                while (true) {
                    nameBytes[position] = (byte) value;
                    int next = position + 1;
                    // Once position 22 is written the name is complete. The class is loaded only
                    // for its canonical name in the missing-context message.
                    if (position == 22) {
                        Class<?> javaClass = Class.forName(new String(nameBytes, 0));
                        if (context == null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(javaClass.getCanonicalName());
                            stringBuilder.append(" must be set");
                            throw new IllegalStateException(stringBuilder.toString());
                        }
                        // On success the stored context goes to the constructor, which checks it
                        // for null once more.
                        return new computeVerticalScrollRange(this.context, (byte) 0);
                    }
                    sourceIndex++;
                    // Each byte after the first comes from the previous value minus the next
                    // source byte minus 8.
                    value = value - source[sourceIndex] - 8;
                    position = next;
                }
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public final scrollHorizontallyBy.IconCompatParcelizer RemoteActionCompatParcelizer(Context context) {
            // Null is accepted here; it is only rejected when the component is built. Returns this
            // so calls can be chained.
            this.context = (Context) context;
            return this;
        }

        /**
         * The byte argument only selects this overload; it delegates to the private constructor.
         */
        Builder(byte b) {
            this();
        }
    }
}
