/*
 * Turns a single-value source into a stream: when the single source succeeds, its value is mapped
 * to a Publisher, and that Publisher's items, completion or error pass straight to the downstream
 * Subscriber. One inner object plays three roles. It observes the single source, subscribes to the
 * mapped Publisher, and is the Subscription handed downstream. It holds the single source's
 * Disposable and the inner Subscription, and it keeps requested amounts in its own AtomicLong
 * value until the inner Subscription arrives. Before forwarding a request, request() reads or
 * refreshes values held in static fields of reflectively resolved classes and compares two
 * integers from them.
 */
package io.reactivex.internal.operators.single;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

import o.ClassResolver;
import o.getTags;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Flowable that subscribes to the single source only when a Subscriber arrives, so nothing runs
 * before subscription.
 */
public final class SingleFlatMapPublisher<T, R> extends Flowable<R> {
    /**
     * Applied once, to the single success value; it must not return null.
     */
    private Function<? super T, ? extends Publisher<? extends R>> mapper;

    private SingleSource<T> source;

    /**
     * Both arguments are stored as given and used on every subscription.
     */
    public SingleFlatMapPublisher(SingleSource<T> _source, Function<? super T, ? extends Publisher<? extends R>> _mapper) {
        this.source = _source;
        this.mapper = _mapper;
    }

    @Override
    public final void subscribeActual(Subscriber<? super R> out) {
        // Each downstream Subscriber gets its own observer, so no per-subscription state is shared
        // between subscribers.
        source.subscribe(new SingleFlatMapPublisherObserver<T, R>(out, mapper));
    }

