/*
 * Sets up a Markwon plugin that adds GFM strikethrough: it registers the CommonMark extension with
 * the parser, maps Strikethrough nodes to StrikethroughSpan through VitalObserver$3, and renders
 * them with VitalObserver$5. Before the span factory is registered, configureSpansFactory gets a
 * state array. It either reuses one cached in a static field of a class it resolves through
 * ClassResolver, or builds one by calling reflectively located methods, then caches the array
 * together with a timestamp. It compares two ints from that array, and registers the factory only
 * if they match. Every class, field and method name it uses is rebuilt at run time by the three
 * private decode helpers.
 */
package o;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;

import java.util.ArrayList;
import java.util.Collections;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension;
import org.commonmark.parser.Parser;

public final class VitalObserver extends AbstractMarkwonPlugin {
   private static short[] shortTable;
   public static final byte[] encodedBytes = new byte[]{};
   public static final int keyOffset = 135;
   private static byte[] altByteTable = new byte[]{};
   public static final int decodeIndex = 27;
   private static int indexBase = -394250040;
   private static int charBase = -653994131;
   private static byte[] byteTable = new byte[]{};
   private static int countKey = -1669894187;

   public static VitalObserver create() {
      return new VitalObserver();
   }

   @Override
   public final void configureParser(Parser.Builder builder) {
      builder.extensions(Collections.singleton(StrikethroughExtension.create()));
   }

