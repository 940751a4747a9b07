/*
 * Subclasses supply a fresh FragmentTransaction. Callers set the public animation and transition
 * fields and queue operations. commit then builds one transaction, applies the animations and the
 * transition, replays the operations in the order they were added and commits.
 */
package app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/** Collects a fragment transaction's animations and operations, then commits them in one transaction. */
public abstract class TransactionBuilder {
   public static final int OP_ADD = 1;
   public static final int OP_REPLACE = 2;

   public int enterAnimation;
   public int exitAnimation;
   public int popEnterAnimation;
   public int popExitAnimation;
   public int transition;
   private final List<Object[]> operations = new ArrayList<>();

   protected abstract FragmentTransaction beginTransaction();

   /** Adds ({@link #OP_ADD}) or replaces ({@link #OP_REPLACE}) the fragment in the container. */
   public void addOperation(int containerId, Fragment fragment, String tag, int operation) {
      // Each entry keeps the container id, fragment, tag and kind in that order, and commit reads
      // them back by index and casts them.
      operations.add(new Object[]{containerId, fragment, tag, operation});
   }

   public void commit() {
      FragmentTransaction transaction = beginTransaction();
      // The animations are set before any operation is added, so they apply to each one, and an
      // animation value of 0 means no animation.
      transaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);
      transaction.setTransition(transition);
      for (Object[] op : operations) {
         // Only OP_REPLACE replaces; OP_ADD and any other value, 3 for example, take the add
         // branch.
         if ((Integer) op[3] == OP_REPLACE) {
            transaction.replace((Integer) op[0], (Fragment) op[1], (String) op[2]);
         } else {
            transaction.add((Integer) op[0], (Fragment) op[1], (String) op[2]);
         }
      }
      transaction.commit();
   }
}
