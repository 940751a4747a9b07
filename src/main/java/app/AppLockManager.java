/*
 * Keeps one app-wide instance that decides whether the app-lock dialog should appear and turns
 * lock commands into dialog fragments. init starts an asynchronous load of LockProperties through
 * LockRepository, and the callback stores the result; until then getLockProperties throws and
 * shouldShowLock returns false. A boolean preference, whose key is produced at run time by
 * decodeString, stops executeCommand and makes shouldShowLock false. The reset path checks the
 * stored reset code against the current account and the intent, clears it, and swaps any shown
 * lock dialog for the set-lock screen. Every lock fragment uses the tag "app_lock_fragment", which
 * is how duplicates are detected and old dialogs are found.
 */
package app;

import o.Localizer;
import o.DecodeState;
import o.ClassResolver;
import o.ServiceLocator;
import o.AppLockStore;
import o.LockRepository;
import o.ResetCode;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

public class AppLockManager implements AppLockController {
@Override
   public final void executeCommand(LockCommand p_command, FragmentManager p_fragmentManager) {
      // A null manager throws before the preference is read; commands other than SHOW_LOCK and
      // SHOW_SET_LOCK reach the empty default and do nothing.
      if (p_fragmentManager == null) {
         throw new RuntimeException("FragmentManager is NULL!");
      } else if(isLockSuppressed()) {
         return;
      } else {
         switch (p_command) {
            case SHOW_LOCK:
               showLockDialog(p_fragmentManager, ShowLockFragment.newInstance());
               return;
            case SHOW_SET_LOCK:
               showLockDialog(p_fragmentManager, SetLockFragment.newInstance());
               return;
            default:
         }
      }
   }

