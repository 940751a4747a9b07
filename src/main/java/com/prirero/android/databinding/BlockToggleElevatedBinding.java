/*
 * Binds an inflated layout whose root is a BindingRootView and, before getRoot hands that root
 * back, runs a check through reflection. getRoot first reads a stamp and a result array held in
 * static fields of resolved classes. If the stamp is set and no more than 1856 behind a freshly
 * read value, the stored array is reused. Otherwise it gets a Context, computes a code from this
 * binding, calls a resolved method with the context, the code and 4, and stores the new array and
 * stamp. A mismatch between entries 0 and 1 of the array ends in a thrown exception instead of a
 * root view.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import o.DecodeCursor;
import internal.BindingRootView;
import o.ClassResolver;

public final class BlockToggleElevatedBinding {
   /**
    * Source table for decodeAltString; getRoot also reads its entry 6 as the seed for the class
    * and method names it decodes there.
    */
   public static final byte[] altCipherBytes = {};
   public static final int altCipherSeed;
   /**
    * Source table for decodeFieldName; its entries 6 and 18 are the seeds for the names of the
    * stamp field and the cached-result field.
    */
   public static final byte[] cipherBytes;
   public static final int cipherSeed;
   /**
    * Read by decodeFallbackString and, at fixed indexes, as seeds in getRoot; unlike the other
    * tables it is not final.
    */
   private static byte[] fallbackBytes;
   /**
    * getRoot shifts this right by 2 to seed a helper method name: 33 >>> 2 gives 8.
    */
   public static final int cipherOffset;
   /**
    * Mixed into every character decodeCharString produces, after being XORed with a fixed 64-bit
    * constant and multiplied by the character's index.
    */
   private static long xorSeed;
   /**
    * Encoded characters that decodeCharString reads starting at a caller-supplied offset.
    */
   private static char[] charTable;
   /**
    * Set once from bind; returned by getRootLayout and, when the check passes, by getRoot.
    */
   private final BindingRootView rootView;

   static {
      altCipherSeed = 68;
      cipherBytes = new byte[]{};
      cipherSeed = 90;
      fallbackBytes = new byte[]{};
      cipherOffset = 33;
      xorSeed = -1419524263589346903L;
      charTable = new char[]{};
   }

   /**
    * Returns the bound root only after the cached or recomputed check passes; any exception,
    * checked or not, leaves through rethrow unchanged, so no throws clause is needed.
    */
   public final View getRoot() {
      try {
         Object[] results;
         // Breaking out of this block means results holds the reused array; reaching its end means
         // a fresh array was computed and stored.
         resolved: {
            // Reuse the stored result unless its stamp is unset or more than 1856 behind the current value
            stale: {
               try {
                  // Arguments to ClassResolver.resolve come from platform values; for example the
                  // third is 102 minus the sign of the maximum volume, so 101 when that volume is
                  // positive.
                  char classKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 55315);
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  float maxVolume = AudioTrack.getMaxVolume();
                  // A stored value of -1 marks that no stamp has been written yet, which forces
                  // recomputation.
                  long stamp = ((Class) ClassResolver.resolve(classKey,
                        12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        102 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                        .getField(decodeFieldName((byte) cipherBytes[6], (byte) -cipherBytes[18], (byte) cipherBytes[6])).getLong(null);
                  if (stamp == -1L) {
                     break stale;
                  }
                  int length = 22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                  int offset = TextUtils.indexOf("", "");
                  char key = (char) (View.getDefaultSize(0, 0) + 13626);
                  Object[] className = new Object[1];
                  // decodeCharString returns its string through className[0] rather than as a
                  // return value.
                  decodeCharString(length, offset, key, className);
                  Class<?> sourceClass = Class.forName((String) className[0]);
                  int methodLength = KeyEvent.getDeadChar(0, 0) + 15;
                  int methodOffset = Color.red(0) + 22;
                  char methodKey = (char) (64218 - TextUtils.indexOf("", ""));
                  Object[] methodName = new Object[1];
                  decodeCharString(methodLength, methodOffset, methodKey, methodName);
                  // Example: a stored stamp of 10000 is still reused when the current value is
                  // 11856, but not at 11857, since 10000 + 1856 < 11857.
                  if (stamp + 1856L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                     break stale;
                  }
               } catch (Exception e) {
                  // Any reflection failure in the freshness check becomes a bare RuntimeException
                  // without a cause.
                  throw new RuntimeException();
               }
               // Reached only with a fresh stamp; the cached array's field name uses the same two
               // seeds as the stamp field with their roles swapped.
               char cacheKey = (char) (55314 - ImageFormat.getBitsPerPixel(0));
               long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
               Class cacheClass = (Class) ClassResolver.resolve(cacheKey,
                     12 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                     101 - (ViewConfiguration.getScrollBarSize() >> 8));
               byte[] bytes = cipherBytes;
               results = (Object[]) cacheClass.getField(decodeFieldName((byte) -bytes[18], (byte) bytes[6], (byte) -bytes[18])).get(null);
               break resolved;
            }
            // Compute the result again and store it together with a new stamp
            int providerLength = 26 - View.MeasureSpec.getMode(0);
            int providerOffset = 36 - ImageFormat.getBitsPerPixel(0);
            char providerKey = (char) (55647 - View.resolveSize(0, 0));
            Object[] providerClassName = new Object[1];
            decodeCharString(providerLength, providerOffset, providerKey, providerClassName);
            Class<?> providerClass = Class.forName((String) providerClassName[0]);
            int getterLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
            int getterOffset = 63 - (android.os.Process.myPid() >> 22);
            char getterKey = (char) Color.blue(0);
            Object[] getterName = new Object[1];
            decodeCharString(getterLength, getterOffset, getterKey, getterName);
            Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
            if (context != null) {
               context = context.getApplicationContext();
            }
            // Without a context the root is returned unchecked and nothing is stored, so the next
            // call tries again.
            if (context == null) {
               return getRootLayout();
            }
            int code;
            try {
               // The helper takes this binding as its only argument and must return an Integer,
               // which is unboxed into code.
               Object[] codeArgs = {this};
               byte helperStart = (byte) fallbackBytes[32];
               byte helperOffset = (byte) fallbackBytes[25];
               byte helperSize = (byte) fallbackBytes[7];
               Object[] helperClassName = new Object[1];
               decodeFallbackString(helperStart, helperOffset, helperSize, helperClassName);
               Class<?> helperClass = Class.forName((String) helperClassName[0]);
               byte methodStart = (byte) (cipherOffset >>> 2);
               byte methodOffset = (byte) fallbackBytes[31];
               byte methodSize = (byte) fallbackBytes[7];
               Object[] helperMethodName = new Object[1];
               decodeFallbackString(methodStart, methodOffset, methodSize, helperMethodName);
               code = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, codeArgs);
            } catch (Throwable e) {
               // Reflection wraps the callee's own exception in InvocationTargetException;
               // throwing its cause surfaces the original, and the outer catch passes it on
               // unchanged.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            try {
               // The target method takes a type decoded below plus two ints; it gets the context,
               // the computed code and the constant 4, and must return an Object array.
               Object[] callArgs = new Object[3];
               callArgs[2] = 4;
               callArgs[1] = code;
               callArgs[0] = context;
               byte classStart = (byte) altCipherBytes[6];
               // The class name is seeded by entry 6 of altCipherBytes and that value minus one;
               // the method name uses the same two values in the opposite order.
               byte classOffset = (byte) (classStart - 1);
               Class<?> targetClass = Class.forName(decodeAltString(classStart, classOffset, (byte) classOffset));
               byte methodStart = (byte) (altCipherBytes[6] - 1);
               byte methodOffset = (byte) altCipherBytes[6];
               String methodName = decodeAltString(methodStart, methodOffset, (byte) methodOffset);
               Class[] parameterTypes = new Class[3];
               byte typeStart = (byte) fallbackBytes[25];
               byte typeSize = (byte) fallbackBytes[25];
               Object[] typeName = new Object[1];
               // The first parameter type's offset seed is typeStart ORed with 0x25.
               decodeFallbackString(typeStart, (byte) (typeStart | 0x25), typeSize, typeName);
               parameterTypes[0] = Class.forName((String) typeName[0]);
               parameterTypes[1] = int.class;
               parameterTypes[2] = int.class;
               results = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(null, callArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // The new array is stored before the stamp, so the stamp written below guards this
            // array.
            Class cacheClass = (Class) ClassResolver.resolve((char) (55363 - AndroidCharacter.getMirror('0')),
                  10 - MotionEvent.axisFromString(""), Color.red(0) + 101);
            byte[] bytes = cipherBytes;
            cacheClass.getField(decodeFieldName((byte) -bytes[18], (byte) bytes[6], (byte) -bytes[18])).set(null, results);
            // The current stamp comes from the same decoded class and method as in the freshness
            // check; its arguments are built from other platform calls that give the same numbers
            // under ordinary values.
            long currentStamp;
            try {
               float minVolume = AudioTrack.getMinVolume();
               int length = 22 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
               int offset = ViewConfiguration.getScrollBarSize() >> 8;
               float minVolumeAgain = AudioTrack.getMinVolume();
               char key = (char) ((minVolumeAgain > 0.0F ? 1 : minVolumeAgain == 0.0F ? 0 : -1) + 13626);
               Object[] className = new Object[1];
               decodeCharString(length, offset, key, className);
               Class<?> sourceClass = Class.forName((String) className[0]);
               int methodLength = 15 - TextUtils.getTrimmedLength("");
               long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
               int methodOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 22;
               char methodKey = (char) ((android.os.Process.myPid() >> 22) + 64218);
               Object[] methodName = new Object[1];
               decodeCharString(methodLength, methodOffset, methodKey, methodName);
               currentStamp = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            Long stamp = currentStamp;
            // Written to the same static field the freshness check reads, so the next call within
            // 1856 reuses the stored array.
            Class stampClass = (Class) ClassResolver.resolve((char) (55315 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                  11 - Color.red(0), View.MeasureSpec.getSize(0) + 101);
            byte[] stampBytes = cipherBytes;
            stampClass.getField(decodeFieldName((byte) stampBytes[6], (byte) -stampBytes[18], (byte) stampBytes[6])).set(null, stamp);
         }
         // Entries 1 and 0 of the result array are each int arrays; only their first elements are
         // compared.
         int expected = ((int[]) results[1])[0];
         int actual = ((int[]) results[0])[0];
         if (actual != expected) {
            // On a mismatch, two report objects are made by static methods of a resolved class,
            // each given the whole result array, and collected into a list.
            List report = new ArrayList<>();
            Object first;
            try {
               Object[] reportArgs = {results};
               char key = (char) Color.alpha(0);
               long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
               first = ((Class) ClassResolver.resolve(key,
                     (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 31,
                     944 - TextUtils.indexOf("", "", 0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                     .invoke(null, reportArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            report.add(first);
            Object second;
            try {
               Object[] reportArgs = {results};
               second = ((Class) ClassResolver.resolve((char) TextUtils.getOffsetAfter("", 0), Color.red(0) + 31,
                     944 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                     .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            report.add(second);
            // Always throws: the index computed below is never valid
            int[] values = new int[actual];
            int last = actual - 1;
            values[last] = 1;
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
         }
         // Reached when the two values match, whether they came from the stored array or were just
         // computed.
         return getRootLayout();
      } catch (Throwable undeclared) {
         // rethrow lets a checked Throwable escape without being wrapped.
         throw rethrow(undeclared);
      }
   }

   /**
    * Instances are created only through bind.
    */
   private BlockToggleElevatedBinding(BindingRootView rootView) {
      this.rootView = rootView;
   }

   public final BindingRootView getRootLayout() {
      return this.rootView;
   }

   /**
    * Inflates without a parent, so no container's layout parameters are applied.
    */
   public static BlockToggleElevatedBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static BlockToggleElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached and added afterwards, so bind always gets the inflated
      // root itself; parent must not be null when attachToParent is true.
      View root = inflater.inflate(2131624007, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static BlockToggleElevatedBinding bind(View rootView) {
      // No child views are looked up; a root that is not a BindingRootView fails the cast with
      // ClassCastException.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      return new BlockToggleElevatedBinding((BindingRootView)rootView);
   }

   // Decodes a string from charTable into out[0]
   private static void decodeCharString(int length, int offset, char key, Object[] out) {
      DecodeCursor state = new DecodeCursor();
      long[] values = new long[length];
      state.index = 0;
      while (state.index < length) {
         // Each char is the table char XOR a fixed constant, XOR index times that constant XORed
         // with xorSeed, XOR key, cut to 16 bits; offset + length must stay within charTable.
         values[state.index] = (char) (int) (charTable[state.index + offset]
               ^ 0x9db8de84266b9ad2L) ^ state.index * (0x9db8de84266b9ad2L ^ xorSeed) ^ key;
         state.index++;
      }
      // The long values are narrowed to chars in a second pass.
      char[] chars = new char[length];
      state.index = 0;
      while (state.index < length) {
         chars[state.index] = (char) (int) values[state.index];
         state.index++;
      }
      out[0] = new String(chars);
   }

   // Decodes a string from cipherBytes
   private static String decodeFieldName(byte lengthSeed, int startSeed, byte offsetSeed) {
      // Seeds are scaled into a start index, a length and a first byte; example: offsetSeed 1,
      // lengthSeed 1, startSeed 0 give index 31, length 31, first byte 65.
      int index = offsetSeed * 27 + 4;
      int length = lengthSeed * 3 + 28;
      int value = startSeed * 17 + 65;
      byte[] source = cipherBytes;
      byte[] result = new byte[length];
      int last = length - 1;
      int position;
      if (source == null) {
         value = index++ + -value + 2;
         position = 0;
      } else {
         position = 0;
      }
      while (true) {
         // Each later byte is the previous one minus the next source byte plus 2; new
         // String(bytes, 0) turns each byte into one char with high byte 0.
         result[position] = (byte) value;
         if (position == last) {
            return new String(result, 0);
         }
         byte next = source[index];
         position++;
         index++;
         value = value + -next + 2;
      }
   }

   // Decodes a string from altCipherBytes
   private static String decodeAltString(int startSeed, short offsetSeed, int lengthSeed) {
      // Length is 61 - 33 * lengthSeed, so a lengthSeed of 1 gives 28 characters; since index is
      // advanced before use, source bytes are read from 31 - 27 * offsetSeed on.
      int value = startSeed * 17 + 82;
      int length = 61 - lengthSeed * 33;
      byte[] source = altCipherBytes;
      int index = 30 - offsetSeed * 27;
      byte[] result = new byte[length];
      int last = length - 1;
      int position;
      if (source == null) {
         value = value + index + 1;
         position = 0;
      } else {
         position = 0;
      }
      while (true) {
         index++;
         result[position] = (byte) value;
         if (position == last) {
            return new String(result, 0);
         }
         position++;
         // Each later byte is the previous one plus the next source byte plus 1.
         value = value + source[index] + 1;
      }
   }

   // Decodes a string from fallbackBytes into out[0]
   private static void decodeFallbackString(int startSeed, int offsetSeed, short lengthSeed, Object[] out) {
      // Length is 23 - 7 * lengthSeed and the first byte is startSeed + 97; index is advanced
      // before use, so reading starts at 41 - offsetSeed.
      int length = 23 - lengthSeed * 7;
      int index = 40 - offsetSeed;
      byte[] source = fallbackBytes;
      int value = startSeed + 97;
      byte[] result = new byte[length];
      int last = length - 1;
      int position;
      if (source == null) {
         value = value + index - 4;
         position = 0;
      } else {
         position = 0;
      }
      while (true) {
         index++;
         result[position] = (byte) value;
         if (position == last) {
            // The result is passed back through out[0].
            out[0] = new String(result, 0);
            return;
         }
         position++;
         // Each later byte is the previous one plus the next source byte minus 4.
         value = value + source[index] - 4;
      }
   }

   /**
    * Type erasure makes the cast to T unchecked, so any Throwable is thrown unchanged; the
    * RuntimeException return type lets callers write throw rethrow(e).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
