/*
 * Blocking Iterable over an ObservableSource: each hasNext call waits for the next value, taking
 * one materialized Notification at a time from a one-slot queue that ItemObserver fills. The
 * iterator subscribes on its first fetch, keeps the last value until next() hands it out, and
 * stores any error so every later call throws it again. Before that normal path, hasNext runs a
 * reflective check. It reads a stored time and either reuses cached tables or rebuilds and stores
 * them with a new time, then compares two counters and stops with an exception when they differ.
 */
package app;

import o.CipherState;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.Notification;
import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.observable.ObservableMaterialize;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import o.ClassResolver;

/**
 * Holds only the source; each iterator() call builds its own observer and iterator, so every
 * iteration makes a separate subscription, started lazily on its first fetch.
 */
public final class BlockingNextIterable<T> implements Iterable<T> {
   private ObservableSource<T> source;

   public BlockingNextIterable(ObservableSource<T> source) {
      this.source = source;
   }

   @Override
   public final Iterator<T> iterator() {
      // A fresh observer per iterator keeps queues and wip flags unshared between iterations.
      ItemObserver observer = new ItemObserver<>();
      return new BlockingIterator<>(this.source, observer);
   }

   /**
    * Pull-side state machine: started guards the single subscription, consumed says whether
    * current has already been returned, hasMore turns false on the first terminal notification,
    * and error makes any failure sticky.
    */
   static final class BlockingIterator<T> implements Iterator<T> {
      public static final byte[] lookupBytes = {};
      public static final int fallbackSeed;
      public static final byte[] fieldNameBytes;
      public static final int keySeed;
      private static byte[] nameBytes;
      public static final int writeMarker;
      private static char[] cipherTable;
      private static char cipherKey;
      private boolean started;
      private T current;
      private Throwable error;
      /**
       * Stays true until a complete or error notification arrives; after that hasNext returns
       * false or throws without touching the queue again.
       */
      private boolean hasMore = true;
      /**
       * Starts true so the first hasNext has no pending value and must call fetchNext.
       */
      private boolean consumed = true;
      private final ObservableSource<T> source;
      private final ItemObserver<T> observer;

      static {
         // Values the decode helpers and the reflective lookups in hasNext read as keys and table
         // indexes.
         fallbackSeed = 243;
         fieldNameBytes = new byte[]{};
         keySeed = 153;
         nameBytes = new byte[]{};
         writeMarker = 54;
         cipherTable = new char[]{};
         cipherKey = '\u92f4';
      }

      BlockingIterator(ObservableSource<T> source, ItemObserver<T> observer) {
         this.source = source;
         this.observer = observer;
      }