   private boolean isLockSuppressed() {
      // The key string is rebuilt on every call by decodeString, which writes it into the one-slot
      // array; a missing preference reads as false, so the lock is not suppressed by default.
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
      Object[] decodedKey = new Object[1];
      decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 14, new char[]{}, (byte) (61 - TextUtils.getCapsMode("", 0, 0)), decodedKey);
      return preferences.getBoolean(((String) decodedKey[0]).intern(), false);
   }

   @Override
   public final void init() {
      // The guard only helps once the callback has run; each call made while a load is still
      // pending starts another load.
      if (lockProperties != null) {
         return;
      }
      loadLockProperties(new LockRepository.PropertiesCallback() {
         @Override
         public final void onPropertiesLoaded(LockProperties p_lockProperties) {
            lockProperties = p_lockProperties;
         }
      });
   }

   @Override
   public final LockProperties getLockProperties() {
      if (lockProperties == null)  {
         throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
      } else {
         return lockProperties;
      }
   }

   @Override
   public final boolean shouldShowLock() {
      // The null check comes first so that isLockEnabled is never called on missing properties and
      // the preference is only read once properties exist.
      return lockProperties != null && !isLockSuppressed() && lockProperties.isLockEnabled();
   }

   @Override
   public final void resetLock(final ResetAppLockIntent p_resetIntent, final FragmentManager p_fragmentManager) {
      if (p_fragmentManager == null) {
         throw new RuntimeException("FragmentManager is NULL!");
      } else {
         Localizer translator = ServiceLocator.localizer();
         // A null stored code means no reset was requested, and the user sees the same expired
         // message as for a wrong code.
         if (AppLockStore.getInstance().loadAppInfo() == null) {
            Toast.makeText(application, translator.translate("app_lock.forgot_password.code_expired"), Toast.LENGTH_LONG).show();
         } else {
            ResetCode info = AppLockStore.getInstance().loadAppInfo();
            // Account mismatch and code mismatch give the same message, so the user cannot tell
            // which check failed; the intent's reset code must be non-null for equals to be called
            // on it.
            if (!info.getAccountId().equals(application.getAccountId()) || !p_resetIntent.resetCode.equals(info.getCode())) {
               Toast.makeText(application, translator.translate("app_lock.forgot_password.code_expired"), Toast.LENGTH_LONG).show();
            } else {
               AppLockStore.getInstance();
               // The code is cleared before the set-lock screen opens, so one reset code opens
               // that screen at most once.
               AppLockStore.clearResetCode();
               showSetLockScreen(p_fragmentManager);
            }
         }
      }
   }

   @Override
   public final void setSetLockListener(AppLockController.SetLockListener p_setLockListener) {
      setLockListener = p_setLockListener;
   }

   public final void onSetLockDismissed() {
      notifySetLockDismissed();
   }

   /**
    * Private so that Holder.INSTANCE is the only instance.
    */
   private AppLockManager() {
   }

   private void notifySetLockDismissed() {
      // The listener is dropped after one notification, so each registration gets at most one
      // dismissal callback and later dismissals do nothing until a new listener is set.
      if (setLockListener != null) {
         setLockListener.onSetLockDismissed();
         setLockListener = null;
      }
   }

   public static void loadLockProperties(LockRepository.PropertiesCallback p_callback) {
      LockRepository.getInstance().loadProperties(p_callback);
   }

   private static void showLockDialog(FragmentManager p_fragmentManager, DialogFragment p_dialogFragment) {
      // The shared tag check means a second show request is ignored while any lock fragment is
      // still registered with this manager.
      if (!isLockFragmentShown(p_fragmentManager)) {
         ActivityUpdater.update(p_dialogFragment.getActivity());
         p_dialogFragment.show(p_fragmentManager, "app_lock_fragment");
      }
   }

   private static boolean isLockFragmentShown(FragmentManager p_fragmentManager) {
      return p_fragmentManager.findFragmentByTag("app_lock_fragment") != null;
   }

   public static boolean hasUserSession() {
      // A session counts as present whenever the repository holds a secret key; nothing else is
      // checked.
      return LockRepository.getInstance().getSecretKey() != null;
   }

   public static AppLockManager getInstance() {
      // The holder class is initialised on the first call, and class initialisation runs once, so
      // the instance is created lazily and only once.
      return Holder.INSTANCE;
   }

    private static void showSetLockScreen(FragmentManager p_fragmentManager) {
      // The old dialog under the shared tag is dismissed first so that only the new set-lock
      // fragment carries that tag; the cast relies on fragments under this tag being dialog
      // fragments, as showLockDialog requires.
      Fragment previousFrag = p_fragmentManager.findFragmentByTag("app_lock_fragment");
      if (previousFrag != null) {
         ((DialogFragment) previousFrag).dismiss();
      }
      TransactionBuilder transaction = new ManagerTransaction(p_fragmentManager);
      // The set-lock screen fades in over a held screen, and on pop the held screen returns while
      // the set-lock screen fades out.
      transaction.enterAnimation = com.infiniti.meetings.R.anim.fade_in;
      transaction.exitAnimation = com.infiniti.meetings.R.anim.hold;
      transaction.popEnterAnimation = com.infiniti.meetings.R.anim.hold;
      transaction.popExitAnimation = com.infiniti.meetings.R.anim.fade_out;
      transaction.transition = 4097;
      transaction.addOperation(com.infiniti.meetings.R.id.activity_container, SetLockFragment.newInstance(), "app_lock_fragment", 2);
      transaction.commit();
   }

   private LockProperties lockProperties;
   private AppLockController.SetLockListener setLockListener;
   private PrireRoApplication application;

   static final class Holder {
      private static final AppLockManager INSTANCE = new AppLockManager();
   }

   {
// Runs while the singleton is built, so PrireRoApplication.instance must already be set when
// getInstance is first called, or application stays null.
lockProperties = null;
      application = PrireRoApplication.instance;
   }

   /**
    * Read by decodeMethodName; the two fields below are read by decodeString, which never changes
    * them.
    */
   public static final byte[] METHOD_NAME_DATA = {};
   public static final int METHOD_NAME_SEED = 157;
   private static char[] decodeTable = new char[]{};
   private static char decodeKey = '\u92f5';

   /**
    * Decodes an encoded string through a digraph substitution table and stores it in {@code p_result[0]}.
    */
   private static void decodeString(int p_length, char[] p_encoded, byte p_offset, Object[] p_result) {
      // Every failure, including reflective and checked ones, leaves through sneakyThrow unchanged
      // and undeclared.
      try {
         DecodeState state = new DecodeState();
         // Each table entry is passed through a reflectively found method taking one int and
         // returning a Character, which builds a transformed copy while the static table stays as
         // it is.
         char[] table = decodeTable;
         if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
               char entry = table[i];
               char value;
               try {
                  Object[] args = {(int) entry};
                  char classKey = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                  int classLength = (byte) KeyEvent.getModifierMetaStateMask() + 4;
                  float complexToFloat = TypedValue.complexToFloat(0);
                  Class<?> resolved = (Class<?>) ClassResolver.resolve(classKey, classLength,
                        596 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                  // 157 & 3 is 1, so nameSize is 0 and decodeMethodName returns a one-character
                  // name.
                  byte nameBase = (byte) (METHOD_NAME_SEED & 3);
                  byte nameSize = (byte) (nameBase - 1);
                  value = (Character) resolved.getMethod(decodeMethodName(nameBase, nameSize, nameSize), int.class).invoke(null, args);
               } catch (Throwable e) {
                  // Method.invoke wraps the target's exception in InvocationTargetException, so
                  // its cause is rethrown to surface the real error.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               decodedTable[i] = value;
            }
            table = decodedTable;
         }
         char key;
         try {
            // The key goes through the same kind of reflective call and is then used as the grid
            // width: characters are split into row = c / key and column = c % key.
            Object[] args = {(int) decodeKey};
            char classKey = (char) (android.os.Process.myPid() >> 22);
            int classLength = (KeyEvent.getMaxKeyCode() >> 16) + 3;
            float distance = PointF.length(0.0F, 0.0F);
            Class<?> resolved = (Class<?>) ClassResolver.resolve(classKey, classLength, 596 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1));
            byte nameBase = (byte) (METHOD_NAME_SEED & 3);
            byte nameSize = (byte) (nameBase - 1);
            key = (Character) resolved.getMethod(decodeMethodName(nameBase, nameSize, nameSize), int.class).invoke(null, args);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         // p_encoded must hold at least p_length characters; for example, a length of 5 gives
         // pairLength 4, so pairs 0-1 and 2-3 are decoded and index 4 is only shifted.
         char[] decoded = new char[p_length];
         int pairLength;
         // an odd trailing character is only shifted by the offset
         if (p_length % 2 != 0) {
            pairLength = p_length - 1;
            decoded[pairLength] = (char) (p_encoded[pairLength] - p_offset);
         } else {
            pairLength = p_length;
         }
         // A length of 0 or 1 has no pairs and skips straight to the final mask.
         if (pairLength > 1) {
            state.index = 0;
            while (state.index < pairLength) {
               state.first = p_encoded[state.index];
               state.second = p_encoded[state.index + 1];
               // Two equal characters are not looked up in the table; both are only shifted by the
               // offset.
               if (state.first == state.second) {
                  decoded[state.index] = (char) (state.first - p_offset);
                  decoded[state.index + 1] = (char) (state.second - p_offset);
                  state.index += 2;
                  continue;
               }
               // With a key of 5, the character 13 gives row 2 and column 3; secondColumn is not
               // set here.
               state.firstRow = state.first / key;
               state.firstColumn = state.first % key;
               state.secondRow = state.second / key;
               int column;
               try {
                  Object[] args = {state, state, (int) key, state};
                  // This call receives the state and key; whether its result equals
                  // state.secondColumn decides the case: if it differs, the same-row or rectangle
                  // rule applies, and if it matches, the same-column rule applies.
                  Class<?> resolved = (Class<?>) ClassResolver.resolve((char) (16826
                        - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        3 - Gravity.getAbsoluteGravity(0, 0),
                        599 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                  byte nameBase = (byte) 0;
                  byte nameSize = nameBase;
                  column = (Integer) resolved.getMethod(decodeMethodName(nameBase, nameSize, nameSize), Object.class, Object.class, int.class,
                        Object.class).invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               if (column != state.secondColumn) {
                  if (state.firstRow == state.secondRow) {
                     // same row: shift both columns back by one
                     state.firstColumn = (state.firstColumn + key - 1) % key;
                     state.secondColumn = (state.secondColumn + key - 1) % key;
                     // The shift wraps, so with a key of 5 column 0 becomes 4; a grid cell maps to
                     // table index row * key + column, for example row 2 and column 4 give 14.
                     int firstIndex = state.firstRow * key + state.firstColumn;
                     int secondIndex = state.secondRow * key + state.secondColumn;
                     decoded[state.index] = table[firstIndex];
                     decoded[state.index + 1] = table[secondIndex];
                  } else {
                     // rectangle: swap the columns
                     int firstIndex = state.firstRow * key + state.secondColumn;
                     // Each character keeps its own row and takes its partner's column; with a key
                     // of 5, cells (1,0) and (3,2) become indexes 7 and 15.
                     int secondIndex = state.secondRow * key + state.firstColumn;
                     decoded[state.index] = table[firstIndex];
                     decoded[state.index + 1] = table[secondIndex];
                  }
                  state.index += 2;
                  continue;
               }
               try {
                  // No return value is read from this call; the same-column step below works only
                  // from the state fields.
                  Object[] args = {state, state, (int) key, (int) key};
                  double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  long uptimeMillis = SystemClock.uptimeMillis();
                  float distance = PointF.length(0.0F, 0.0F);
                  Class<?> resolved = (Class<?>) ClassResolver.resolve((char) ((decDegrees > 0.0 ? 1
                        : decDegrees == 0.0 ? 0 : -1) + 39764),
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19,
                        (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 452);
                  byte nameBase = (byte) 2;
                  byte nameSize = (byte) (nameBase - 2);
                  resolved.getMethod(decodeMethodName(nameBase, nameSize, nameSize), Object.class, Object.class, int.class, int.class)
                        .invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               // same column: shift the second row back by one
               state.secondRow = (state.secondRow + key - 1) % key;
               // With a key of 5, row 0 wraps to row 4 before the index is formed.
               int firstIndex = state.firstRow * key + state.firstColumn;
               int secondIndex = state.secondRow * key + state.secondColumn;
               decoded[state.index] = table[firstIndex];
               decoded[state.index + 1] = table[secondIndex];
               state.index += 2;
            }
         }
         // The fixed XOR mask is applied to every output character, including the shifted odd one
         // and equal pairs, after all table lookups.
         for (int i = 0; i < p_length; i++) {
            decoded[i] ^= 0x359a;
         }
         p_result[0] = new String(decoded);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Builds the name of a reflectively invoked method from {@link #METHOD_NAME_DATA}.
    */
   private static String decodeMethodName(byte p_base, byte p_size, int p_position) {
      // The name starts with p_base + 114, and each later byte is the previous value minus
      // data[index], with index starting at 4 - 3 * p_position; the length 1 - 2 * p_size needs
      // p_size of 0 or less, since a p_size of 1 would give an array of size -1.
      int value = p_base + 114;
      int index = 4 - p_position * 3;
      int length = 1 - p_size * 2;
      byte[] data = METHOD_NAME_DATA;
      byte[] name = new byte[length];
      int last = length - 1;
      int current;
      if (data == null) {
         // With no data array, the first value is negated and offset by the start index, and the
         // index advances once.
         value = -value + index;
         index++;
         current = 0;
      } else {
         current = 0;
      }
      while (true) {
         name[current] = (byte) value;
         if (current == last) {
            // The constructor with a high byte of 0 maps each byte straight to the char 0 to 255
            // of the same low bits.
            return new String(name, 0);
         }
         current++;
         value = -data[index] + value;
         index++;
      }
   }

   /**
    * Generic erasure removes the cast, so any Throwable, checked or not, is thrown without being
    * declared; the RuntimeException return type only lets callers write throw sneakyThrow(e), and
    * the method never returns.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable p_thrown) throws T {
      throw (T) p_thrown;
   }
}
