/*
 * Drives the password end icon of a TextInputLayout: it installs an eye drawable, switches the
 * edit text between masked and plain display on each click, and keeps the icon's checked state in
 * step with whether masking is on. The layout calls write once an edit text is attached and
 * RemoteActionCompatParcelizer when the end icon mode changes, and both of these and the click
 * handler depend on isPasswordHidden. Before answering, isPasswordHidden reads a pair of values
 * through reflection, either from a static field or, when a stored stamp is missing or too old, by
 * recomputing them from the application context and storing them with a new stamp. The static
 * helpers build the class, method and field names for those reflective lookups from byte and char
 * tables.
 */
package app;

import o.ClassResolver;
import o.DecodeState;
import android.content.Context;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

/**
 * One instance serves as the click listener and as both layout callbacks, so the same object is
 * registered three times in initialize.
 */
public final class PasswordVisibilityToggle extends EndIconHandler implements TextInputLayout.IconCompatParcelizer, TextInputLayout.read, View.OnClickListener {
	/**
	 * Both listener fields simply hold this; they are the objects added to the layout's listener
	 * collections.
	 */
	private final TextInputLayout.IconCompatParcelizer iconListener;

	private final TextInputLayout.read readListener;

	/**
	 * A single watcher instance, so write can remove it and add it again without leaving
	 * duplicates behind.
	 */
	final TextWatcher textWatcher;

