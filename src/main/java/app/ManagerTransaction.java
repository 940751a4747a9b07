/*
 * Each commit begins its own transaction on the given fragment manager, so the animations and
 * operations collected by TransactionBuilder are applied there.
 */
package app;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** A {@link TransactionBuilder} on a fragment manager. */
public class ManagerTransaction extends TransactionBuilder {
   private final FragmentManager fragmentManager;

   public ManagerTransaction(FragmentManager fragmentManager) {
      this.fragmentManager = fragmentManager;
   }

   @Override
   protected FragmentTransaction beginTransaction() {
      return fragmentManager.beginTransaction();
   }
}
