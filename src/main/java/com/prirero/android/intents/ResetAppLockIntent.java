/*
 * Immutable holder: the code is fixed in the constructor and read through a public final field.
 */
package com.prirero.android.intents;

/** A request to reset the app lock, with the reset code that was mailed for it. */
public class ResetAppLockIntent {
   public final String resetCode;

   public ResetAppLockIntent(String resetCode) {
      this.resetCode = resetCode;
   }
}