	public PasswordVisibilityToggle(TextInputLayout textInputLayout, int iconRes) {
		super(textInputLayout, iconRes);
		this.textWatcher = new TextWatcherBase() {
			@Override
			public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Checked means the password is visible, which is the inverse of isPasswordHidden.
				endIconView.setChecked(!isPasswordHidden());
			}
		};
		this.iconListener = this;
		this.readListener = this;
	}

	@Override
	public final void initialize() {
		// A custom resource of 0 means none was supplied, so the default eye drawable is used
		// instead.
		textInputLayout.setEndIconDrawable(customIconRes == 0
				? com.infiniti.meetings.R.drawable.design_password_eye : customIconRes);
		textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(2132017415));
		textInputLayout.setEndIconOnClickListener(this);
		TextInputLayout layout = textInputLayout;
		TextInputLayout.IconCompatParcelizer attachListener = iconListener;
		// If an edit text is already attached, its attach event has already passed, so write is
		// called at once rather than waiting for a callback.
		layout.AudioAttributesImplApi26Parcelizer.add(attachListener);
		if (layout.AudioAttributesImplApi21Parcelizer != null) {
			attachListener.write(layout);
		}
		TextInputLayout layout2 = textInputLayout;
		TextInputLayout.read changeListener = readListener;
		layout2.RatingCompat.add(changeListener);
		TextView editText = textInputLayout.AudioAttributesImplApi21Parcelizer;
		// raw input types of the password variants
		if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128
				|| editText.getInputType() == 144 || editText.getInputType() == 224)) {
			// Masking these inputs up front means the field starts hidden and the icon starts
			// unchecked.
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * Returns true only when the attached edit text uses a PasswordTransformationMethod; with no
	 * edit text it returns defaultResult, which is false. Any failure in the reflective steps
	 * leaves through rethrow.
	 */
	final boolean isPasswordHidden() {
		try {
			boolean defaultResult;
			Object[] values;
			// A break out of refresh jumps to the block that recomputes and stores the values,
			// while a break out of cached skips straight to the comparison below.
			cached: {
				refresh: {
					try {
						char classKey = (char) TextUtils.getTrimmedLength("");
						defaultResult = false;
						Class cacheClass = (Class) ClassResolver.resolve(classKey, 18 - View.MeasureSpec.getSize(0),
								83 - (ViewConfiguration.getScrollBarSize() >> 8));
						byte lengthFactor = (byte) -stringData[17];
						byte start = (byte) stringData[17];
						long stamp = cacheClass.getField(decodeStringFromTable(lengthFactor, start, (byte) -start)).getLong(null);
						// A stamp of -1 means nothing has been stored yet, so the values are
						// recomputed.
						if (stamp == -1L) {
							break refresh;
						}
						// The stored values are reused only while the reflectively read current
						// value stays within 2004 of the stamp; for example, with stamp 1000, a
						// current value of 3004 keeps the cache and 3005 forces a refresh.
						long expiry = stamp + 2004L;
						int rotation = Color.alpha(0) + 21;
						char[] data = {};
						int offset = ExpandableListView.getPackedPositionChild(0L) + 104;
						int length = View.resolveSizeAndState(0, 0, 0) + 22;
						Object[] classOut = new Object[1];
						decodeString(rotation, data, true, offset, length, classOut);
						Class<?> sourceClass = Class.forName((String) classOut[0]);
						int rotation2 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 15;
						char[] data2 = {};
						int offset2 = 107 - TextUtils.getTrimmedLength("");
						int length2 = (ViewConfiguration.getPressedStateDuration() >> 16) + 15;
						Object[] methodOut = new Object[1];
						decodeString(rotation2, data2, false, offset2, length2, methodOut);
						if (expiry < ((Long) sourceClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
							break refresh;
						}
					} catch (Exception e) {
						// Every reflection failure here becomes a RuntimeException with no cause
						// attached.
						throw new RuntimeException();
					}
					Class cacheClass = (Class) ClassResolver.resolve((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
							18 - (ViewConfiguration.getJumpTapTimeout() >> 16), 82 - TextUtils.lastIndexOf("", '0'));
					byte[] table = stringData;
					byte lengthFactor = (byte) (table[17] + 1);
					byte start = (byte) table[9];
					// Cache hit: the pair is read from the same static field that the refresh path
					// writes at the end.
					values = (Object[]) cacheClass.getField(decodeStringFromTable(lengthFactor, start, (byte) (start - 2))).get(null);
					break cached;
				}
				long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
				int rotation = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 15;
				char[] data = {};
				int offset = 103 - View.MeasureSpec.getMode(0);
				int length = 26 - View.resolveSizeAndState(0, 0, 0);
				Object[] classOut = new Object[1];
				decodeString(rotation, data, true, offset, length, classOut);
				Class<?> contextClass = Class.forName((String) classOut[0]);
				int rotation2 = 1 - TextUtils.indexOf("", '0', 0);
				char[] data2 = {};
				double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				int offset2 = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 110;
				int length2 = 18 - View.MeasureSpec.getMode(0);
				Object[] methodOut = new Object[1];
				decodeString(rotation2, data2, false, offset2, length2, methodOut);
				Context context = (Context) contextClass.getMethod((String) methodOut[0]).invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				// With no context the values cannot be computed, so the check is skipped and the
				// masking state is returned directly.
				if (context == null) {
					TextView editText = textInputLayout.AudioAttributesImplApi21Parcelizer;
					return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod ? true
							: defaultResult;
				}
				int objectKey;
				try {
					Object[] args = {this};
					byte nameLength = (byte) (fallbackData[5] + 1);
					Object[] nameOut = new Object[1];
					decodeName((short) 14, nameLength, (byte) nameLength, nameOut);
					Class<?> keyClass = Class.forName((String) nameOut[0]);
					byte nameStart = (byte) fallbackData[5];
					byte nameBase = (byte) -fallbackData[5];
					Object[] keyMethodOut = new Object[1];
					decodeName(nameStart, (byte) (nameStart + 1), nameBase, keyMethodOut);
					// An int key is derived from this object and passed with the context to the
					// method that computes the values.
					objectKey = (Integer) keyClass.getMethod((String) keyMethodOut[0], Object.class).invoke(null, args);
				} catch (Throwable e) {
					// Reflective calls wrap errors in an InvocationTargetException, so its cause
					// is rethrown to surface the real error.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					Object[] args = new Object[2];
					args[1] = objectKey;
					args[0] = context;
					char classKey = (char) View.resolveSize(0, 0);
					long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
					Class cacheClass = (Class) ClassResolver.resolve(classKey,
							18 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
							Color.red(0) + 83);
					byte lengthFactor = (byte) (stringData[17] + 1);
					byte start = (byte) stringData[9];
					values = (Object[]) cacheClass.getMethod(decodeStringFromTable(lengthFactor, start, (byte) (start - 2)), Context.class, int.class)
							.invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				Class cacheClass = (Class) ClassResolver.resolve((char) TextUtils.getTrimmedLength(""),
						18 - Gravity.getAbsoluteGravity(0, 0), 83 - ExpandableListView.getPackedPositionGroup(0L));
				byte[] table = stringData;
				byte lengthFactor = (byte) (table[17] + 1);
				byte start = (byte) table[9];
				// Stores the fresh values where the cached path reads them.
				cacheClass.getField(decodeStringFromTable(lengthFactor, start, (byte) (start - 2))).set(null, values);
				long currentStamp;
				try {
					int rotation3 = ExpandableListView.getPackedPositionChild(0L) + 22;
					char[] data3 = {};
					int offset3 = View.resolveSize(0, 0) + 103;
					int length3 = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
					Object[] stampClassOut = new Object[1];
					decodeString(rotation3, data3, true, offset3, length3, stampClassOut);
					Class<?> sourceClass = Class.forName((String) stampClassOut[0]);
					int rotation4 = Color.red(0) + 15;
					char[] data4 = {};
					int offset4 = Color.green(0) + 107;
					int length4 = TextUtils.indexOf("", '0') + 16;
					Object[] stampMethodOut = new Object[1];
					decodeString(rotation4, data4, false, offset4, length4, stampMethodOut);
					currentStamp = ((Long) sourceClass.getDeclaredMethod((String) stampMethodOut[0]).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long stampValue = currentStamp;
				Class stampClass = (Class) ClassResolver.resolve((char) View.getDefaultSize(0, 0),
						18 - TextUtils.getCapsMode("", 0, 0), 83 - Gravity.getAbsoluteGravity(0, 0));
				byte[] stampTable = stringData;
				byte stampLengthFactor = (byte) -stampTable[17];
				byte stampStart = (byte) stampTable[17];
				// Saving the current stamp means later calls within the 2004 window take the
				// cached path.
				stampClass.getField(decodeStringFromTable(stampLengthFactor, stampStart, (byte) -stampStart)).set(null, stampValue);
			}
			// the two cached values must match, otherwise the app is made to fail
			int second = ((int[]) values[1])[0];
			// Only element 0 of each int array is compared.
			int first = ((int[]) values[0])[0];
			if (first != second) {
				new ValueMismatch(first, second, 4);
				int[] trap = new int[first];
				int last = first - 1;
				trap[last] = 1;
				// The index is always negative: first times first minus one is a product of two
				// consecutive integers and therefore even, so for first = 5 it is 20 % 2 - 1 = -1;
				// a first of zero or less fails at the array allocation or the store above.
				Toast.makeText(null, trap[first * last % 2 - 1], 1).show();
			}
			TextView editText = textInputLayout.AudioAttributesImplApi21Parcelizer;
			return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod ? true : defaultResult;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final void write(TextInputLayout layout) {
		TextView editText = layout.AudioAttributesImplApi21Parcelizer;
		layout.setEndIconVisible(true);
		layout.setEndIconCheckable(true);
		endIconView.setChecked(!isPasswordHidden());
		// Removing before adding leaves exactly one watcher even when write runs several times.
		editText.removeTextChangedListener(textWatcher);
		editText.addTextChangedListener(textWatcher);
	}

	@Override
	public final void RemoteActionCompatParcelizer(TextInputLayout layout, int endIconMode) {
		EditText editText = layout.AudioAttributesImplApi21Parcelizer;
		// Only mode 1 restores masking; the callback runs later on the view's message queue, after
		// the current mode change completes.
		if ((editText != null) && (endIconMode == 1)) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			editText.post(new EditTextCallback(this, editText));
		}
	}

	@Override
	public final void onClick(View v) {
		EditText editText = textInputLayout.AudioAttributesImplApi21Parcelizer;
		if (editText == null)
			return;
		// The cursor position is saved and then restored after the transformation changes; -1
		// means there is no selection, so nothing is restored.
		int selectionEnd = editText.getSelectionEnd();
		if (isPasswordHidden()) {
			editText.setTransformationMethod(null);
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		if (selectionEnd >= 0)
			editText.setSelection(selectionEnd);
		TextInputLayout layout = textInputLayout;
		// Hands two of the layout's own fields back to it after the toggle.
		layout.RemoteActionCompatParcelizer(layout.MediaBrowserCompat$MediaItem, layout.MediaMetadataCompat);
	}

	public static final byte[] stringData = {};

	public static final int stringKeyBase;

	public static final int stringTableSize;

	private static byte[] fallbackData;

	/**
	 * XORed with a long constant in decodeString, where the low 32 bits of the result are
	 * subtracted from every char, wrapping to 16 bits.
	 */
	private static int seed;

	/**
	 * Produces 28 - 24 * lengthFactor bytes, so a lengthFactor of 0 gives 28 and 1 gives 4. The
	 * first byte is base * 32 + 82, and each later byte adds the next table entry starting at
	 * index start + 5.
	 */
	private static String decodeStringFromTable(int lengthFactor, int start, short base) {
		int index = start + 4;
		byte[] table = stringData;
		int value = base * 32 + 82;
		int length = 28 - lengthFactor * 24;
		byte[] out = new byte[length];
		int position;
		// Only a null table shifts the start value; otherwise decoding starts from base alone.
		if (table == null) {
			position = 0;
			value = index + value;
		} else {
			position = 0;
		}
		for (;;) {
			out[position] = (byte) (value);
			if (++position == length) {
				break;
			} else {
				index++;
			}
			value = value + table[index];
		}
		// The two-argument byte constructor fills the high byte of each char with 0.
		return new String(out, 0);
	}

	/**
	 * Builds lengthFactor * 4 + 16 bytes starting from 106 - base, adding the next fallbackData
	 * byte plus 2 at each step, and returns the result through result[0].
	 */
	private static void decodeName(short start, short lengthFactor, int base, Object[] result) {
		int index = start + 4;
		byte[] table = fallbackData;
		int length = lengthFactor * 4 + 16;
		int value = 106 - base;
		byte[] dest = new byte[length];
		int last = length - 1;
		int position;
		if (table == null) {
			position = 0;
			value = value + index + 2;
		} else {
			position = 0;
		}
		while (true) {
			dest[position] = (byte) value;
			if (position == last) {
				break;
			}
			index++;
			position++;
			value = value + table[index] + 2;
		}
		result[0] = new String(dest, 0);
	}

	static {
		stringKeyBase = 39;
		fallbackData = new byte[] { };
		stringTableSize = 157;
		seed = -589948786;
	}

	/**
	 * Shifts each char by offset minus the seed-derived key, rotates the array left by rotation,
	 * and reverses it if asked; the result is returned through result[0].
	 */
	private static void decodeString(int rotation, char[] data, boolean reverse, int offset, int length,
			Object[] result) {
		DecodeState state = new DecodeState();
		char[] array = new char[length];
		state.index = 0;
		while (state.index < length) {
			state.current = data[state.index];
			array[state.index] =
				(char) (state.current + offset);
			array[state.index] -=
				(int) (seed ^ 0x7814CD3ADCD6188AL);
			state.index++;
		}
		// The rotation moves the first rotation chars to the end, so abcde rotated by 2 becomes
		// cdeab; zero or a negative value leaves the order as it is.
		if (rotation > 0) {
			state.shift = rotation;
			char[] temp = new char[length];
			System.arraycopy(array, 0, temp, 0, length);
			System.arraycopy(temp, 0, array, length - state.shift,
				state.shift);
			System.arraycopy(temp, (int) state.shift, array, 0, length -
				state.shift);
		}
		if (reverse) {
			char[] reversed = new char[length];
			for (state.index =
					0; state.index < length; state.index++)
				reversed[state.index] = array
					[length - state.index - 1];
			array = reversed;
		}
		result[0] = new String(array);
	}

	// lets checked exceptions pass through a method that declares none
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// This never returns normally; the RuntimeException return type lets callers write throw
		// rethrow(...) so the compiler treats that branch as ended.
		throw (T) thrown;
	}
}