   @Override
   public final void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
      try {
         Object[] state;
         stored: {
            refresh: {
               // Reuses the cached state unless it is missing or older than the allowed interval.
               try {
                  char lookupKey = (char) ExpandableListView.getPackedPositionType(0L);
                  long threadTime = SystemClock.currentThreadTimeMillis();
                  // ClassResolver.resolve gets a char and two ints computed from platform calls
                  // and the thread clock, and its result is cast to Class. The same
                  // resolve-then-read-field pattern appears at each cache access below.
                  Class holder = (Class) ClassResolver.resolve(lookupKey,
                        19 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 83);
                  byte nameStart = encodedBytes[56];
                  byte nameLength = encodedBytes[16];
                  // Reads the cached timestamp as a static long. The same three decodeName
                  // arguments are used at the write, so this read and the write name the same
                  // field.
                  long lastCheck = holder.getField(decodeName(nameStart, nameLength, (byte) (nameLength + 5))).getLong(null);
                  // The value -1 means nothing has been cached yet, so the state is rebuilt.
                  if (lastCheck == -1L) {
                     break refresh;
                  }
                  // The cache stays valid until 2011 units past the stored timestamp, in the units
                  // of the clock method called below.
                  long expiry = lastCheck + 2011L;
                  byte classKey = (byte) (-17 - View.MeasureSpec.makeMeasureSpec(0, 0));
                  int classOffset = View.resolveSize(0, 0) - 1962366830;
                  int classFirstChar = -1165211754 - ExpandableListView.getPackedPositionType(0L);
                  int classLength = View.resolveSize(0, 0) - 116;
                  short classShift = (short) (-6 - Color.argb(0, 0, 0, 0));
                  Object[] className = new Object[1];
                  decodeString(classKey, classOffset, classFirstChar, classLength, classShift, className);
                  Class<?> clockClass = Class.forName((String) className[0]);
                  long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                  byte methodKey = (byte) (94 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                  long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  int methodOffset = -1962366807 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
                  int methodFirstChar = TextUtils.getCapsMode("", 0, 0) - 1165211750;
                  int methodLength = (ViewConfiguration.getTouchSlop() >> 8) - 116;
                  short methodShift = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 92);
                  Object[] methodName = new Object[1];
                  decodeString(methodKey, methodOffset, methodFirstChar, methodLength, methodShift, methodName);
                  // The current value comes from a no-argument static method on a class found by
                  // name. If the expiry is already behind it, the cache is stale and the state is
                  // rebuilt.
                  if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                     break refresh;
                  }
               } catch (Exception e) {
                  // Any reflection failure becomes a RuntimeException with no message or cause.
                  throw new RuntimeException();
               }
               Class holder = (Class) ClassResolver.resolve((char) Gravity.getAbsoluteGravity(0, 0),
                     (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18,
                     83 - (ViewConfiguration.getLongPressTimeout() >> 16));
               byte[] names = encodedBytes;
               byte nameStart = names[15];
               // Cache hit: this reads the same field that the rebuild writes, and the jump to the
               // compare step skips the rebuild.
               state = (Object[]) holder.getField(decodeName(nameStart, nameStart, (byte) -names[9])).get(null);
               break stored;
            }
            int checkValue;
            try {
               // The plugin instance itself is the single Object argument to the check method.
               Object[] args = {this};
               byte offsetSeed = (byte) (altByteTable[5] - 1);
               byte valueSeed = altByteTable[5];
               Object[] className = new Object[1];
               decodeAltString(offsetSeed, valueSeed, (byte) (valueSeed - 1), className);
               Class<?> checkClass = Class.forName((String) className[0]);
               byte methodOffsetSeed = altByteTable[5];
               byte methodValueSeed = (byte) (methodOffsetSeed - 1);
               Object[] methodName = new Object[1];
               decodeAltString(methodOffsetSeed, methodValueSeed, methodValueSeed, methodName);
               // The check method is static, so it is invoked with a null receiver, and its
               // Integer result is unboxed into checkValue.
               checkValue = (Integer) checkClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
            } catch (Throwable e) {
               // Reflection wraps a thrown exception in InvocationTargetException, so the cause is
               // rethrown when present so that callers see the invoked method's own throwable.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            try {
               Object[] args = {checkValue};
               Class holder = (Class) ClassResolver.resolve((char) (AndroidCharacter.getMirror('0') - 48),
                     18 - View.resolveSizeAndState(0, 0, 0), 83 - Color.argb(0, 0, 0, 0));
               byte nameStart = (byte) -encodedBytes[27];
               // The check value goes to a static method that takes an int and returns the new
               // state array.
               state = (Object[]) holder.getMethod(decodeName(nameStart, (byte) (nameStart + 2), encodedBytes[15]), int.class).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            char stateKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
            int stateOffset = 18 - View.combineMeasuredStates(0, 0);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Class stateHolder = (Class) ClassResolver.resolve(stateKey, stateOffset,
                  83 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
            byte[] names = encodedBytes;
            byte stateNameStart = names[15];
            // Stores the new state before the timestamp, in the same field read on a cache hit.
            stateHolder.getField(decodeName(stateNameStart, stateNameStart, (byte) -names[9])).set(null, state);
            long now;
            try {
               byte classKey = (byte) (KeyEvent.getDeadChar(0, 0) - 17);
               int classOffset = (ViewConfiguration.getEdgeSlop() >> 16) - 1962366830;
               int classFirstChar = -1165211754 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
               float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
               int classLength = -116 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
               long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
               short classShift = (short) (-5 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
               Object[] className = new Object[1];
               decodeString(classKey, classOffset, classFirstChar, classLength, classShift, className);
               Class<?> clockClass = Class.forName((String) className[0]);
               byte methodKey = (byte) (TextUtils.indexOf("", '0') + 95);
               int methodOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1962366808;
               int methodFirstChar = -1165211750 - (ViewConfiguration.getPressedStateDuration() >> 16);
               long elapsed = SystemClock.elapsedRealtime();
               int methodLength = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 117;
               short methodShift = (short) (-92 - ExpandableListView.getPackedPositionGroup(0L));
               Object[] methodName = new Object[1];
               decodeString(methodKey, methodOffset, methodFirstChar, methodLength, methodShift, methodName);
               // Reads the current value of the same clock method used for the expiry test,
               // through separately decoded names.
               now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            Long timestamp = now;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char timeKey = (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
            int timeOffset = KeyEvent.keyCodeFromString("") + 18;
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            Class timeHolder = (Class) ClassResolver.resolve(timeKey, timeOffset,
                  84 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
            byte[] timeNames = encodedBytes;
            byte timeNameStart = timeNames[56];
            byte timeNameLength = timeNames[16];
            // Records the time of the rebuild in the timestamp field read at the top, so later
            // calls within the interval reuse this state.
            timeHolder.getField(decodeName(timeNameStart, timeNameLength, (byte) (timeNameLength + 5))).set(null, timestamp);
         }
         // state[1] and state[0] must be int arrays, and state[2] a String (see the cast below).
         // Only element 0 of each array is compared.
         int expected = ((int[]) state[1])[0];
         int actual = ((int[]) state[0])[0];
         // A mismatch ends in a division by zero on purpose.
         if (actual != expected) {
            new ArrayList<>().add((String) state[2]);
            // (actual - 1) * actual is a product of two consecutive ints, so it is always even,
            // also after int overflow wraps it, because 2^32 is even. For example, actual = 5
            // gives 4 * 5 = 20 and 20 % 2 = 0. The divisor is therefore always 0, and an
            // ArithmeticException is thrown before makeText runs.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
         }
         // Reached only when the two values match. Each strikethrough then gets a span from
         // VitalObserver$3.
         builder.setFactory(Strikethrough.class, new VitalObserver$3());
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public final void configureVisitor(MarkwonVisitor.Builder builder) {
      // Pairs with the span factory: the visitor marks where each node's text starts, so the
      // factory's span can be applied over it.
      builder.on(Strikethrough.class, new VitalObserver$5());
   }

   // Decodes an obfuscated string from the static tables into out[0].
   private static void decodeString(byte key, int offset, int firstChar, int lengthSeed, short shift, Object[] out) {
      DecodeState state = new DecodeState();
      StringBuilder builder = new StringBuilder();
      // The int cast keeps only the low 32 bits of the XOR, so only the low word of the long
      // constant affects the result. The same holds for every such expression in these helpers.
      int count = lengthSeed + (int) (countKey ^ 0x68057ddb9c776fa6L);
      int fromTable;
      // A computed count of -1 means the length is stored in the table itself and is read at the
      // offset below. fromTable then shifts the start position by one.
      if (count == -1) {
         fromTable = 1;
      } else {
         fromTable = 0;
      }
      if (fromTable != 0) {
         byte[] table = byteTable;
         if (table != null) {
            int tableLength = table.length;
            byte[] decoded = new byte[tableLength];
            for (int j = 0; j < tableLength; j++) {
               decoded[j] = (byte) (int) (table[j] ^ 0x68057ddb9c776fa6L);
            }
            table = decoded;
         }
         // The choice between byteTable and shortTable depends only on whether byteTable is null,
         // because the decoded copy is non-null exactly when byteTable is.
         if (table != null) {
            count = (byte) ((byte) (int) (byteTable[offset + (int) (indexBase ^ 0x68057ddb9c776fa6L)]
                  ^ 0x68057ddb9c776fa6L) + (int) (countKey ^ 0x68057ddb9c776fa6L));
         } else {
            count = (short) ((short) (int) (shortTable[offset + (int) (indexBase ^ 0x68057ddb9c776fa6L)]
                  ^ 0x68057ddb9c776fa6L) + (int) (countKey ^ 0x68057ddb9c776fa6L));
         }
      }
      // A count of zero or less yields an empty string in out[0].
      if (count > 0) {
         // Reading starts at the last table entry of the run and moves backwards, because the
         // position is post-decremented on each read.
         state.position = offset + count - 2 + (int) (indexBase ^ 0x68057ddb9c776fa6L) + fromTable;
         // The first character comes directly from firstChar and not from the table, so count
         // entries produce count characters, using count - 1 table reads.
         state.current = (char) (firstChar + (int) (charBase ^ 0x68057ddb9c776fa6L));
         builder.append(state.current);
         state.previous = state.current;
         byte[] table = byteTable;
         if (table != null) {
            int tableLength = table.length;
            byte[] decoded = new byte[tableLength];
            for (int j = 0; j < tableLength; j++) {
               decoded[j] = (byte) (int) (table[j] ^ 0x68057ddb9c776fa6L);
            }
            table = decoded;
         }
         int useBytes = table != null ? 1 : 0;
         state.count = 1;
         while (state.count < count) {
            if (useBytes != 0) {
               byte value = (byte) (int) (byteTable[state.position--] ^ 0x68057ddb9c776fa6L);
               // Each character is the previous character plus ((value + shift) ^ key). A table
               // entry is therefore a difference from the preceding character, not a character by
               // itself.
               state.current = (char) (state.previous + ((byte) (value + shift) ^ key));
            } else {
               short value = (short) (int) (shortTable[state.position--] ^ 0x68057ddb9c776fa6L);
               state.current = (char) (state.previous + ((short) (value + shift) ^ key));
            }
            builder.append(state.current);
            state.previous = state.current;
            state.count++;
         }
      }
      out[0] = builder.toString();
   }

   // Decodes a member name from encodedBytes.
   private static String decodeName(short start, byte lengthSeed, byte offsetSeed) {
      byte[] data = encodedBytes;
      // The first output byte comes only from start. Each later byte is the previous one minus
      // data[position] minus 1.
      int value = start * 2 + 65;
      int position = 55 - offsetSeed;
      // lengthSeed must be at most 33 so that the result holds at least one byte, because
      // result[0] is always written.
      int length = 34 - lengthSeed;
      byte[] result = new byte[length];
      int last = length - 1;
      int index;
      if (data == null) {
         value = last + -position - 1;
         index = -1;
      } else {
         index = -1;
      }
      while (true) {
         index++;
         result[index] = (byte) value;
         // The position moves forward before each table read, so the first byte read is at 56 -
         // offsetSeed.
         position++;
         if (index == last) {
            // The String(byte[], int) constructor with a high byte of 0 maps each byte to the char
            // in the range 0 to 255 with the same low eight bits.
            return new String(result, 0);
         }
         value = value + -data[position] - 1;
      }
   }

   // Decodes a name from altByteTable into out[0].
   private static void decodeAltString(short offsetSeed, int valueSeed, short lengthSeed, Object[] out) {
      byte[] data = altByteTable;
      // The output length grows by 3 per unit of lengthSeed. Each later byte is the previous one
      // minus data[position] plus 2, with position advancing before each read, starting at 19 -
      // offsetSeed * 15.
      int length = lengthSeed * 3 + 16;
      int value = valueSeed + 105;
      int position = 18 - offsetSeed * 15;
      byte[] result = new byte[length];
      int last = length - 1;
      int index;
      if (data == null) {
         value = value - last + 2;
         index = 0;
      } else {
         index = 0;
      }
      while (true) {
         position++;
         result[index] = (byte) value;
         int next = index + 1;
         if (index == last) {
            out[0] = new String(result, 0);
            return;
         }
         value = value - data[position] + 2;
         index = next;
      }
   }

   // Throws a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to the type variable is erased, so the original throwable is thrown unchanged.
      // The RuntimeException return type lets callers write "throw rethrow(e)" so the compiler
      // accepts the method as ending there.
      throw (T) thrown;
   }
}
