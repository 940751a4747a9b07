/*
 * Form field subtype whose element getter runs a reflective consistency check before delegating to
 * the superclass. The check resolves holder classes through ClassResolver and member names through
 * three static decoders that read the shared scramble tables, then either reuses a cached
 * two-entry result array or rebuilds it and records a fresh timestamp. It compares the first int
 * of each entry and, when they match, returns the superclass element. Checked throwables raised by
 * reflected calls escape through rethrow without wrapping.
 */
package app;

import o.ClassResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.ArrayList;
import java.util.List;

public final class VerifiedFormField extends TypedFormField {

	/**
	 * Package-private; both arguments go to the superclass unchanged.
	 */
	VerifiedFormField(int size, NativeFormField parent) {
		super( size, parent );
	}

	@Override
	public final List<? extends TypedFormElement> getElements() {
		// Unchecked cast that only narrows the element type seen by callers.
		return (List<? extends TypedFormElement>)super.getElements();
	}

	@Override
	public final BaseFormElement getElement() {
		// Every element lookup runs the full check, so any failure there surfaces from this
		// getter.
		return loadConfig();
	}

	// Reads the stored pair of check values (recomputing and storing them when the stored
	// value is unset or more than 2021 behind), deliberately crashes when the two differ,
	// and otherwise returns the element.
	private final TypedFormElement loadConfig() {
		// Any throwable from the body, checked or not, leaves through rethrow as the same object.
		try {
			Object[] result;
			// Two labeled blocks choose the path: leaving "cached" early rebuilds the result,
			// leaving "resolved" skips the rebuild, and both paths then reach the comparison.
			resolved: {
				cached: {
					try {
						Class holder = (Class) ClassResolver.resolve((char) (ExpandableListView.getPackedPositionChild(0L) + 55316),
								11 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
								101 - TextUtils.getTrimmedLength(""));
						byte nameKey = (byte) -scrambleKeyB[18];
						byte nameKey2 = (byte) nameKey;
						// A public static long on the resolved holder stores when the result was
						// last built; -1 marks it as never built.
						long stored = holder.getField(decodeFieldName(nameKey, nameKey2, (byte) nameKey2)).getLong(null);
						if (stored == -1L) {
							break cached;
						}
						int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 22;
						long elapsedRealtime = SystemClock.elapsedRealtime();
						int offset = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
						char key = (char) (22932 - (ViewConfiguration.getFadingEdgeLength() >> 16));
						Object[] className = new Object[1];
						// getData writes the decoded name into the one-slot array.
						getData(length, offset, key, className);
						Class<?> sourceClass = Class.forName((String) className[0]);
						long elapsedRealtime2 = SystemClock.elapsedRealtime();
						int methodLength = (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1) + 14;
						int methodOffset = 22 - (ViewConfiguration.getLongPressTimeout() >> 16);
						char methodKey = (char) (3186 - ImageFormat.getBitsPerPixel(0));
						Object[] methodName = new Object[1];
						getData(methodLength, methodOffset, methodKey, methodName);
						// Rebuilds when the stored value plus 2021 is below the current one, e.g.
						// stored 1000 with current 3500 gives 3021 < 3500 and rebuilds, while
						// current 3000 reuses the cache.
						if (stored + 2021L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
							break cached;
						}
					} catch (Exception e) {
						// Reflection failures here lose their cause and message.
						throw new RuntimeException();
					}
					Class holder = (Class) ClassResolver.resolve((char) (55315 - TextUtils.getTrimmedLength("")),
							(ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11,
							101 - (android.os.Process.myTid() >> 22));
					byte nameKey = (byte) scrambleKeyB[6];
					byte nameKey2 = (byte) nameKey;
					// Reuses the array kept in the holder field that the rebuild path writes.
					result = (Object[]) holder.getField(decodeFieldName(nameKey, nameKey2, (byte) nameKey2)).get(null);
					break resolved;
				}
				float scrollFriction = ViewConfiguration.getScrollFriction();
				int length = 27 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 36;
				char key = (char) ((android.os.Process.myTid() >> 22) + 3988);
				Object[] className = new Object[1];
				getData(length, offset, key, className);
				Class<?> contextClass = Class.forName((String) className[0]);
				int methodLength = (ViewConfiguration.getTapTimeout() >> 16) + 18;
				int methodOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 63;
				char methodKey = (char) (Color.blue(0) + 49348);
				Object[] methodName = new Object[1];
				getData(methodLength, methodOffset, methodKey, methodName);
				// A static no-argument method located by name supplies the context, and the
				// application context is preferred when available.
				Context context = (Context) contextClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				// Without a context the check is skipped entirely and nothing is cached.
				if (context == null) {
					return (TypedFormElement) super.getElement();
				}
				int computed;
				try {
					// The helper receives this field and must return an Integer, which becomes the
					// second argument below.
					Object[] args = {this};
					byte seed = (byte) -scrambleBytes[32];
					byte sizeKey = (byte) scrambleBytes[9];
					Object[] helperName = new Object[1];
					decodeName((byte) 37, seed, sizeKey, helperName);
					Class<?> helperClass = Class.forName((String) helperName[0]);
					byte start = (byte) -scrambleBytes[35];
					byte methodSeed = (byte) (scrambleBytes[30] + 1);
					byte methodSizeKey = (byte) scrambleBytes[9];
					Object[] helperMethod = new Object[1];
					decodeName(start, methodSeed, methodSizeKey, helperMethod);
					computed = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					// Argument order context, computed value, 4 must match the parameter types:
					// decoded type, int, int.
					Object[] args = new Object[3];
					args[2] = 4;
					args[1] = computed;
					args[0] = context;
					byte classKey = (byte) (scrambleTable[6] + 1);
					byte classKey2 = (byte) -scrambleTable[6];
					Class<?> targetClass = Class.forName(decodeClassName(classKey, classKey2, (byte) (classKey2 - 1)));
					byte methodKey2 = (byte) -scrambleTable[6];
					String targetMethod = decodeClassName(methodKey2, (byte) (methodKey2 - 1), (byte) -scrambleTable[6]);
					Class[] parameterTypes = new Class[3];
					byte typeKey = (byte) scrambleBytes[25];
					byte typeKey2 = (byte) typeKey;
					Object[] typeName = new Object[1];
					decodeName(typeKey, typeKey2, (byte) typeKey2, typeName);
					parameterTypes[0] = Class.forName((String) typeName[0]);
					parameterTypes[1] = int.class;
					parameterTypes[2] = int.class;
					result = (Object[]) targetClass.getMethod(targetMethod, parameterTypes).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				char holderKey = (char) (55315 - (android.os.Process.myTid() >> 22));
				int holderLength = TextUtils.getOffsetAfter("", 0) + 11;
				long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				Class resultHolder = (Class) ClassResolver.resolve(holderKey, holderLength,
						102 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
				byte fieldKey = (byte) scrambleKeyB[6];
				byte fieldKey2 = (byte) fieldKey;
				// Stores the fresh array where the cache path reads it, so a later call within the
				// window skips the rebuild.
				resultHolder.getField(decodeFieldName(fieldKey, fieldKey2, (byte) fieldKey2)).set(null, result);
				long currentValue;
				try {
					int sourceLength = 22 - KeyEvent.normalizeMetaState(0);
					int sourceOffset = ViewConfiguration.getEdgeSlop() >> 16;
					char sourceKey = (char) (Color.green(0) + 22932);
					Object[] sourceName = new Object[1];
					getData(sourceLength, sourceOffset, sourceKey, sourceName);
					Class<?> sourceClass = Class.forName((String) sourceName[0]);
					int valueLength = 15 - View.combineMeasuredStates(0, 0);
					int valueOffset = View.resolveSizeAndState(0, 0, 0) + 22;
					char valueKey = (char) (3186 - TextUtils.lastIndexOf("", '0'));
					Object[] valueMethodName = new Object[1];
					getData(valueLength, valueOffset, valueKey, valueMethodName);
					// Same source and method lookup as the age check, so stored and compared
					// values share one scale.
					currentValue = ((Long) sourceClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long boxedValue = currentValue;
				char storeKey = (char) (Color.alpha(0) + 55315);
				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
				Class valueHolder = (Class) ClassResolver.resolve(storeKey,
						(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 10,
						101 - View.resolveSize(0, 0));
				byte storeFieldKey = (byte) -scrambleKeyB[18];
				byte storeFieldKey2 = (byte) storeFieldKey;
				// Written after the array, so a reader that sees the new timestamp also finds an
				// array in place.
				valueHolder.getField(decodeFieldName(storeFieldKey, storeFieldKey2, (byte) storeFieldKey2)).set(null, boxedValue);
			}
			// Each entry must be an int array with at least one element, otherwise the cast or
			// index failure goes out through rethrow.
			int expected = ((int[]) result[1])[0];
			int actual = ((int[]) result[0])[0];
			if (actual != expected) {
				// Collects what two resolved helper methods return for the result array.
				List list = new ArrayList<>();
				Object first;
				try {
					Object[] args = {result};
					float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					first = ((Class) ClassResolver.resolve((char) (complexToFraction > 0.0F ? 1
							: complexToFraction == 0.0F ? 0 : -1), 31 - ExpandableListView.getPackedPositionGroup(0L),
							Color.argb(0, 0, 0, 0) + 944)).getMethod("IconCompatParcelizer", Object[].class)
							.invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				list.add(first);
				Object second;
				try {
					Object[] args = {result};
					char resolveKey = (char) TextUtils.getOffsetBefore("", 0);
					float complexToFloat = TypedValue.complexToFloat(0);
					second = ((Class) ClassResolver.resolve(resolveKey, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 31,
							Color.green(0) + 944)).getMethod("RemoteActionCompatParcelizer", Object[].class)
							.invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				list.add(second);
				// actual × (actual − 1) is always even, so the index works out to −1 for any
				// positive actual, e.g. 3 × 2 % 2 − 1 = −1; zero already fails when writing
				// values[−1], and a negative count fails allocation.
				int[] values = new int[actual];
				int last = actual - 1;
				values[last] = 1;
				Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
			}
			// Matching entries end here with the superclass element.
			return (TypedFormElement) super.getElement();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Decoder inputs read by index; any decoded name depends on these exact contents, so
	 * reordering or resizing them changes every lookup.
	 */
	private static char[] scrambleChars;
	public static final byte[] scrambleTable = new byte[] { };
	private static byte[] scrambleBytes;
	private static long scrambleLong;
	public static final byte[] scrambleKeyB;
	public static final int scrambleMask;
	public static final int scrambleOffset;
	public static final int scrambleSeed;

	static {
		// Plain constants assigned once when the class loads, before any decoder runs.
		scrambleOffset = 110;
		scrambleKeyB = new byte[] {};
		scrambleMask = 61;
		scrambleBytes = new byte[]{};
		scrambleSeed = 163;
		scrambleLong = -5986909763685828269L;
		scrambleChars = new char[]{};
	}

	/**
	 * Each output char is the table char at deId plus position, XORed with the constant, with
	 * position times (constant XOR scrambleLong), and with key, then cut to 16 bits; deId plus
	 * string must stay within scrambleChars.
	 */
	private static void getData(int string, int deId, char key, Object[] result) {
		o.DecodeCursor forId = new o.DecodeCursor();
		long[] codes = new long[string];
		forId.index = 0;
		
		// The cursor object's index field serves as the loop counter for both passes.
		while (forId.index < string) {
			codes[forId.index] = (char) (int) (scrambleChars[forId.index + deId] ^ 0x9db8de84266b9ad2L)
					^ forId.index * (0x9db8de84266b9ad2L ^ scrambleLong)
					^ key;
			forId.index++;
		}
		char[] chars = new char[string];
		forId.index = 0;
		while (forId.index < string) {
			chars[forId.index] = (char) (int) codes[forId.index];
			forId.index++;
		}
		result[0] = new String(chars);
	}
	
	/**
	 * Builds length = 31 − 3·sizeKey bytes starting from seed·17 + 65, each next byte being the
	 * previous minus the table byte plus 2, reading from 31 − 27·start; e.g. seed 1 and sizeKey 1
	 * give a first byte 82 and length 28.
	 */
	private static String decodeFieldName(byte seed, int start, int sizeKey) {
		int value = (seed * 17) + 65;
		int length = 31 - (sizeKey * 3);
		int index = 31 - (start * 27);
		byte[] table = scrambleKeyB;
		byte[] out = new byte[length];
		int last = length - 1;
		int position;
		if (table == null) {
			value = index + -last + 2;
			index++;
			position = 0;
		}
		else {
			position = 0;
		}
		while (true) {
			out[position] = (byte) value;
			if (position == last) {
				// The high-byte constructor with 0 maps each byte to the char of its unsigned
				// value.
				return new String(out, 0);
			}
			position++;
			byte next = table[index];
			index++;
			value = value + -next + 2;
		}
	}
	
	/**
	 * Same running-difference scheme: length 61 − 33·sizeKey, first byte seed·17 + 82, step minus
	 * table byte plus 1, with index pre-incremented so the first read is at 31 − 27·start.
	 */
	private static String decodeClassName(byte sizeKey, byte seed, byte start) {
		int index = 30 - (start * 27);
		byte[] table = scrambleTable;
		int length = 61 - (sizeKey * 33);
		int value = (seed * 17) + 82;
		byte[] out = new byte[length];
		int last = length - 1;
		int position;
		if (table == null) {
			position = 0;
			value = value + -last + 1;
		}
		else {
			position = 0;
		}
		for (; ; ) {
			index++;
			out[position] = (byte) value;
			if (position == last) {
				return new String(out, 0);
			}
			byte next = table[index];
			position++;
			value = value + -next + 1;
		}
	}
	
	/**
	 * Same scheme again: length 23 − 7·sizeKey, first byte seed + 97, step minus table byte minus
	 * 4, reading from start + 4; the name goes into result[0].
	 */
	private static void decodeName(byte start, int seed, byte sizeKey, Object[] result) {
		int value = seed + 97;
		int length = 23 - (sizeKey * 7);
		int index = start + 4;
		byte[] table = scrambleBytes;
		byte[] out = new byte[length];
		int position;
		if (table == null) {
			index++;
			value = length - value - 4;
			position = 0;
		}
		else {
			position = 0;
		}
		while (true) {
			int next = position + 1;
			out[position] = (byte) value;
			if (next == length) {
				result[0] = new String(out, 0);
				return;
			}
			byte delta = table[index];
			index++;
			value = value - delta - 4;
			position = next;
		}
	}

	/**
	 * Erasure makes the cast unchecked, so any throwable, checked or not, is thrown as is; the
	 * return type only lets callers write throw rethrow(…), and it never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
