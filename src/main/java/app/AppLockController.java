/*
 * Declares the app lock's operations. Commands and resets get the FragmentManager to show their
 * screens through, and the set-lock screen's dismissal is reported to the listener given by
 * setSetLockListener.
 */
package app;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

/** Shows, sets and resets the app lock. */
public interface AppLockController {
   void executeCommand(LockCommand command, FragmentManager fragmentManager);

   void init();

   LockProperties getLockProperties();

   boolean shouldShowLock();

   void resetLock(ResetAppLockIntent resetIntent, FragmentManager fragmentManager);

   void setSetLockListener(SetLockListener setLockListener);

   /** Told once, when the set-lock screen has been dismissed. */
   interface SetLockListener {
      void onSetLockDismissed();
   }
}
