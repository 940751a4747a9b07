/*
 * Defines the abstract base for PDF annotations: it routes values through `params` by integer key,
 * tells listeners about changes, tracks attachment to a document and native object, and pushes
 * pending changes to the backend. Each constructor builds `params` around a
 * `PropertyChangeForwarder` bound to this instance and creates `annotationHandle` before asking it
 * for a UUID. `setAppearanceGenerator` marks the instance dirty and `synchronize` later consumes
 * and clears that flag. `getName` runs a reflective runtime check before returning its value; it
 * uses the static decode helpers and byte tables at the end of the class to build class, method
 * and field names.
 */
package core;

import o.DecodeCursor;
import o.ClassResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.internal.cd;
import com.pspdfkit.internal.cg;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jni.NativeAnnotation;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.s1;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.ve;
import com.pspdfkit.internal.y1;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public abstract class BaseAnnotation {
    /**
     * Read only by `decodeString`, which XORs it with a 64-bit constant and uses the low 32 bits
     * as the amount subtracted from each looked-up table entry.
     */
    private static int decodeShiftKey;
    private static boolean decodeFromBytes;
    /**
     * Held in masked form; `decodeString` unmasks a copy on every call by XORing each entry with
     * the same 64-bit constant and keeping the low 16 bits.
     */
    private static char[] decodeTable;
    private static boolean decodeFromChars;
    /**
     * Step table for `decodeReflectionName`; `getName` also reads index 12 from it to derive that
     * method's keys.
     */
    public static final byte[] REFLECTION_NAME_DATA = {};
    public static final int REFLECTION_NAME_DATA_TAG;
    /**
     * Step table for `decodeFieldName`; `getName` derives the keys for every field lookup from its
     * entries at indexes 6 and 18.
     */
    public static final byte[] FIELD_NAME_DATA;
    public static final int FIELD_NAME_DATA_TAG;
    /**
     * Step table for `decodeName`; `getName` takes its offsets and keys from the entries at
     * indexes 9, 25, 32 and 35.
     */
    private static byte[] nameData;
    public static final int NAME_DATA_TAG;
    /**
     * One shared instance, returned as-is by every `getDefaultSize` call that is not overridden.
     */
    protected static final Size DEFAULT_SIZE;
    public AnnotationUpdates.Listener updateListener;
    public BaseAnnotation parentAnnotation;
    y1 extraData;
    boolean pendingChange;
    public AppearanceStreamGenerator appearanceGenerator;
    /**
     * Receives each `notifyPropertyChange` call; it is private, so code elsewhere in the package
     * reaches it through `getListeners`.
     */
    private final ve<rh> listeners = new ve<>();
    final ve<AnnotationUpdates.Listener> updateListeners = new ve<>();
    public final q1 params;
    boolean appearancePending;
    public ld document;
    cg linkedPage;
    Integer cachedIndex;
    /**
     * Set when the appearance generator changes; `synchronize` passes it on to the backend only if
     * the handle's own sync returned false, then clears it.
     */
    private boolean dirty;
    /**
     * Supplies the UUID, edge insets and native annotation that `isAttached`,
     * `adjustForCloudyBorder` and `synchronize` depend on.
     */
    public final cd annotationHandle;

    static {
        REFLECTION_NAME_DATA_TAG = 72;
        FIELD_NAME_DATA = new byte[]{};
        FIELD_NAME_DATA_TAG = 182;
        nameData = new byte[]{};
        NAME_DATA_TAG = 133;
        // Runs during class initialisation, so the decode flags, table and shift key are in place
        // before `getName` first calls a decode helper.
        initDecodeTable();
        DEFAULT_SIZE = new Size(16.0F, 16.0F);
    }

    /**
     * Passes key 12 with 1.0, key 2 with the handle's UUID and key 1 with `pageIndex` to `params`.
     * The handle must exist first because its UUID is read here.
     */
    public BaseAnnotation(final int pageIndex) {
        final PropertyChangeForwarder forwarder = new PropertyChangeForwarder(this);
        this.params = new q1(forwarder);
        this.appearancePending = false;
        this.document = null;
        this.linkedPage = null;
        this.cachedIndex = null;
        this.dirty = false;
        this.annotationHandle = new BaseAnnotation$2(this);
        this.params.a(12, Float.valueOf(1.0F));
        this.params.a(2, this.annotationHandle.getUuid());
        this.params.a(1, Integer.valueOf(pageIndex));
    }

    /**
     * Performs the same base setup as the page constructor, then merges `properties` in one of two
     * ways chosen by `preserveState`.
     */
    public BaseAnnotation(final q1 properties, final boolean preserveState) {
        final PropertyChangeForwarder forwarder = new PropertyChangeForwarder(this);
        this.params = new q1(forwarder);
        this.appearancePending = false;
        this.document = null;
        this.linkedPage = null;
        this.cachedIndex = null;
        this.dirty = false;
        this.annotationHandle = new BaseAnnotation$2(this);
        this.params.a(12, Float.valueOf(1.0F));
        this.params.a(2, this.annotationHandle.getUuid());
        // With `preserveState` only `params.b(properties)` runs; otherwise `params.a(properties)`
        // is followed by the no-argument `params.a()`.
        if (preserveState) {
            this.params.b(properties);
            return;
        }
        this.params.a(properties);
        this.params.a();
    }

    /**
     * These static accessors let code in the same package reach fields that are private or
     * package-private.
     */
    static cg getLinkedPage(final BaseAnnotation annotation) {
        return annotation.linkedPage;
    }

    static ve getListeners(final BaseAnnotation annotation) {
        return annotation.listeners;
    }

    static AppearanceStreamGenerator getAppearanceGenerator(final BaseAnnotation annotation) {
        return annotation.appearanceGenerator;
    }

    static y1 getExtraData(final BaseAnnotation annotation) {
        return annotation.extraData;
    }

    /**
     * Always returns true after setting the flag, so a caller can use it inside an expression.
     */
    static boolean markAppearancePending(final BaseAnnotation annotation) {
        annotation.appearancePending = true;
        return true;
    }

    /**
     * Calls each listener in the iteration order of `ve`, passing the key together with the old
     * and new values.
     */
    public static void notifyPropertyChange(final BaseAnnotation annotation, final int key, final Object oldValue, final Object newValue) {
        for (final rh listener : annotation.listeners) {
            listener.onAnnotationPropertyChange(annotation, key, oldValue, newValue);
        }
    }

    /**
     * Only writes the value and refits the box when the effect actually changes, so repeating the
     * same effect does nothing.
     */
    public final void setBorderEffect(final BorderEffect borderEffect) {
        ik.a(borderEffect, "borderEffect");
        if ((BorderEffect) this.params.a(24, BorderEffect.class, BorderEffect.NO_EFFECT) != borderEffect) {
            this.params.a(24, borderEffect);
            this.adjustForCloudyBorder();
        }
    }

    /**
     * Compares floats with `!=`, so only an exact repeat of the current intensity is skipped.
     */
    public final void setBorderEffectIntensity(final float intensity) {
        if (this.params.a(25, Float.class, Float.valueOf(0.0F)).floatValue() != intensity) {
            this.params.a(25, Float.valueOf(intensity));
            this.adjustForCloudyBorder();
        }
    }

    // Grows the bounding box and edge insets to make room for a cloudy border of the current intensity.
    private void adjustForCloudyBorder() {
        final float intensity = this.params.a(25, Float.class, Float.valueOf(0.0F)).floatValue();
        if ((BorderEffect) this.params.a(24, BorderEffect.class, BorderEffect.NO_EFFECT)
                == BorderEffect.CLOUDY && intensity > 0.0F) {
            final RectF boundingBox = this.getBoundingBox(null);
            final EdgeInsets edgeInsets = this.annotationHandle.getEdgeInsets();
            // Removes the previously applied insets first (top is the larger y), so a repeated
            // adjustment starts from the bare box instead of stacking padding.
            boundingBox.left += edgeInsets.left;
            boundingBox.top -= edgeInsets.top;
            boundingBox.right -= edgeInsets.right;
            boundingBox.bottom += edgeInsets.bottom;
            // For example, intensity 2 gives 8.5. A box from 8.5 to 91.5 after removing old insets
            // becomes 0 to 100.
            final float padding = intensity * 4.25F;
            // A negative dx moves left down and right up. A positive dy raises top and lowers
            // bottom, which grows the box because top is above bottom.
            boundingBox.inset(-padding, padding);
            ik.a(boundingBox, "newBoundingBox");
            this.params.a(9, new RectF(boundingBox));
            final EdgeInsets insets = new EdgeInsets(padding, padding, padding, padding);
            // The four new equal insets are stored so the next adjustment can strip them again,
            // then the handle is synced if it is attached.
            this.annotationHandle.setEdgeInsets(insets);
            this.annotationHandle.synchronizeToNativeObjectIfAttached();
        }
    }

    /**
     * Only logs a warning and never throws. It needs a parent, a non-null document, an attached
     * parent, and a parent document that differs from `document`.
     */
    public final void checkReplyDocument(final ld document) {
        if (this.parentAnnotation != null && document != null && this.parentAnnotation.isAttached() && this.parentAnnotation.document != document) {
            PdfLog.w("", "Annotation and its reply are attached to different documents. This can produce unexpected results. Annotation: %s Reply: %s", new Object[] { this.parentAnnotation, this });
        }
    }

    public String getContents() {
        return this.params.d(3);
    }

    public void setContents(final String contents) {
        this.params.a(3, contents);
    }

    /**
     * Path 1: if the stored mark is valid and recent, reuse the cached state. Path 2: otherwise
     * get a Context; with none, return the value at once; with one, compute a fresh state and mark
     * and store both. Either way, the two ints inside the state are compared.
     */
    public final String getName() {
        try {
            // Runs a stored runtime check (recomputed when unset or out of range) before returning the value.
            Object[] checkState;
            cached: {
                recompute: {
                    try {
                        // The holder class and the field name are rebuilt at run time: the class
                        // comes from `ClassResolver` and the field name from `FIELD_NAME_DATA` via
                        // `decodeFieldName`.
                        final char storedSeed = (char) (55315 - ExpandableListView.getPackedPositionType(0L));
                        final long elapsedRealtime = SystemClock.elapsedRealtime();
                        final Class storedHolderClass = (Class) ClassResolver.resolve(storedSeed,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10,
                                101 - KeyEvent.getDeadChar(0, 0));
                        final byte storedFieldKey = (byte) -FIELD_NAME_DATA[18];
                        final long storedMark = storedHolderClass.getField(decodeFieldName(storedFieldKey, (byte) storedFieldKey, (byte) FIELD_NAME_DATA[6])).getLong(null);
                        // -1 means no mark has been stored yet, which forces a fresh computation.
                        if (storedMark == -1L) {
                            break recompute;
                        }
                        final int markClassOffset = 126 - MotionEvent.axisFromString("");
                        final byte[] markClassData = {};
                        final Object[] markClassNameOut = new Object[1];
                        decodeString(null, markClassOffset, markClassData, null, markClassNameOut);
                        final Class<?> markClass = Class.forName((String) markClassNameOut[0]);
                        final int markMethodOffset = TextUtils.indexOf("", "", 0, 0) + 127;
                        final byte[] markMethodData = {};
                        final Object[] markMethodNameOut = new Object[1];
                        decodeString(null, markMethodOffset, markMethodData, null, markMethodNameOut);
                        // If the reflective method's current value exceeds the stored mark by more
                        // than 1853, the cached state counts as stale and is recomputed.
                        if (storedMark + 1853L < ((Long) markClass.getDeclaredMethod((String) markMethodNameOut[0]).invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in this block surfaces as a `RuntimeException`
                        // with no cause attached.
                        throw new RuntimeException();
                    }
                    // Fresh-mark path: the state array is read from a second static field of the
                    // resolved holder, and control skips straight to the comparison.
                    final Class stateHolderClass = (Class) ClassResolver.resolve((char) (55315 - Color.red(0)),
                            11 - (ViewConfiguration.getKeyRepeatDelay() >> 16), KeyEvent.getDeadChar(0, 0) + 101);
                    final byte[] stateFieldData = FIELD_NAME_DATA;
                    final byte stateFieldKey = (byte) stateFieldData[6];
                    checkState = (Object[]) stateHolderClass.getField(decodeFieldName(stateFieldKey, (byte) stateFieldKey, (byte) -stateFieldData[18])).get(null);
                    break cached;
                }
                final int providerClassOffset = android.os.Process.getGidForName("") + 128;
                final byte[] providerClassData = {};
                final Object[] providerClassNameOut = new Object[1];
                decodeString(null, providerClassOffset, providerClassData, null, providerClassNameOut);
                final Class<?> providerClass = Class.forName((String) providerClassNameOut[0]);
                final int providerMethodOffset = 127 - TextUtils.getCapsMode("", 0, 0);
                final byte[] providerMethodData = {};
                final Object[] providerMethodNameOut = new Object[1];
                decodeString(null, providerMethodOffset, providerMethodData, null, providerMethodNameOut);
                // The provider method is static and takes no arguments. Its Context is swapped for
                // the application context when one exists.
                Context context = (Context) providerClass.getMethod((String) providerMethodNameOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the value is returned directly, and no state is computed or
                // stored.
                if (context == null) {
                    return this.params.d(4);
                }
                int checkValue;
                try {
                    final Object[] checkArgs = {this};
                    final byte checkClassLengthKey = (byte) nameData[25];
                    final byte checkClassValueKey = (byte) -nameData[32];
                    final Object[] checkClassNameOut = new Object[1];
                    decodeName(37, checkClassLengthKey, checkClassValueKey, checkClassNameOut);
                    final Class<?> checkClass = Class.forName((String) checkClassNameOut[0]);
                    final byte checkMethodOffset = (byte) -nameData[35];
                    final byte checkMethodLengthKey = (byte) nameData[25];
                    final Object[] checkMethodNameOut = new Object[1];
                    decodeName(checkMethodOffset, checkMethodLengthKey, (byte) (checkMethodLengthKey | 8), checkMethodNameOut);
                    // The resolved static method receives this annotation as its single `Object`
                    // argument and returns an `Integer`.
                    checkValue = ((Integer) checkClass.getMethod((String) checkMethodNameOut[0], Object.class).invoke(null, checkArgs)).intValue();
                } catch (Throwable e) {
                    // Reflective `invoke` wraps exceptions from the invoked method, so the cause
                    // is rethrown when present to expose the real failure.
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments are the context, `checkValue` and 4, matching the parameter types
                    // built below: one decoded class and two ints.
                    final Object[] computeArgs = new Object[3];
                    computeArgs[2] = 4;
                    computeArgs[1] = checkValue;
                    computeArgs[0] = context;
                    final byte computeClassKey = (byte) REFLECTION_NAME_DATA[12];
                    final byte computeClassKeyCopy = (byte) computeClassKey;
                    final Class<?> computeClass = Class.forName(decodeReflectionName(computeClassKey, computeClassKeyCopy, (byte) computeClassKeyCopy));
                    final byte computeMethodKey = (byte) (REFLECTION_NAME_DATA[12] - 1);
                    final byte computeMethodKeyCopy = (byte) computeMethodKey;
                    final String computeMethodName = decodeReflectionName(computeMethodKey, computeMethodKeyCopy, (byte) computeMethodKeyCopy);
                    final Class[] parameterTypes = new Class[3];
                    final byte typeOffset = (byte) nameData[25];
                    final byte typeLengthKey = (byte) nameData[9];
                    final byte typeValueKey = (byte) nameData[25];
                    final Object[] typeNameOut = new Object[1];
                    decodeName(typeOffset, typeLengthKey, typeValueKey, typeNameOut);
                    parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkState = (Object[]) computeClass.getMethod(computeMethodName, parameterTypes).invoke(null, computeArgs);
                } catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                final char stateSeed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 55315);
                final long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                final Class newStateHolderClass = (Class) ClassResolver.resolve(stateSeed,
                        11 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                        101 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                final byte[] newStateFieldData = FIELD_NAME_DATA;
                final byte newStateFieldKey = (byte) newStateFieldData[6];
                // Stores the new state in the static field that path 1 reads, so later calls can
                // reuse it.
                newStateHolderClass.getField(decodeFieldName(newStateFieldKey, (byte) newStateFieldKey, (byte) -newStateFieldData[18])).set(null, checkState);
                long currentMark;
                try {
                    final int markClassOffset = TextUtils.indexOf("", "", 0, 0) + 127;
                    final byte[] markClassData = {};
                    final Object[] markClassNameOut = new Object[1];
                    decodeString(null, markClassOffset, markClassData, null, markClassNameOut);
                    final Class<?> markClass = Class.forName((String) markClassNameOut[0]);
                    final int markMethodOffset = Drawable.resolveOpacity(0, 0) + 127;
                    final byte[] markMethodData = {};
                    final Object[] markMethodNameOut = new Object[1];
                    decodeString(null, markMethodOffset, markMethodData, null, markMethodNameOut);
                    // The current mark comes from the same reflective method that path 1 compares
                    // against, then goes into the mark field.
                    currentMark = ((Long) markClass.getDeclaredMethod((String) markMethodNameOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                final Long boxedMark = currentMark;
                final Class markHolderClass = (Class) ClassResolver.resolve((char) (55315 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        10 - TextUtils.indexOf("", '0'), 101 - (ViewConfiguration.getTouchSlop() >> 8));
                final byte[] markFieldData = FIELD_NAME_DATA;
                final byte markFieldKey = (byte) -markFieldData[18];
                markHolderClass.getField(decodeFieldName(markFieldKey, (byte) markFieldKey, (byte) markFieldData[6])).set(null, boxedMark);
            }
            // The state holds two `int[]` arrays, and only their first elements are compared.
            final int expected = ((int[]) checkState[1])[0];
            final int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                final List results = new ArrayList<>();
                Object firstResult;
                try {
                    final Object[] firstArgs = {checkState};
                    // The method name is a literal, but the class comes from `ClassResolver`; both
                    // calls receive the whole state array.
                    firstResult = ((Class) ClassResolver.resolve((char) View.MeasureSpec.getMode(0),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 31,
                            AndroidCharacter.getMirror('0') + 896)).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, firstArgs);
                } catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(firstResult);
                Object secondResult;
                try {
                    final Object[] secondArgs = {checkState};
                    final char secondSeed = (char) ExpandableListView.getPackedPositionGroup(0L);
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    secondResult = ((Class) ClassResolver.resolve(secondSeed, 32 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            944 - View.resolveSize(0, 0))).getMethod("RemoteActionCompatParcelizer", Object[].class)
                            .invoke(null, secondArgs);
                } catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(secondResult);
                // When the values differ, this block always throws. 0 fails at `trap[-1]`, a
                // negative value fails in `new int[]`, and otherwise `actual*(actual-1)` is even.
                // For example, 3 gives `3*2%2-1 = -1`, an out-of-bounds index reached before the
                // Toast.
                final int[] trap = new int[actual];
                final int lastIndex = actual - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
            }
            return this.params.d(4);
        } catch (Throwable thrown) {
            // `sneakyThrow` relies on erasure of the generic cast, so checked exceptions leave
            // this method without being declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Subclasses may override this. The base version hands back the shared 16×16 instance, which
     * callers should not mutate.
     */
    public Size getDefaultSize() {
        return BaseAnnotation.DEFAULT_SIZE;
    }

    public int getIntValueA() {
        return this.params.a(11, 0).intValue();
    }

    /**
     * The stored number is `k5.d`'s result, not `value` itself.
     */
    public void setIntValueA(final int value) {
        this.params.a(11, Integer.valueOf(k5.d(value)));
    }

    public int getIntValueB() {
        return this.params.a(10, 0).intValue();
    }

    public void setIntValueB(final int value) {
        this.params.a(10, Integer.valueOf(k5.d(value)));
    }

    /**
     * Writes into the caller's rect when one is given to avoid an allocation. If `params` has no
     * rect, the returned rect keeps its prior contents, or is empty if newly created.
     */
    public final RectF getBoundingBox(final RectF rectF) {
        final RectF stored = this.params.a(9, RectF.class);
        RectF rectF2;
        if (rectF == null) {
            rectF2 = new RectF();
        }
        else {
            rectF2 = rectF;
        }
        if (stored != null) {
            rectF2.set(stored);
        }
        return rectF2;
    }

    public abstract void updateBounds(RectF source, RectF target);

    public abstract com.pspdfkit.annotations.AnnotationType getType();

    /**
     * Returns a fresh copy, so a caller can change it without touching what `params` holds. With
     * nothing stored, the result is an empty set.
     */
    public final EnumSet<AnnotationFlags> getFlags() {
        final EnumSet flags = this.params.a(16, EnumSet.class);
        if (flags == null) {
            return EnumSet.noneOf(AnnotationFlags.class);
        }
        return EnumSet.copyOf(flags);
    }

    public final boolean hasFlag(final AnnotationFlags flag) {
        ik.a(flag, "flag");
        final EnumSet flags = this.params.a(16, EnumSet.class);
        return flags != null && flags.contains(flag);
    }

    public boolean isLocked() {
        return this.hasFlag(AnnotationFlags.LOCKED);
    }

    /**
     * All three must hold: a document, a native object, and a native annotation ID.
     */
    public final boolean isAttached() {
        final NativeAnnotation nativeAnnotation = this.annotationHandle.getNativeAnnotation();
        return this.document != null && nativeAnnotation != null && nativeAnnotation.getAnnotationId() != null;
    }

    /**
     * Reports modified if either check on `params` is true, or if `extraData` is present and its
     * `f()` is true.
     */
    public final boolean isModified() {
        final y1 data = this.extraData;
        return this.params.c() || this.params.d() || data != null && data.f();
    }

    public boolean isSupported() {
        return true;
    }

    protected BaseAnnotation getLinkedAnnotation() {
        return null;
    }

    /**
     * `Objects.equals` covers null on either side, so setting the same generator again, or null
     * over null, changes nothing.
     */
    public final void setAppearanceGenerator(final AppearanceStreamGenerator appearanceStreamGenerator) {
        if (Objects.equals(appearanceStreamGenerator, this.appearanceGenerator)) {
            return;
        }
        this.appearanceGenerator = appearanceStreamGenerator;
        this.dirty = true;
        // For `GeneratedAppearanceAnnotation`, key 4000 is set to a freshly created marker when a
        // generator is present and removed when it is cleared.
        if (this instanceof GeneratedAppearanceAnnotation) {
            if (appearanceStreamGenerator != null) {
                this.params.a(4000, GeneratedAppearanceAnnotation.APPEARANCE_MARKER_FACTORY.create());
            }
            else {
                this.params.e(4000);
            }
        }
        // When a document is linked, the annotation is passed to `b` when a generator is set and
        // to `c` when it is cleared.
        final ld document = this.document;
        if (document != null) {
            if (appearanceStreamGenerator != null) {
                ((s1) document.c()).c().b(this);
                return;
            }
            ((s1) document.c()).c().c(this);
        }
    }

    /**
     * Does nothing when detached, so `dirty` survives until the annotation is attached and synced.
     */
    public final void synchronize() {
        if (!this.isAttached()) {
            return;
        }
        final boolean synchronizeToNativeObjectIfAttached = this.annotationHandle.synchronizeToNativeObjectIfAttached(true);
        final NativeAnnotation nativeAnnotation = this.annotationHandle.getNativeAnnotation();
        if (nativeAnnotation != null) {
            // `dirty` reaches the backend only when the forced handle sync returned false.
            this.annotationHandle.getNativeAnnotationManager().synchronizeAnnotationToBackend(nativeAnnotation, this.dirty && !synchronizeToNativeObjectIfAttached);
        }
        this.dirty = false;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaseAnnotation)) {
            return false;
        }
        // Passes both `params` objects and the key set {20, 21, 8} to `params`' own comparison.
        // Equality depends on the class only through the `BaseAnnotation` check.
        final HashSet<Integer> propertyKeys = new HashSet<>();
        propertyKeys.add(20);
        propertyKeys.add(21);
        propertyKeys.add(8);
        final BaseAnnotation annotation = (BaseAnnotation) other;
        return this.params.a(annotation.params, propertyKeys);
    }

    @Override
    public int hashCode() {
        // Delegates to `params`, so the hash follows its contents.
        return this.params.hashCode();
    }

    @Override
    public String toString() {
        // Appends the type in square brackets and the text of `params` in braces to the builder
        // that `v.a` returns.
        final StringBuilder append = v.a("Annotation[");
        append.append(this.getType()).append("]");
        append.append("{");
        append.append(this.params.toString());
        append.append("}");
        return append.toString();
    }

    /**
     * Reads the source array from its last element to its first, so the output is reversed. Each
     * element is offset, looked up in the unmasked table, and reduced by the shift.
     */
    private static void decodeString(final char[] chars, final int offset, final byte[] bytes, final int[] ints, final Object[] out) {
        final DecodeCursor cursor = new DecodeCursor();
        char[] table = decodeTable;
        if (table != null) {
            final int length = table.length;
            final char[] unmasked = new char[length];
            for (int index = 0; index < length; index++) {
                unmasked[index] = (char) (int) (table[index] ^ 0x8984c43607a0e40dL);
            }
            table = unmasked;
        }
        final int shift = (int) (0x8984c43607a0e40dL ^ decodeShiftKey);
        // `decodeFromBytes` is checked first, and `initDecodeTable` sets it, so the byte branch is
        // taken. The byte branch adds `offset`; the other two branches subtract it.
        if (decodeFromBytes) {
            cursor.length = bytes.length;
            final char[] result = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                result[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + offset] - shift);
                cursor.index++;
            }
            out[0] = new String(result);
            return;
        }
        if (decodeFromChars) {
            cursor.length = chars.length;
            final char[] result = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                result[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] - offset] - shift);
                cursor.index++;
            }
            out[0] = new String(result);
            return;
        }
        cursor.length = ints.length;
        final char[] result = new char[cursor.length];
        cursor.index = 0;
        while (cursor.index < cursor.length) {
            result[cursor.index] = (char) (table[ints[cursor.length - 1 - cursor.index] - offset] - shift);
            cursor.index++;
        }
        out[0] = new String(result);
    }

    /**
     * Each next byte is the previous byte plus 2 minus the next table entry. For example, keys (0,
     * 1, 1) give a length of 31, a first byte of 65, and reads starting at index 4.
     */
    private static String decodeFieldName(final byte valueKey, final byte positionKey, final byte lengthKey) {
        final byte[] data = FIELD_NAME_DATA;
        int position = 30 - positionKey * 27;
        int value = valueKey * 17 + 65;
        final int length = lengthKey * 3 + 28;
        final byte[] result = new byte[length];
        int index;
        if (data == null) {
            value = length + -value + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            final int next = index + 1;
            result[index] = (byte) value;
            position++;
            if (next == length) {
                // The `String(byte[], int)` constructor uses 0 as the high byte, so each output
                // char is its byte's unsigned value.
                return new String(result, 0);
            }
            value = value + -data[position] + 2;
            index = next;
        }
    }

    /**
     * The first byte is `valueKey*26+73`; each later byte subtracts the table entry and 6. For
     * example, `lengthKey` 0 gives 20 bytes, and `positionKey` 1 starts reading at index 4.
     */
    private static String decodeReflectionName(final int valueKey, final short positionKey, final int lengthKey) {
        final byte[] data = REFLECTION_NAME_DATA;
        int position = 70 - positionKey * 66;
        final int length = lengthKey * 47 + 20;
        int value = valueKey * 26 + 73;
        final byte[] result = new byte[length];
        final int lastIndex = length - 1;
        int index;
        if (data == null) {
            final int previous = position;
            position++;
            value = previous + -lastIndex - 6;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == lastIndex) {
                return new String(result, 0);
            }
            final byte step = data[position];
            index++;
            position++;
            value = value + -step - 6;
        }
    }

    static void initDecodeTable() {
        // Both flags are set, but `decodeString` tests the bytes flag first, so the chars branch
        // is never taken while it stays true.
        decodeFromBytes = true;
        decodeTable = new char[]{};
        decodeFromChars = true;
        decodeShiftKey = 127984719;
    }

    /**
     * The length is `lengthKey*7+16`, so `lengthKey` 1 yields 23 bytes. The first byte is
     * `valueKey+97`, and each later byte is the previous one minus `data[offset+4+i]` minus 4.
     */
    private static void decodeName(final int offset, final short lengthKey, final int valueKey, final Object[] out) {
        final int length = lengthKey * 7 + 16;
        int value = valueKey + 97;
        int position = offset + 4;
        final byte[] data = nameData;
        final byte[] result = new byte[length];
        int index = -1;
        final int lastIndex = length - 1;
        done: {
            int step;
            if (data == null) {
                step = value;
                value = position;
            } else {
                // `index` starts at -1, so this writes slot 0 before the loop begins reading
                // steps.
                index++;
                result[index] = (byte) value;
                if (index == lastIndex) {
                    break done;
                }
                step = data[position];
            }
            while (true) {
                position++;
                value = value + -step - 4;
                index++;
                result[index] = (byte) value;
                if (index == lastIndex) {
                    break;
                }
                step = data[position];
            }
        }
        out[0] = new String(result, 0);
    }

    /**
     * The unchecked cast to `T` is erased, so any `Throwable` is thrown as-is. The return type
     * lets callers write `throw sneakyThrow(...)`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