      @Override
      public final boolean hasNext() {
         // The labelled blocks let the check either reuse cached tables (break loaded), rebuild
         // them, or skip to normal iteration when no Context exists (break check); every path
         // reaches the error and fetch logic at the end.
         try {
            boolean result;
            check: {
               Object[] tables;
               loaded: {
                  // The check tables are reloaded when no time is stored or the stored one has expired
                  refresh: {
                     try {
                        char timeHolderKey = (char) (TextUtils.lastIndexOf("", '0') + 55316);
                        int timeHolderIndex = 10 - ExpandableListView.getPackedPositionChild(0L);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Reads a static long from a class given by ClassResolver; -1 means no
                        // time has been stored yet, which forces a rebuild.
                        long lastCheck = ((Class) ClassResolver.resolve(timeHolderKey, timeHolderIndex,
                              102 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                              .getField(decodeFieldName((byte) fieldNameBytes[6], (byte) fieldNameBytes[18], (byte) fieldNameBytes[6])).getLong(null);
                        // Set before either branch, so result is true on every path that reaches
                        // the iteration logic; hasNext's false answers come only from hasMore and
                        // fetchNext.
                        result = true;
                        if (lastCheck == -1L) {
                           break refresh;
                        }
                        byte timerKey = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 35);
                        char[] timerChars = {};
                        int timerLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 22;
                        Object[] timerClassName = new Object[1];
                        decodeChars(timerKey, timerChars, timerLength, timerClassName);
                        Class<?> timerClass = Class.forName((String) timerClassName[0]);
                        byte timerMethodKey = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 76);
                        char[] timerMethodChars = {};
                        int timerMethodLength = 15 - Color.argb(0, 0, 0, 0);
                        Object[] timerMethodName = new Object[1];
                        decodeChars(timerMethodKey, timerMethodChars, timerMethodLength, timerMethodName);
                        // When the stored time plus 1979 is below the value the reflected timer
                        // method returns now, the cached tables are treated as expired and
                        // rebuilt.
                        if (lastCheck + 1979L < ((Long) timerClass.getDeclaredMethod((String) timerMethodName[0]).invoke(null)).longValue()) {
                           break refresh;
                        }
                     } catch (Exception e) {
                        // Any reflective failure while reading the time becomes a RuntimeException
                        // with no cause attached.
                        throw new RuntimeException();
                     }
                     // Cached path: the tables saved by an earlier rebuild are read back from a
                     // static field instead of being computed again.
                     Class cacheClass = (Class) ClassResolver.resolve((char) (55315 - Gravity.getAbsoluteGravity(0, 0)),
                           (ViewConfiguration.getJumpTapTimeout() >> 16) + 11,
                           101 - ExpandableListView.getPackedPositionType(0L));
                     byte[] cacheNameBytes = fieldNameBytes;
                     tables = (Object[]) cacheClass.getField(decodeFieldName((byte) cacheNameBytes[18], (byte) cacheNameBytes[6], (byte) cacheNameBytes[18])).get(null);
                     break loaded;
                  }
                  byte contextKey = (byte) (78 - TextUtils.indexOf("", '0', 0, 0));
                  char[] contextChars = {};
                  int contextLength = 26 - Color.blue(0);
                  Object[] contextClassName = new Object[1];
                  decodeChars(contextKey, contextChars, contextLength, contextClassName);
                  Class<?> contextClass = Class.forName((String) contextClassName[0]);
                  byte getterKey = (byte) (57 - MotionEvent.axisFromString(""));
                  char[] getterChars = {};
                  int getterLength = AndroidCharacter.getMirror('0') - 30;
                  Object[] getterName = new Object[1];
                  decodeChars(getterKey, getterChars, getterLength, getterName);
                  // Gets a Context from a reflectively invoked static no-argument method and
                  // prefers its application context; without one the check is skipped.
                  Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                  if (context != null) {
                     context = context.getApplicationContext();
                  }
                  if (context == null) {
                     break check;
                  }
                  int seed;
                  try {
                     // The seed comes from a static method that receives this iterator as its only
                     // argument.
                     Object[] seedArgs = {this};
                     byte seedLengthKey = (byte) nameBytes[7];
                     byte seedStartKey = (byte) nameBytes[25];
                     Object[] seedClassName = new Object[1];
                     decodeBytes(seedLengthKey, seedStartKey, (byte) (seedStartKey | 0x25), seedClassName);
                     Class<?> seedClass = Class.forName((String) seedClassName[0]);
                     byte seedMethodKey = (byte) nameBytes[7];
                     byte seedMethodIndexKey = (byte) nameBytes[35];
                     Object[] seedMethodName = new Object[1];
                     decodeBytes(seedMethodKey, (byte) seedMethodKey, seedMethodIndexKey, seedMethodName);
                     seed = (Integer) seedClass.getMethod((String) seedMethodName[0], Object.class).invoke(null, seedArgs);
                  } catch (Throwable e) {
                     // Reflection wraps exceptions thrown by the target method; rethrowing the
                     // cause makes the caller see the original throwable instead of the wrapper.
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  try {
                     // Arguments in parameter order: the Context, the seed and the constant 4,
                     // matching the (decoded class, int, int) signature built below.
                     Object[] tableArgs = new Object[3];
                     tableArgs[2] = 4;
                     tableArgs[1] = seed;
                     tableArgs[0] = context;
                     byte classKey = (byte) (lookupBytes[6] - 1);
                     byte classIndexKey = (byte) classKey;
                     Class<?> tableClass = Class.forName(decodeName(classKey, classIndexKey, (byte) classIndexKey));
                     byte methodKey = (byte) lookupBytes[6];
                     byte methodIndexKey = (byte) methodKey;
                     String tableMethodName = decodeName(methodKey, methodIndexKey, (byte) methodIndexKey);
                     Class[] parameterTypes = new Class[3];
                     byte typeLengthKey = (byte) nameBytes[25];
                     byte typeStartKey = (byte) nameBytes[32];
                     byte typeIndexKey = (byte) nameBytes[25];
                     Object[] typeName = new Object[1];
                     decodeBytes(typeLengthKey, typeStartKey, typeIndexKey, typeName);
                     parameterTypes[0] = Class.forName((String) typeName[0]);
                     parameterTypes[1] = int.class;
                     parameterTypes[2] = int.class;
                     tables = (Object[]) tableClass.getMethod(tableMethodName, parameterTypes).invoke(null, tableArgs);
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  // The rebuilt tables go into the same static field the cached path reads, and
                  // the current time is stored afterwards, so later calls reuse them until the
                  // time expires.
                  Class tablesHolder = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 55315),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 11, 101 - View.MeasureSpec.getMode(0));
                  byte[] storeNameBytes = fieldNameBytes;
                  tablesHolder.getField(decodeFieldName((byte) storeNameBytes[18], (byte) storeNameBytes[6], (byte) storeNameBytes[18])).set(null, tables);
                  long now;
                  try {
                     byte timerKey = (byte) (android.os.Process.getGidForName("") + 36);
                     char[] timerChars = {};
                     int timerLength = ExpandableListView.getPackedPositionType(0L) + 22;
                     Object[] timerClassName = new Object[1];
                     decodeChars(timerKey, timerChars, timerLength, timerClassName);
                     Class<?> timerClass = Class.forName((String) timerClassName[0]);
                     byte timerMethodKey = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 76);
                     char[] timerMethodChars = {};
                     int timerMethodLength = (ViewConfiguration.getTouchSlop() >> 8) + 15;
                     Object[] timerMethodName = new Object[1];
                     decodeChars(timerMethodKey, timerMethodChars, timerMethodLength, timerMethodName);
                     now = ((Long) timerClass.getDeclaredMethod((String) timerMethodName[0]).invoke(null)).longValue();
                  } catch (Exception e) {
                     throw new RuntimeException();
                  }
                  Long checkTime = now;
                  char timeHolderKey = (char) (TextUtils.indexOf("", "", 0) + 55315);
                  float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  Class timeHolder = (Class) ClassResolver.resolve(timeHolderKey,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 11,
                        Color.argb(0, 0, 0, 0) + 101);
                  byte[] timeNameBytes = fieldNameBytes;
                  timeHolder.getField(decodeFieldName((byte) timeNameBytes[6], (byte) timeNameBytes[18], (byte) timeNameBytes[6])).set(null, checkTime);
               }
               // Each table entry is an int array, and only its first element is compared.
               int expected = ((int[]) tables[1])[0];
               int actual = ((int[]) tables[0])[0];
               if (actual != expected) {
                  // On a mismatch two static methods are invoked reflectively, each with the whole
                  // tables array, and their results are added to a local list.
                  List parts = new ArrayList<>();
                  Object firstPart;
                  try {
                     Object[] partArgs = {tables};
                     firstPart = ((Class) ClassResolver.resolve((char) KeyEvent.normalizeMetaState(0),
                           31 - TextUtils.getOffsetBefore("", 0),
                           (ViewConfiguration.getFadingEdgeLength() >> 16) + 944))
                           .getMethod("IconCompatParcelizer", Object[].class).invoke(null, partArgs);
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  parts.add(firstPart);
                  Object secondPart;
                  try {
                     Object[] partArgs = {tables};
                     secondPart = ((Class) ClassResolver.resolve((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                           31 - View.MeasureSpec.makeMeasureSpec(0, 0), Color.green(0) + 944))
                           .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, partArgs);
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  parts.add(secondPart);
                  // Mismatched counters always end in an index out of bounds
                  int[] trap = new int[actual];
                  int last = actual - 1;
                  trap[last] = 1;
                  // actual times last is a product of two consecutive integers and so always even,
                  // making the index -1: for actual 3, last is 2 and 3*2%2-1 is -1. With actual 0
                  // the write to trap[-1] already throws.
                  Toast.makeText(null, trap[actual * last % 2 - 1], 1).show();
               }
            }
            // A stored error is rethrown on every call, so iteration cannot resume after a
            // failure.
            Throwable failure = error;
            if (failure != null) {
               throw ExceptionHelper.wrapOrThrow(failure);
            }
            if (!hasMore) {
               return false;
            }
            // When the last value was already taken (consumed) a new one is fetched, and a
            // completed stream gives false. Otherwise the value fetched earlier is still pending
            // and result (true) is returned without blocking.
            return consumed && !fetchNext() ? false : result;
         } catch (Throwable thrown) {
            // Sends checked throwables from the reflective calls out of hasNext unchanged, without
            // declaring them.
            throw rethrowUnchecked(thrown);
         }
      }

      /**
       * Blocks until one notification arrives. It returns true for a value, false for completion,
       * and throws on error, recording completion or error first.
       */
      private boolean fetchNext() {
         boolean wasStarted = started;
         if (!wasStarted) {
            started = true;
            // wip is set before subscribing so the observer accepts the first value even if the
            // source emits synchronously inside subscribe.
            observer.wip.set(1);
            // Materializing turns values, errors and completion into Notification items, so all
            // three arrive in order through the observer's onNext.
            new ObservableMaterialize<>(source).subscribe(observer);
         }
         Notification signal;
         try {
            ItemObserver<T> receiver = observer;
            // Re-arming wip to 1 tells the observer that exactly one value is wanted now; values
            // emitted while it is 0 are dropped.
            receiver.wip.set(1);
            // Throws instead of blocking when RxJava is set to fail on blocking calls from its
            // non-blocking scheduler threads.
            BlockingHelper.verifyNonBlocking();
            signal = receiver.queue.take();
         } catch (InterruptedException e) {
            // On interruption the upstream is disposed and the exception stored, so later hasNext
            // or next calls rethrow it rather than wait again.
            observer.dispose();
            error = e;
            throw ExceptionHelper.wrapOrThrow(e);
         }
         int isItem = signal.isOnNext() ? 1 : 0;
         Throwable failure = null;
         if (isItem != 0) {
            // The new value stays pending until next() marks it consumed.
            consumed = false;
            current = (T) signal.getValue();
            return true;
         }
         // Any non-value notification is terminal, so no more fetches follow.
         hasMore = false;
         if (signal.isOnComplete()) {
            return false;
         }
         failure = signal.getError();
         error = failure;
         throw ExceptionHelper.wrapOrThrow(failure);
      }

      @Override
      public final T next() {
         // Checked before hasNext so a stored failure is thrown even though hasNext would also
         // rethrow it.
         Throwable failure = error;
         if (failure != null) {
            throw ExceptionHelper.wrapOrThrow(failure);
         }
         if (!hasNext()) {
            throw new NoSuchElementException("No more elements");
         }
         // Marking the value consumed makes the next hasNext call block for a fresh one.
         consumed = true;
         return current;
      }

      @Override
      public final void remove() {
         // Removal is not supported; the source cannot be changed through the iterator.
         throw new UnsupportedOperationException("Read only iterator");
      }

      // Decodes character pairs through a square substitution table, then unmasks every character
      private static void decodeChars(byte shift, char[] encoded, int length, Object[] out) {
         CipherState state = new CipherState();
         char[] table = cipherTable;
         // Casting the XOR result to char keeps only its low 16 bits, so each table character is
         // unmasked with the same 16-bit value.
         if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
               unmasked[index] = (char) (int) (table[index] ^ 0x71d5468fb1f592f1L);
            }
            table = unmasked;
         }
         char key = (char) (int) (0x71d5468fb1f592f1L ^ cipherKey);
         char[] decoded = new char[length];
         int pairedLength;
         // With an odd length the last character has no partner, so it is only shifted back by
         // shift and left out of the pair loop.
         if (length % 2 != 0) {
            pairedLength = length - 1;
            decoded[pairedLength] = (char) (encoded[pairedLength] - shift);
         } else {
            pairedLength = length;
         }
         if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
               state.first = encoded[state.index];
               state.second = encoded[state.index + 1];
               // Two equal characters in a pair are just shifted, with no table lookup.
               if (state.first == state.second) {
                  decoded[state.index] = (char) (state.first - shift);
                  decoded[state.index + 1] = (char) (state.second - shift);
               } else {
                  // key is the side of the square table: a character's row is its value divided by
                  // key, and its column the remainder.
                  state.firstRow = state.first / key;
                  state.firstColumn = state.first % key;
                  state.secondRow = state.second / key;
                  state.secondColumn = state.second % key;
                  // Same column: both rows move up one with wraparound, and adding key - 1 before
                  // the modulo keeps the result non-negative.
                  if (state.firstColumn == state.secondColumn) {
                     state.firstRow = (state.firstRow + key - 1) % key;
                     state.secondRow = (state.secondRow + key - 1) % key;
                     int firstIndex = state.firstRow * key + state.firstColumn;
                     int secondIndex = state.secondRow * key + state.secondColumn;
                     decoded[state.index] = table[firstIndex];
                     decoded[state.index + 1] = table[secondIndex];
                  } else if (state.firstRow == state.secondRow) {
                     state.firstColumn = (state.firstColumn + key
                           - 1) % key;
                     state.secondColumn = (state.secondColumn + key - 1)
                           % key;
                     int firstIndex = state.firstRow * key + state.firstColumn;
                     int secondIndex = state.secondRow * key + state.secondColumn;
                     decoded[state.index] = table[firstIndex];
                     decoded[state.index + 1] = table[secondIndex];
                  } else {
                     int firstIndex = state.firstRow * key + state.secondColumn;
                     int secondIndex = state.secondRow * key + state.firstColumn;
                     decoded[state.index] = table[firstIndex];
                     decoded[state.index + 1] = table[secondIndex];
                  }
               }
               state.index += 2;
            }
         }
         // Every character, paired or odd, is XORed with 0x359a as the last step.
         for (int index = 0; index < length; index++) {
            decoded[index] ^= 0x359a;
         }
         // The result goes out through the one-element array instead of a return value.
         out[0] = new String(decoded);
      }

      /**
       * The first byte is derived from startKey. Each later byte adds the next data byte plus 2 to
       * the previous one, with index advanced before every read. For lengthKey 0 the output is 28
       * bytes long.
       */
      private static String decodeFieldName(short lengthKey, short indexKey, byte startKey) {
         int index = 30 - indexKey * 27;
         byte[] data = fieldNameBytes;
         int length = lengthKey * 3 + 28;
         int value = 82 - startKey * 17;
         byte[] decoded = new byte[length];
         int last = length - 1;
         int position;
         if (data == null) {
            position = 0;
            value = last + value + 2;
         } else {
            position = 0;
         }
         while (true) {
            index++;
            decoded[position] = (byte) value;
            if (position == last) {
               // This deprecated String constructor uses each byte as the low 8 bits of a char
               // with a zero high byte.
               return new String(decoded, 0);
            }
            position++;
            value = value + data[index] + 2;
         }
      }

      /**
       * Same running-sum scheme over lookupBytes, with length 61 - 33*lengthKey (for example 28
       * when lengthKey is 1) and a step of data byte plus 1.
       */
      private static String decodeName(short lengthKey, short indexKey, short startKey) {
         int index = 31 - indexKey * 27;
         byte[] data = lookupBytes;
         int length = 61 - lengthKey * 33;
         int value = 99 - startKey * 17;
         byte[] decoded = new byte[length];
         int last = length - 1;
         int position;
         if (data == null) {
            int previous = index;
            position = 0;
            index++;
            value = last + previous + 1;
         } else {
            position = 0;
         }
         while (true) {
            decoded[position] = (byte) value;
            if (position == last) {
               return new String(decoded, 0);
            }
            position++;
            byte step = data[index];
            index++;
            value = value + step + 1;
         }
      }

      /**
       * Running sum over nameBytes: the first byte is 106 - startKey and each later one adds the
       * data byte minus 4. The length is 23 - 7*lengthKey, for example 16 when lengthKey is 1.
       */
      private static void decodeBytes(int lengthKey, short startKey, short indexKey, Object[] out) {
         int value = 106 - startKey;
         byte[] data = nameBytes;
         int length = 23 - lengthKey * 7;
         int index = indexKey + 4;
         byte[] decoded = new byte[length];
         int last = length - 1;
         int position;
         if (data == null) {
            int start = last + index;
            index++;
            position = 0;
            value = start - 4;
         } else {
            position = 0;
         }
         while (true) {
            decoded[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
               out[0] = new String(decoded, 0);
               return;
            }
            byte step = data[index];
            index++;
            position = nextPosition;
            value = value + step - 4;
         }
      }

      /**
       * Type erasure turns the cast to T into a no-op, so any throwable, checked or not, is thrown
       * as is. The declared return type only lets callers write throw rethrowUnchecked(...).
       */
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }

   /**
    * The one-slot queue hands each notification to the iterator. wip is 1 only while the iterator
    * waits, which limits queued values to the ones requested.
    */
   static final class ItemObserver<T> extends DisposableObserver {
      final BlockingQueue<Notification<T>> queue = new ArrayBlockingQueue<>(1);
      final AtomicInteger wip = new AtomicInteger();

      @Override
      public final void onNext(Object item) {
         Notification signal = (Notification) item;
         // getAndSet clears the request. An item that arrives with no pending request is dropped,
         // but terminal notifications are always queued.
         if (this.wip.getAndSet(0) != 1) {
            if (signal.isOnNext()) {
               return;
            }
         }
         // When the slot is full the old entry is polled out; if it was terminal it replaces the
         // new signal, so a complete or error is never overwritten by a value.
         while (!this.queue.offer(signal)) {
            Notification pending = this.queue.poll();
            if (pending != null) {
               if (!pending.isOnNext()) {
                  signal = pending;
               }
            }
         }
      }

      @Override
      public final void onError(Throwable e) {
         // Upstream errors arrive materialized through onNext, so anything that reaches here is
         // passed to the global RxJava error handler.
         RxJavaPlugins.onError(e);
      }

      /**
       * Nothing to do: materialize completes only after its terminal notification was already
       * delivered through onNext.
       */
      @Override
      public final void onComplete() {
      }
   }
}
