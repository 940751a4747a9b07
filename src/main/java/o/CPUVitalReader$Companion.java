/*
 * Walks a tree of nodes, handing each node to the handler registered for its exact runtime class,
 * and writes text into a shared buffer. Handlers call back into this object for the listener, span
 * context and buffer, for the newline and span helpers, and for visitChildren, which recurses into
 * a node's children through their accept methods. Before each child walk, visitChildren runs a
 * reflective check whose result and time are cached in static fields on a resolved class.
 * DispatcherBuilder gathers handlers and a block fallback, and each build creates one visitor with
 * a fresh buffer. The private static helpers rebuild names from the encoded tables for that check.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Dispatches nodes to the handler registered for their class; nodes without a handler only have their children visited.
final class CPUVitalReader$Companion implements getStatFile$dd_sdk_android_release {
    /**
     * Byte table that decodeName walks to build names; single elements of it also serve as keys
     * passed to decodeName.
     */
    public static final byte[] EMPTY_BYTES = {};
    /**
     * Masked with 0x60 to form the index key for the timestamp field name.
     */
    public static final int KEY_SEED;
    /**
     * Byte table walked by decodeString; its element 5 also seeds the keys for the check class and
     * method names.
     */
    private static byte[] encodedBytes;
    public static final int ROUND_KEY;
    /**
     * Char table that decodeInto XORs through int2char before slicing a name out of it.
     */
    private static char[] encodedChars;
    private final notifyListener listener;
    private final SpanContext spanContext;
    private final MemoryVitalReader$Companion buffer;
    /**
     * Handlers keyed by exact node class; dispatch does no superclass lookup, so a subclass needs
     * its own entry.
     */
    private final Map<Class<? extends getTracedHosts$dd_sdk_android_release>, getStatFile$dd_sdk_android_release.NodeHandler<? extends getTracedHosts$dd_sdk_android_release>> factories;
    /**
     * Receives the block-level callbacks from handleBlock and handleBlockNode.
     */
    private final getStatFile$dd_sdk_android_release.BlockHandler fallback;

    static {
        KEY_SEED = 185;
        encodedBytes = new byte[]{};
        ROUND_KEY = 111;
        encodedChars = new char[]{};
    }

    CPUVitalReader$Companion(notifyListener listener, SpanContext spanContext, MemoryVitalReader$Companion buffer, Map<Class<? extends getTracedHosts$dd_sdk_android_release>, getStatFile$dd_sdk_android_release.NodeHandler<? extends getTracedHosts$dd_sdk_android_release>> factories, getStatFile$dd_sdk_android_release.BlockHandler fallback) {
        this.listener = listener;
        this.spanContext = spanContext;
        this.buffer = buffer;
        this.factories = factories;
        this.fallback = fallback;
    }

    @Override
    public final void visit(setPartialFlushThreshold node) {
        dispatch(node);
    }

    @Override
    public final void visit(TracingInterceptor node) {
        dispatch(node);
    }

    @Override
    public final void visit(NoOpTracedRequestListener node) {
        dispatch(node);
    }

    @Override
    public final void visit($r8$lambda$7LlB5TB1pShf3IGGRi1sni2T2zs node) {
        dispatch(node);
    }

    @Override
    public final void visit(extractParentContext node) {
        dispatch(node);
    }

    @Override
    public final void visit(isRequestTraceable node) {
        dispatch(node);
    }

    @Override
    public final void visit(extractSamplingDecision node) {
        dispatch(node);
    }

    @Override
    public final void visit(resolveLocalTracer node) {
        dispatch(node);
    }

    @Override
    public final void visit(TraceWriter node) {
        dispatch(node);
    }

    @Override
    public final void visit(getLocalTracerFactory$dd_sdk_android_release node) {
        dispatch(node);
    }

    @Override
    public final void visit(interceptAndTrace node) {
        dispatch(node);
    }

    @Override
    public final void visit(updateRequest node) {
        dispatch(node);
    }

    @Override
    public final void visit(getTraceOrigin$dd_sdk_android_release node) {
        dispatch(node);
    }

    @Override
    public final void visit(resolveTracer node) {
        dispatch(node);
    }

    @Override
    public final void visit(getTracedRequestListener$dd_sdk_android_release node) {
        dispatch((getTracedHosts$dd_sdk_android_release) node);
    }

    @Override
    public final void visit(TracingInterceptor$1 node) {
        dispatch(node);
    }

    @Override
    public final void visit(TracingInterceptor$$ExternalSyntheticLambda0 node) {
        dispatch(node);
    }

    @Override
    public final void visit(incrementTraceCount node) {
        dispatch(node);
    }

    @Override
    public final void visit(TracingInterceptor$2 node) {
        dispatch(node);
    }

    @Override
    public final void visit(TracingFeature node) {
        dispatch((getTracedHosts$dd_sdk_android_release) node);
    }

    @Override
    public final void visit(updateRequest$lambda_2 node) {
        dispatch(node);
    }

    @Override
    public final void visit(AndroidTracer$Companion node) {
        dispatch(node);
    }

    @Override
    public final void visit(TracedRequestListener node) {
        dispatch((getTracedHosts$dd_sdk_android_release) node);
    }

    private void dispatch(getTracedHosts$dd_sdk_android_release node) {
        // Looks the handler up by node.getClass(); a found handler takes over the node entirely,
        // so its children are visited only if it calls visitChildren itself, while an unhandled
        // node has its children walked directly.
        getStatFile$dd_sdk_android_release.NodeHandler handler = this.factories.get(node.getClass());
        if (handler != null) {
            handler.handle(this, node);
        } else {
            visitChildren(node);
        }
    }

    @Override
    public final notifyListener listener() {
        return this.listener;
    }

    @Override
    public final SpanContext spanContext() {
        return this.spanContext;
    }

    @Override
    public final MemoryVitalReader$Companion buffer() {
        return this.buffer;
    }

    @Override
    public final void visitChildren(getTracedHosts$dd_sdk_android_release node) {
        // Any throwable from the check or from a child's accept leaves through rethrow unchanged,
        // so this override declares no checked exceptions.
        try {
            // Reflective integrity check. Its result is kept in a static field together with a timestamp and is
            // recomputed when the timestamp is -1 or more than 2001 behind the current clock value.
            Object[] checkResult;
            // The labels route control: leaving cacheLookup early means the cache is unset or
            // stale and falls through to the recompute code, while reaching the end of cacheLookup
            // reads the cached result and leaves resolve, skipping the recompute.
            resolve: {
                byte timestampKey;
                cacheLookup: {
                    try {
                        // These platform calls supply the arguments to ClassResolver.resolve,
                        // which yields the class holding the cached timestamp and result fields.
                        char classKey = (char) View.MeasureSpec.getMode(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holderClass = (Class) ClassResolver.resolve(classKey,
                                19 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                83 - View.resolveSize(0, 0));
                        // timestampKey is set before any exit from cacheLookup, so the later store
                        // of the new timestamp can reuse it.
                        timestampKey = (byte) 23;
                        long cachedAt = holderClass.getField(decodeName(timestampKey, (byte) (KEY_SEED & 0x60), (byte) -EMPTY_BYTES[17])).getLong(null);
                        // -1 marks a timestamp that has never been written.
                        if (cachedAt == -1L) {
                            break cacheLookup;
                        }
                        int[] clockClassSpec = {};
                        byte[] clockClassBits = {};
                        Object[] clockClassName = new Object[1];
                        // The two decodeInto calls rebuild the clock class and method names; the
                        // method is invoked statically with no arguments and must return a Long.
                        decodeInto(true, clockClassSpec, clockClassBits, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] clockMethodSpec = {};
                        byte[] clockMethodBits = {};
                        Object[] clockMethodName = new Object[1];
                        decodeInto(false, clockMethodSpec, clockMethodBits, clockMethodName);
                        // Staleness test: with cachedAt 10000 the cache is reused while the clock
                        // reads up to 12001 and recomputed once it reads 12002.
                        if (cachedAt + 2001L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break cacheLookup;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here becomes a new RuntimeException with no
                        // message or cause.
                        throw new RuntimeException();
                    }
                    // Reached only when the cached timestamp is set and fresh.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class resultHolder = (Class) ClassResolver.resolve((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                            - 1), 18 - Color.green(0), Color.argb(0, 0, 0, 0) + 83);
                    byte[] table = EMPTY_BYTES;
                    byte first = (byte) -table[27];
                    byte second = (byte) table[10];
                    // Reads the cached result array from a static field whose name decodeName
                    // rebuilds from table keys.
                    checkResult = (Object[]) resultHolder.getField(decodeName(first, second, (byte) (second & 0x1d))).get(null);
                    break resolve;
                }
                int checkValue;
                try {
                    // The check method receives this visitor as its single Object argument and
                    // returns an int.
                    Object[] checkArgs = {this};
                    byte classKeyA = (byte) (encodedBytes[5] + 1);
                    byte classKeyB = (byte) classKeyA;
                    Object[] checkClassName = new Object[1];
                    // classKeyA and classKeyB are equal, so one key drives the offset, length and
                    // start value in decodeString.
                    decodeString(classKeyA, classKeyB, (byte) classKeyB, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodKeyA = (byte) -encodedBytes[5];
                    byte methodKeyB = (byte) -encodedBytes[5];
                    Object[] checkMethodName = new Object[1];
                    decodeString(methodKeyA, (byte) (methodKeyA - 1), methodKeyB, checkMethodName);
                    checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Reflective calls wrap what the target throws in InvocationTargetException;
                    // rethrowing the cause surfaces the original throwable, with the wrapper
                    // itself thrown when there is no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The int from the check is boxed and passed to a static method taking int
                    // that returns the result array.
                    Object[] resultArgs = {checkValue};
                    Class resultSource = (Class) ClassResolver.resolve((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                            18 - TextUtils.indexOf("", ""), 82 - ImageFormat.getBitsPerPixel(0));
                    byte key = (byte) EMPTY_BYTES[15];
                    checkResult = (Object[]) resultSource.getMethod(decodeName(key, (byte) (key | 0x33), (byte) EMPTY_BYTES[15]), int.class)
                            .invoke(null, resultArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultHolder = (Class) ClassResolver.resolve((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 18, TextUtils.lastIndexOf("", '0', 0) + 84);
                byte[] table = EMPTY_BYTES;
                byte first = (byte) -table[27];
                byte second = (byte) table[10];
                // Stores the new result in the same field the fresh-cache path reads.
                resultHolder.getField(decodeName(first, second, (byte) (second & 0x1d))).set(null, checkResult);
                long now;
                try {
                    int[] clockClassSpec = {};
                    byte[] clockClassBits = {};
                    Object[] clockClassName = new Object[1];
                    decodeInto(true, clockClassSpec, clockClassBits, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int[] clockMethodSpec = {};
                    byte[] clockMethodBits = {};
                    Object[] clockMethodName = new Object[1];
                    decodeInto(false, clockMethodSpec, clockMethodBits, clockMethodName);
                    // The clock is read after the result is stored, so the freshness window starts
                    // once the recompute is done.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                // Writes the timestamp back to the field read at the start, so later calls inside
                // the window take the cached result.
                char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) ClassResolver.resolve(classKey, 18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        83 - (android.os.Process.myTid() >> 22))).getField(decodeName(timestampKey, (byte) (KEY_SEED & 0x60), (byte) -EMPTY_BYTES[17]))
                        .set(null, timestamp);
            }
            // The result array holds the actual value in element 0 and the expected value in
            // element 1, each as the first entry of an int array, plus a string in element 2.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkResult[2]);
                // the divisor is always zero, so a mismatch ends in an ArithmeticException
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            getTracedHosts$dd_sdk_android_release next;
            for (getTracedHosts$dd_sdk_android_release child = node.firstChild; child != null; child = next) {
                // next is captured before accept, so a handler that unlinks or moves the current
                // child does not cut the walk short, but a sibling inserted right after it during
                // its accept is not visited.
                next = child.next;
                child.accept(this);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void ensureNewLine() {
        // An empty buffer gets no newline and a buffer already ending in one gets no second, so
        // repeated calls add at most one.
        if (this.buffer.length() > 0) {
            if ('\n' != this.buffer.text.charAt(this.buffer.length() - 1)) {
                this.buffer.text.append('\n');
            }
        }
    }

    @Override
    public final void forceNewLine() {
        // Unlike ensureNewLine, this appends even on an empty buffer or after another newline,
        // which yields blank lines.
        this.buffer.text.append('\n');
    }

    @Override
    public final int length() {
        return this.buffer.length();
    }

    @Override
    public final void setSpans(int start, Object spans) {
        // Spans cover from start to the buffer's current length, for example 4 to 10 once 10
        // characters are written.
        MemoryVitalReader$Companion.applySpans(this.buffer, spans, start, this.buffer.length());
    }

    @Override
    public final <N extends getTracedHosts$dd_sdk_android_release> void setSpansForNode(N node, int start) {
        // Span factories come from the listener, keyed by exact node class; with none registered
        // for the class, nothing is applied.
        getSTAT_FILE$dd_sdk_android_release factory = this.listener.spanFactories.get(node.getClass());
        if (factory != null) {
            Object spans = factory.createSpans(this.listener, this.spanContext);
            MemoryVitalReader$Companion.applySpans(this.buffer, spans, start, this.buffer.length());
        }
    }

    @Override
    public final void handleBlock() {
        this.fallback.onBlock(this);
    }

    @Override
    public final void handleBlockNode(getTracedHosts$dd_sdk_android_release node) {
        this.fallback.onBlockNode(this, node);
    }

    @Override
    public final boolean hasNext(getTracedHosts$dd_sdk_android_release node) {
        // True when the node has a following sibling; the node itself must be non-null.
        return node.next != null;
    }

    // Collects the handlers registered per node class and builds the visitor.
    static final class DispatcherBuilder implements getStatFile$dd_sdk_android_release.Builder {
        /**
         * A HashMap keyed by class, so registering a class again replaces its earlier handler.
         */
        private final Map<Class<? extends getTracedHosts$dd_sdk_android_release>, getStatFile$dd_sdk_android_release.NodeHandler<? extends getTracedHosts$dd_sdk_android_release>> factories = new HashMap();
        private getStatFile$dd_sdk_android_release.BlockHandler fallback;

        @Override
        public final getStatFile$dd_sdk_android_release build(notifyListener listener, SpanContext spanContext) {
            // Without a configured fallback, each build gets a new setLoadingTime instance.
            getStatFile$dd_sdk_android_release.BlockHandler blockHandler = this.fallback;
            if (blockHandler == null) {
                blockHandler = new setLoadingTime();
            }
            // The map is wrapped, not copied, so registrations made on this builder after build
            // still reach visitors already built; each visitor gets its own empty buffer.
            return new CPUVitalReader$Companion(listener, spanContext, new MemoryVitalReader$Companion(), Collections.unmodifiableMap(this.factories), blockHandler);
        }

        @Override
        public final <N extends getTracedHosts$dd_sdk_android_release> getStatFile$dd_sdk_android_release.Builder register(Class<N> nodeClass, getStatFile$dd_sdk_android_release.NodeHandler<? super N> handler) {
            this.factories.put(nodeClass, handler);
            // Returns the builder so registrations can be chained.
            return this;
        }
    }

    /**
     * Rebuilds a string in ordered stages from a slice of encodedChars: spec[0] is the slice start
     * and spec[1] its length; then bits, when non-null, applies a running difference, spec[3]
     * rotates left, reverse flips the order, and spec[2] is subtracted from each char last.
     */
    private static void decodeInto(boolean reverse, int[] spec, byte[] bits, Object[] out) {
        getRunAttemptCount counter = new getRunAttemptCount();
        int offset = spec[0];
        int length = spec[1];
        int shift = spec[2];
        int rotation = spec[3];
        char[] source = int2char(encodedChars);
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        if (bits != null) {
            char[] decoded = new char[length];
            counter.index = 0;
            char previous = 0;
            while (counter.index < length) {
                if (bits[counter.index] == 1) {
                    // Each output char is twice the input char plus its bit, minus the previous
                    // output char; for example input 50, bit 1 and previous 40 give 61.
                    decoded[counter.index] = (char) ((chars[counter.index] << 1) + 1 - previous);
                } else {
                    decoded[counter.index] = (char) ((chars[counter.index] << 1) - previous);
                }
                previous = decoded[counter.index];
                counter.index++;
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Left rotation: length 5 with rotation 2 turns abcde into cdeab.
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                reversed[counter.index] = chars[(length - counter.index) - 1];
                counter.index++;
            }
            chars = reversed;
        }
        if (shift > 0) {
            counter.index = 0;
            while (counter.index < length) {
                chars[counter.index] = (char) (chars[counter.index] - spec[2]);
                counter.index++;
            }
        }
        out[0] = new String(chars);
    }

    private static char[] int2char(char[] chars) {
        if (chars == null) {
            return null;
        }
        char[] decoded = new char[chars.length];
        for (int i = 0; i < decoded.length; i++) {
            // The XOR is done in long arithmetic and cast back to char, so only the constant's low
            // 16 bits affect the result.
            decoded[i] = (char) (chars[i] ^ 0xb9ce7bcbc7f9eb4bL);
        }
        return decoded;
    }

    private static String decodeName(int valueKey, byte indexKey, short lengthKey) {
        // Produces lengthKey + 5 bytes: the first is 119 - 2 * valueKey, and each later byte is
        // the previous one minus table[index] minus 1, where index starts at indexKey + 5 because
        // it is incremented before use; valueKey 10 gives a first byte of 99.
        int index = indexKey + 4;
        int value = 119 - valueKey * 2;
        int length = lengthKey + 5;
        byte[] table = EMPTY_BYTES;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = last + -index - 1;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                // With a hibyte of 0 this constructor maps each byte to a char in the 0-255 range,
                // so negative bytes become chars 128-255.
                return new String(bytes, 0);
            }
            position++;
            value = value + -table[index] - 1;
        }
    }

    private static void decodeString(int offsetKey, byte lengthKey, int valueKey, Object[] out) {
        byte[] table = encodedBytes;
        // Produces 16 - 4 * lengthKey bytes: the first is 106 - valueKey, each later one adds
        // table[index] + 2, and index starts at 19 - 15 * offsetKey; lengthKey 2 gives 8 bytes.
        int value = 106 - valueKey;
        int index = 18 - offsetKey * 15;
        int length = 16 - lengthKey * 4;
        byte[] bytes = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            position = -1;
            value = value + last + 2;
        }
        while (true) {
            position++;
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + table[index] + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchanged, and the declared
        // RuntimeException return type lets callers write throw rethrow(...) to end a branch.
        throw (T) thrown;
    }
}