    /**
     * The inherited AtomicLong value is the count of items requested before the inner Subscription
     * exists; SubscriptionHelper's deferred methods read and clear it.
     */
    static final class SingleFlatMapPublisherObserver<T, R> extends AtomicLong
            implements SingleObserver<T>,
            FlowableSubscriber<R>,
            Subscription {
        private static final long serialVersionUID = 7759721921468635667L;
        /**
         * Static tables and offsets below are read only by the decode helpers and request(); most
         * are assigned in the static initializer.
         */
        private static byte[] byteTable;
        private static int charOffset;
        public static final byte[] dataTable = {};
        public static final int tableSeed;
        private static byte[] encodedBytes;
        private static int indexOffset;
        private static int lengthOffset;
        private static short[] shortTable;
        public static final int seedValue;
        /**
         * Set in onSubscribe(Disposable) before downstream sees this object, so cancel() can
         * always dispose it.
         */
        private Disposable disposable;
        private Subscriber<? super R> downstream;
        private Function<? super T, ? extends Publisher<? extends R>> mapper;
        /**
         * Holds the mapped Publisher's Subscription; it is set at most once and marked cancelled
         * by cancel().
         */
        private AtomicReference<Subscription> subscription;

        /** Decodes a string from the encoded tables and stores it in objArr[0]. */
        private static void decodeString(byte b, int i, int i2, int i3, short s, Object[] objArr) {
            getTags state = new getTags();
            StringBuilder stringBuilder = new StringBuilder();
            // The character count is i3 plus an offset; a result of -1 means the count is read
            // from a table entry instead, and fromTable records that choice.
            int count = i3 + (int) (lengthOffset ^ 0x68057ddb9c776fa6L);
            int fromTable;
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bArr = encodedBytes;
                if (bArr != null) {
                    int length = bArr.length;
                    byte[] bArr2 = new byte[length];
                    for (int i4 = 0; i4 < length; i4++) {
                        bArr2[i4] = (byte) (int) (bArr[i4] ^ 0x68057ddb9c776fa6L);
                    }
                    bArr = bArr2;
                }
                if (bArr != null) {
                    // The byte table is used when encodedBytes is non-null; otherwise the same
                    // index is read from shortTable.
                    count = (byte) ((byte) (int) (encodedBytes[i
                            + (int) (indexOffset ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                            + (int) (lengthOffset ^ 0x68057ddb9c776fa6L));
                } else {
                    count = (short) ((short) (int) (shortTable[i
                            + (int) (indexOffset ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                            + (int) (lengthOffset ^ 0x68057ddb9c776fa6L));
                }
            }
            // A count of zero or less skips the loop and yields an empty string.
            if (count > 0) {
                // The table index starts at the far end and counts down as characters are
                // produced; when the count came from a table entry, fromTable shifts the start by
                // one.
                state.IconCompatParcelizer = i + count - 2 + (int) (indexOffset ^ 0x68057ddb9c776fa6L)
                        + fromTable;
                // The first character comes only from i2 plus charOffset; each later one is the
                // previous character plus (table entry + s) XOR b, so every character depends on
                // the one before it.
                state.RemoteActionCompatParcelizer = (char) (i2
                        + (int) (charOffset ^ 0x68057ddb9c776fa6L));
                stringBuilder.append(state.RemoteActionCompatParcelizer);
                state.read = state.RemoteActionCompatParcelizer;
                byte[] bArr = encodedBytes;
                if (bArr != null) {
                    int length = bArr.length;
                    byte[] bArr2 = new byte[length];
                    for (int i4 = 0; i4 < length; i4++) {
                        bArr2[i4] = (byte) (int) (bArr[i4] ^ 0x68057ddb9c776fa6L);
                    }
                    bArr = bArr2;
                }
                int useBytes = bArr != null ? 1 : 0;
                state.AudioAttributesCompatParcelizer = 1;
                while (state.AudioAttributesCompatParcelizer < count) {
                    if (useBytes != 0) {
                        byte value = (byte) (int) (encodedBytes[state.IconCompatParcelizer--]
                                ^ 0x68057ddb9c776fa6L);
                        state.RemoteActionCompatParcelizer = (char) (state.read + ((byte) (value + s) ^ b));
                    } else {
                        short value = (short) (int) (shortTable[state.IconCompatParcelizer--]
                                ^ 0x68057ddb9c776fa6L);
                        state.RemoteActionCompatParcelizer = (char) (state.read + ((short) (value + s) ^ b));
                    }
                    stringBuilder.append(state.RemoteActionCompatParcelizer);
                    state.read = state.RemoteActionCompatParcelizer;
                    state.AudioAttributesCompatParcelizer++;
                }
            }
            // The result goes into objArr[0] because the method returns nothing; callers pass a
            // one-element array and read it back.
            objArr[0] = stringBuilder.toString();
        }

        /** Decodes a member name from dataTable. */
        private static String decodeName(int i, byte b, short s) {
            // Builds b + 5 bytes; for example, b = 3 gives 8. The first byte is s * 2 + 65, and
            // each following byte subtracts the next dataTable entry plus one from the previous
            // byte.
            int index = 55 - i;
            int i3 = s * 2 + 65;
            int size = b + 5;
            byte[] table = dataTable;
            byte[] bArr = new byte[size];
            int last = size - 1;
            int i2;
            if (table == null) {
                i2 = 0;
                i3 = last + -i3 - 1;
            } else {
                i2 = 0;
            }
            while (true) {
                index++;
                bArr[i2] = (byte) i3;
                int next = i2 + 1;
                if (i2 == last) {
                    // The String(byte[], int) constructor with high byte 0 turns each byte into
                    // one char whose upper bits are zero.
                    return new String(bArr, 0);
                }
                byte delta = table[index];
                i2 = next;
                i3 = i3 + -delta - 1;
            }
        }

        /**
         * The cast to T is erased, so any Throwable, checked ones included, is thrown unchanged
         * without a throws clause. The RuntimeException return type only lets callers write "throw
         * rethrow(th)".
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }

        /** Decodes a string from byteTable and stores it in objArr[0]. */
        private static void decodeStringAlt(byte b, byte b2, byte b3, Object[] objArr) {
            // The output length is 16 - b2 * 4; for example, b2 = 1 gives 12 bytes and b2 = 3
            // gives 4. Each byte after the first adds the next byteTable entry plus 2 to the
            // previous value.
            int size = 16 - b2 * 4;
            byte[] table = byteTable;
            int value = 106 - b;
            int index = b3 + 4;
            byte[] bArr = new byte[size];
            int i;
            if (table == null) {
                value = size + index + 2;
                i = 0;
            } else {
                i = 0;
            }
            while (true) {
                int next = i + 1;
                index++;
                bArr[i] = (byte) value;
                if (next == size) {
                    // Like decodeString, the result is written into objArr[0].
                    objArr[0] = new String(bArr, 0);
                    return;
                }
                value = value + table[index] + 2;
                i = next;
            }
        }

        SingleFlatMapPublisherObserver(Subscriber<? super R> actual, Function<? super T, ? extends Publisher<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
            // Starts empty; deferredSetOnce fills it when the mapped Publisher calls onSubscribe.
            this.subscription = new AtomicReference<>();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // The Disposable must be stored before downstream.onSubscribe, because downstream may
            // call cancel() from inside that call.
            this.disposable = d;
            this.downstream.onSubscribe(this);
        }

        @Override
        public final void onSuccess(T value) {
            Publisher p;
            try {
                // Exceptions from the mapper, and a null result, end the stream through
                // downstream.onError, and no Publisher is subscribed.
                p = ObjectHelper.requireNonNull(this.mapper.apply(value), "the mapper returned a null Publisher");
            } catch (Throwable th) {
                // Fatal JVM errors are rethrown instead of being delivered as onError.
                Exceptions.throwIfFatal(th);
                this.downstream.onError(th);
                return;
            }
            // This object subscribes to the mapped Publisher, so that Publisher's signals arrive
            // at onNext, onError and onComplete below.
            p.subscribe(this);
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // Stores s only if no Subscription is present yet, then requests any amount that
            // request() accumulated earlier. If the reference is already set or cancelled, s is
            // cancelled instead.
            SubscriptionHelper.deferredSetOnce(this.subscription, this, s);
        }

        @Override
        public final void onNext(R r) {
            // Inner Publisher signals are forwarded without buffering or extra checks, so ordering
            // and serialization come from that Publisher.
            this.downstream.onNext(r);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable t) {
            this.downstream.onError(t);
        }

        /** Reloads the cached values when missing or stale, checks them, then forwards the request. */
        @Override
        public final void request(long j) {
            // Breaking out of the reload block runs the refresh path, which rebuilds the values
            // and the timestamp. Breaking out of the resolve block skips that path and goes
            // straight to the comparison.
            try {
                Object[] values;
                resolve: {
                    reload: {
                        try {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Reads a long timestamp from a static field of a class returned by
                            // ClassResolver.resolve; the field name comes from decodeName.
                            long timestamp = ((Class) ClassResolver.resolve((char) (1
                                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    18 - TextUtils.getOffsetBefore("", 0), Color.blue(0) + 83))
                                    .getField(decodeName((byte) (dataTable[35] - 1), (byte) -dataTable[17], (byte) dataTable[56])).getLong(null);
                            // -1 means no timestamp has been stored, so the values are rebuilt.
                            if (timestamp == -1L) {
                                break reload;
                            }
                            // The cached values count as fresh until 1997 units after the stored
                            // timestamp. For example, a stored 10,000 gives an expiry of 11,997,
                            // and a current reading of 12,000 forces a refresh.
                            long expiry = timestamp + 1997L;
                            byte key = (byte) TextUtils.getOffsetBefore("", 0);
                            float length = PointF.length(0.0F, 0.0F);
                            int index = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 216854729;
                            int charBase = -1889854850 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int count = -115 - android.os.Process.getGidForName("");
                            short shift = (short) (7 - TextUtils.lastIndexOf("", '0'));
                            Object[] className = new Object[1];
                            decodeString(key, index, charBase, count, shift, className);
                            Class<?> timeSource = Class.forName((String) className[0]);
                            byte methodKey = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                            int methodIndex = (android.os.Process.myPid() >> 22) - 216854707;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int methodCharBase = -1889854846
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int methodCount = -114 - ExpandableListView.getPackedPositionGroup(0L);
                            short methodShift = (short) (17 - TextUtils.indexOf("", "", 0));
                            Object[] methodName = new Object[1];
                            decodeString(methodKey, methodIndex, methodCharBase, methodCount, methodShift, methodName);
                            // The current time comes from a no-argument static method whose class
                            // and method names are produced by decodeString; once it passes
                            // expiry, the refresh path runs.
                            if (expiry < ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflective failure in the freshness check becomes a
                            // RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassResolver.resolve((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 18, View.MeasureSpec.getSize(0) + 83);
                        byte[] table = dataTable;
                        // Fresh path: the cached Object[] is read from a static field and used
                        // directly.
                        values = (Object[]) holder.getField(decodeName((byte) -table[9], (byte) 29, (byte) table[15])).get(null);
                        break resolve;
                    }
                    int checksum;
                    try {
                        // Refresh step one: a static one-argument method receives this observer
                        // and returns an Integer that selects the new values.
                        Object[] args = {this};
                        byte nameKey = (byte) (byteTable[5] + 1);
                        byte nameLength = (byte) nameKey;
                        Object[] className = new Object[1];
                        decodeStringAlt(nameKey, nameLength, (byte) (nameLength | 0xe), className);
                        Class<?> target = Class.forName((String) className[0]);
                        byte methodKey = (byte) -byteTable[5];
                        byte methodOffset = (byte) byteTable[5];
                        Object[] methodName = new Object[1];
                        decodeStringAlt(methodKey, (byte) (methodKey - 1), methodOffset, methodName);
                        checksum = (Integer) target.getMethod((String) methodName[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective calls wrap the callee's exception, so its cause is rethrown
                        // when present; the outer catch then passes it on through rethrow.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = {checksum};
                        float minVolume = AudioTrack.getMinVolume();
                        char loaderKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int loaderOffset = Gravity.getAbsoluteGravity(0, 0) + 18;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class factory = (Class) ClassResolver.resolve(loaderKey, loaderOffset,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 82);
                        byte nameKey = (byte) dataTable[15];
                        // Refresh step two: a static method taking an int turns that Integer into
                        // the Object[] of values.
                        values = (Object[]) factory.getMethod(decodeName(nameKey, (byte) nameKey, (byte) -dataTable[27]), int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    char storeKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    float length = PointF.length(0.0F, 0.0F);
                    Class store = (Class) ClassResolver.resolve(storeKey, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 18,
                            131 - AndroidCharacter.getMirror('0'));
                    byte[] table = dataTable;
                    // Writes the new values into a static field named with the same decodeName
                    // arguments as the fresh-path read, so later requests can reuse them.
                    store.getField(decodeName((byte) -table[9], (byte) 29, (byte) table[15])).set(null, values);
                    long now;
                    try {
                        byte key = (byte) TextUtils.getCapsMode("", 0, 0);
                        int index = Drawable.resolveOpacity(0, 0) - 216854729;
                        int charBase = -1889854850 - KeyEvent.keyCodeFromString("");
                        int count = MotionEvent.axisFromString("") - 113;
                        short shift = (short) ((ViewConfiguration.getTapTimeout() >> 16) + 8);
                        Object[] className = new Object[1];
                        decodeString(key, index, charBase, count, shift, className);
                        Class<?> timeSource = Class.forName((String) className[0]);
                        byte methodKey = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int methodIndex = ExpandableListView.getPackedPositionType(0L) - 216854707;
                        int methodCharBase = -1889854846 - KeyEvent.getDeadChar(0, 0);
                        float length1 = PointF.length(0.0F, 0.0F);
                        int methodCount = -114 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
                        short methodShift = (short) (17 - (android.os.Process.myPid() >> 22));
                        Object[] methodName = new Object[1];
                        decodeString(methodKey, methodIndex, methodCharBase, methodCount, methodShift, methodName);
                        // The current time is read the same way as in the freshness check.
                        now = ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    char stampKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int stampOffset = TextUtils.getCapsMode("", 0, 0) + 18;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class stampHolder = (Class) ClassResolver.resolve(stampKey, stampOffset,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 82);
                    byte[] stampTable = dataTable;
                    // Stores that time under the field name used for the timestamp read at the
                    // start, so requests inside the freshness window take the fresh path.
                    stampHolder.getField(decodeName((byte) (stampTable[35] - 1), (byte) -stampTable[17], (byte) stampTable[56])).set(null, stamp);
                }
                // Elements 0 and 1 of values must be int arrays, and only their first elements are
                // compared.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                if (actual != expected) {
                    new ArrayList<>().add((String) values[2]);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
                // If the inner Subscription exists, the amount is requested from it directly;
                // otherwise it is added to this AtomicLong for deferredSetOnce to request later.
                SubscriptionHelper.deferredRequest(this.subscription, (AtomicLong) this, j);
            } catch (Throwable th) {
                // Anything thrown above, checked or not, leaves request() unchanged through
                // rethrow.
                throw rethrow(th);
            }
        }

        @Override
        public final void cancel() {
            // Disposing stops a pending onSuccess. Cancelling the reference also cancels an inner
            // Subscription that arrives later, through deferredSetOnce.
            this.disposable.dispose();
            SubscriptionHelper.cancel(this.subscription);
        }

        static {
            // Assigns the static tables and offsets used by the decode helpers; dataTable is
            // already initialised at its declaration.
            tableSeed = 216;
            byteTable = new byte[]{};
            seedValue = 105;
            indexOffset = -1868849297;
            charOffset = -321680827;
            encodedBytes = new byte[]{};
            lengthOffset = -1669894185;
        }
    }
}
