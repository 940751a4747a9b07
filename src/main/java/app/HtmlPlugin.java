/*
 * Plugs HTML handling into the markdown pipeline. configureConfiguration registers tag handlers,
 * builds the parser and freezes the renderer builder. configureVisitor sends HTML block and inline
 * nodes to visitHtml, and afterRender runs the renderer over the visitor with the same parser.
 * Before parsing a fragment, visitHtml runs a reflective check whose Object[] result and timestamp
 * are cached in static fields of resolved classes. The private decode helpers turn seeds and
 * static arrays into the class, method and field names those reflective calls use.
 * configureConfiguration must run once, before afterRender and before any HTML node is visited.
 */
package app;

import o.DecoderState;
import o.ClassResolver;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HtmlPlugin extends AbstractMarkdownPlugin {
    public static final int KEY_E = (int) 144;
    public static final int KEY_B = (int) 28;
    public static final int TYPE_NAME_KEY = (int) 72;
    public static final byte[] keyBytesA = new byte[]{};
    public static final byte[] EMPTY_BYTES = new byte[]{};
    private static byte[] customActionBytes = new byte[]{};
    /**
     * Created in configureConfiguration; visitHtml dereferences it, so no HTML node may be visited
     * before configuration.
     */
    private HtmlParser htmlParser;
    private HtmlParserConfig parserConfig = new HtmlParserConfig();
    /**
     * Single-use: its built flag makes a second configureConfiguration call on the same plugin
     * fail.
     */
    private final HtmlRendererImpl.Builder rendererBuilder = new HtmlRendererImpl.Builder();
    /**
     * Stays null until configureConfiguration runs, which afterRender checks for.
     */
    private HtmlRenderer htmlRenderer;
    private static char itemChar = (char) 3970;
    private static long apiKey = -4771532831557346700L;
    private static int baseKey = -840626302;

    HtmlPlugin() {}

    // Decodes an obfuscated string into out[0].
    private static void decodeString(int offset, char[] input, char[] seed, char[] key, char keyChar, Object[] out) {
        // Works on clones so the caller's arrays stay unchanged; keyChar is folded into key[0] and
        // offset is added to seed[2] before the loop starts.
        DecoderState state = new DecoderState();
        char[] keyCopy = (char[]) key.clone();
        char[] seedCopy = (char[]) seed.clone();
        keyCopy[0] = (char) (keyChar ^ keyCopy[0]);
        seedCopy[2] += (char) offset;
        int length = input.length;
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            // Each step mixes key[i % 4] with seed[(i + 2) % 4] and rewrites slot (i + 3) % 4 of
            // both arrays. For i = 0 it reads key[0] and seed[2] and rewrites slot 3, so every
            // output char depends on all earlier steps.
            int seedIndex = (state.index + 2) % 4;
            int slot = (state.index + 3) % 4;
            state.current = (char) ((keyCopy[state.index % 4] * 32718 + seedCopy[seedIndex]) % 65535);
            seedCopy[slot] = (char) ((keyCopy[slot] * 32718 + seedCopy[seedIndex]) / 65535);
            keyCopy[slot] = state.current;
            int position = state.index;
            char encoded = input[state.index];
            // The output char is the key value just written, XOR the input char, XOR three terms
            // derived from the static fields, truncated to 16 bits by the char cast.
            result[position] = (char) (int) (keyCopy[slot] ^ encoded ^ (apiKey ^ 0xbc26f34ecde50f82L)
                    ^ (int) (baseKey ^ 0xbc26f34ecde50f82L)
                    ^ (char) (int) (itemChar ^ 0xbc26f34ecde50f82L));
            state.index++;
        }
        out[0] = new String(result);
    }

    /**
     * Builds lengthSeed * 3 + 28 bytes, e.g. 28 for lengthSeed 0, starting at valueSeed * 17 + 65,
     * e.g. 65 for valueSeed 0. It reads keyBytesA from index 30 - indexSeed * 27 onward.
     */
    private static String decodeBytesA(int lengthSeed, int indexSeed, int valueSeed) {
        byte[] data = keyBytesA;
        int index = 30 - indexSeed * 27;
        int value = valueSeed * 17 + 65;
        int length = lengthSeed * 3 + 28;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            position = 0;
            value = index + -last + 2;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            // The index advances before the first read, so the first data byte used is the one
            // after the computed start index.
            index++;
            if (position == last) {
                // With a hibyte of 0 this String constructor maps each byte b to the char b &
                // 0xff, so every value is taken modulo 256.
                return new String(result, 0);
            }
            position++;
            // Each following byte is the previous value minus the next data byte plus 2.
            value = value + -data[index] + 2;
        }
    }

    /**
     * Gives 55 - lengthSeed * 24 bytes starting at 111 - valueSeed * 46, e.g. 55 bytes starting at
     * 111 when both seeds are 0. Each next byte is the previous value minus the next data byte
     * minus 1, and the first byte read sits at the start index 58 - indexSeed * 54 itself.
     */
    private static String decodeBytesB(short valueSeed, byte indexSeed, short lengthSeed) {
        int length = 55 - lengthSeed * 24;
        byte[] data = EMPTY_BYTES;
        int value = 111 - valueSeed * 46;
        int index = 58 - indexSeed * 54;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = index + -last - 1;
            index++;
            position = -1;
        } else {
            position = -1;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            byte step = data[index];
            index++;
            value = value + -step - 1;
        }
    }

    /**
     * Always yields 23 bytes, starting at 97 and adding customActionBytes[k] - 8 for k = 4, 5 and
     * so on, because index is bumped from 3 before the first read.
     */
    private static void decodeTypeName(Object[] out) {
        byte[] data = customActionBytes;
        byte[] result = new byte[23];
        int value = 97;
        int index = 3;
        int position;
        if (data == null) {
            value = index + value - 8;
            index = 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            index++;
            if (next == 23) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + data[index] - 8;
            position = next;
        }
    }

    /**
     * The constructor is package-private, so this factory is the public way to obtain an instance.
     */
    public static HtmlPlugin create() {
        return new HtmlPlugin();
    }

    @Override
    public final void configureConfiguration(MarkdownConfiguration.Builder configurationBuilder) {
        // Handlers are added and htmlParser is replaced before the built check, so a repeated call
        // still appends handlers and swaps the parser before throwing IllegalStateException.
        HtmlRendererImpl.Builder builder = this.rendererBuilder;
        builder.addTagHandler(new ImageHandler(new ImageSizeParserImpl(new CssStyleParser.Impl())));
        builder.addTagHandler(new LinkHandler());
        builder.addTagHandler(new BlockquoteHandler());
        builder.addTagHandler(new SubScriptHandler());
        builder.addTagHandler(new SuperScriptHandler());
        builder.addTagHandler(new StrongEmphasisHandler());
        builder.addTagHandler(new StrikeHandler());
        builder.addTagHandler(new UnderlineHandler());
        builder.addTagHandler(new ListHandler());
        builder.addTagHandler(new EmphasisHandler());
        builder.addTagHandler(new HeadingHandler());
        this.htmlParser = HtmlParserFactory.create(this.parserConfig);
        if (builder.built) {
            throw new IllegalStateException("Builder has been already built");
        }
        builder.built = true;
        // An EmptyHtmlRenderer is used only when the handler map is empty. Otherwise the renderer
        // gets an unmodifiable view of the builder's map, not a copy.
        this.htmlRenderer = builder.tagHandlers.size() > 0
                ? new HtmlRendererImpl(false, Collections.unmodifiableMap(builder.tagHandlers)) : new EmptyHtmlRenderer();
    }

    @Override
    public final void afterRender(MarkdownVisitor statFile) {
        // Guards the required order: afterRender before configureConfiguration fails here instead
        // of with a NullPointerException.
        if (this.htmlRenderer == null) {
            throw new IllegalStateException("Unexpected state, html-renderer is not defined");
        }
        this.htmlRenderer.render(statFile, this.htmlParser);
    }

    @Override
    public final void configureVisitor(MarkdownVisitor.Builder builder) {
        // Block and inline HTML take the same path; their literal text goes to visitHtml, which
        // skips parsing when the literal is null.
        builder.on(HtmlBlock.class, (statFile, node) -> {
            HtmlBlock htmlBlock = (HtmlBlock) node;
            visitHtml(this, statFile, htmlBlock.literal);
        }).on(HtmlInline.class, (statFile, node) -> {
            HtmlInline htmlInline = (HtmlInline) node;
            visitHtml(this, statFile, htmlInline.literal);
        });
    }

    // Runs the cached integrity check (refreshed when missing or stale), then parses the HTML fragment.
    static void visitHtml(HtmlPlugin plugin, MarkdownVisitor visitor, String html) {
        try {
            // The labels steer control. Leaving stale refreshes the cache, leaving resultLoaded
            // compares the cached result, and leaving integrityCheck skips the comparison and goes
            // straight to parsing.
            integrityCheck: {
                Object[] checkResult;
                resultLoaded: {
                    stale: {
                        try {
                            Class holder = (Class) ClassResolver.resolve((char) (55315
                                    - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                                    TextUtils.indexOf("", "") + 11, View.getDefaultSize(0, 0) + 101);
                            byte first = (byte) keyBytesA[6];
                            byte second = (byte) -keyBytesA[18];
                            long checkedAt = holder.getField(decodeBytesA(first, second, (byte) second)).getLong(null);
                            // A stored value of -1 means nothing has been cached yet, so the check
                            // is recomputed.
                            if (checkedAt == -1L) {
                                break stale;
                            }
                            // The cache stays fresh while the stored value plus 1856 is not below
                            // the value the reflectively called static method returns. For
                            // example, stored 1000 stays fresh until that method returns more than
                            // 2856.
                            long validUntil = checkedAt + 1856L;
                            Object[] clockClassName = new Object[1];
                            decodeString(View.MeasureSpec.getMode(0), new char[]{}, new char[]{}, new char[]{},
                                    (char) KeyEvent.keyCodeFromString(""), clockClassName);
                            Class<?> clock = Class.forName((String) clockClassName[0]);
                            Object[] clockMethodName = new Object[1];
                            decodeString((ViewConfiguration.getLongPressTimeout() >> 16) - 1979888918, new char[]{},
                                    new char[]{}, new char[]{},
                                    (char) (14285 - (ViewConfiguration.getTapTimeout() >> 16)), clockMethodName);
                            if (validUntil < ((Long) clock.getDeclaredMethod((String) clockMethodName[0]).invoke(null))
                                    .longValue()) {
                                break stale;
                            }
                        } catch (Exception e) {
                            // Any reflection failure on this path is rethrown as a bare
                            // RuntimeException with neither message nor cause.
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassResolver.resolve((char) (55315
                                - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                (ViewConfiguration.getTouchSlop() >> 8) + 11, View.combineMeasuredStates(0, 0) + 101);
                        byte[] data = keyBytesA;
                        byte first = (byte) -data[18];
                        byte second = (byte) data[6];
                        // On a cache hit the Object[] result comes from a static field whose name
                        // is decoded with the same arguments as the write on the refresh path.
                        checkResult = (Object[]) holder.getField(decodeBytesA(first, second, (byte) second)).get(null);
                        break resultLoaded;
                    }
                    Object[] contextClassName = new Object[1];
                    decodeString(Color.argb(0, 0, 0, 0), new char[]{}, new char[]{}, new char[]{},
                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 16947), contextClassName);
                    Class<?> contextSource = Class.forName((String) contextClassName[0]);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Object[] contextMethodName = new Object[1];
                    decodeString((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1, new char[]{},
                            new char[]{}, new char[]{}, (char) (45772 - TextUtils.indexOf("", "", 0, 0)),
                            contextMethodName);
                    // The refresh path needs a Context from a reflectively invoked static method.
                    // If that method or getApplicationContext yields null, the whole check is
                    // skipped and the fragment is still parsed.
                    Context context = (Context) contextSource.getMethod((String) contextMethodName[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break integrityCheck;
                    }
                    int length = html != null ? html.length() : 0;
                    try {
                        // The checker receives the application context, the fragment length (0
                        // when html is null) and the constant 4.
                        Object[] args = {context, length, 4};
                        Class<?> checker = Class.forName(decodeBytesB((byte) EMPTY_BYTES[45], (byte) EMPTY_BYTES[15],
                                (byte) EMPTY_BYTES[45]));
                        String checkMethodName = decodeBytesB((byte) EMPTY_BYTES[15], (byte) EMPTY_BYTES[45],
                                (byte) EMPTY_BYTES[15]);
                        Class[] parameterTypes = new Class[3];
                        Object[] typeName = new Object[1];
                        decodeTypeName(typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        checkResult = (Object[]) checker.getMethod(checkMethodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective invocation wraps exceptions thrown by the invoked method, so
                        // the cause is unwrapped and rethrown; the outer catch then passes it on
                        // unchecked.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class holder = (Class) ClassResolver.resolve((char) (55316
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            KeyEvent.keyCodeFromString("") + 11, (ViewConfiguration.getScrollBarSize() >> 8) + 101);
                    byte[] data = keyBytesA;
                    byte first = (byte) -data[18];
                    byte second = (byte) data[6];
                    // The fresh result is stored before the timestamp, in the same field a cache
                    // hit reads.
                    holder.getField(decodeBytesA(first, second, (byte) second)).set(null, checkResult);
                    long now;
                    try {
                        int defaultSize = View.getDefaultSize(0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Object[] clockClassName = new Object[1];
                        decodeString(defaultSize, new char[]{}, new char[]{}, new char[]{},
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1), clockClassName);
                        Class<?> clock = Class.forName((String) clockClassName[0]);
                        Object[] clockMethodName = new Object[1];
                        decodeString(Color.argb(0, 0, 0, 0) - 1979888918, new char[]{}, new char[]{}, new char[]{},
                                (char) (TextUtils.indexOf("", "", 0, 0) + 14285), clockMethodName);
                        // This value becomes the new timestamp. It is written to the field read at
                        // the start, whose name is decoded with the same arguments.
                        now = ((Long) clock.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkedAt = now;
                    Class timestampHolder = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16)
                            + 55315), KeyEvent.keyCodeFromString("") + 11,
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 101);
                    byte[] keys = keyBytesA;
                    byte fieldFirst = (byte) keys[6];
                    byte fieldSecond = (byte) -keys[18];
                    timestampHolder.getField(decodeBytesA(fieldFirst, fieldSecond, (byte) fieldSecond)).set(null, checkedAt);
                }
                // Both result entries are int arrays, and only their first elements are compared;
                // equal values skip the branch below.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object firstResult;
                    try {
                        // On a mismatch, each of two named static methods gets the whole result
                        // array, and its return value is collected after the same cause
                        // unwrapping.
                        Object[] invokeArgs = {checkResult};
                        firstResult = ((Class) ClassResolver.resolve((char) (android.os.Process.myPid() >> 22),
                                31 - (android.os.Process.myPid() >> 22), View.combineMeasuredStates(0, 0) + 944))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] invokeArgs = {checkResult};
                        secondResult = ((Class) ClassResolver.resolve((char) (android.os.Process.myTid() >> 22),
                                31 - (ViewConfiguration.getJumpTapTimeout() >> 16), 944 - Color.argb(0, 0, 0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondResult);
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            // Parsing runs only for non-null html, whether the check ran, was cached or was
            // skipped. Output goes into the visitor's builder.
            if (html != null) {
                plugin.htmlParser.processFragment(visitor.builder(), html);
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T erases to Throwable, so the original throwable is rethrown as it is. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...) as a terminating
     * statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
