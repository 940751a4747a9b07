/*
 * A FragmentStatePagerAdapter base whose subclasses supply only getItem and the page count, each
 * page a fragment made on demand.
 */
package o;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The pagers' base: a fragment per page, kept in the fragment manager's saved state. */
public abstract class PagerAdapter2 extends FragmentStatePagerAdapter {

    /**
     * Picks BEHAVIOR_SET_USER_VISIBLE_HINT, under which the pager calls setUserVisibleHint on its
     * pages as the current page changes.
     */
    public PagerAdapter2(FragmentManager fm) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public PagerAdapter2(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /** Null while the adapter has no pages. */
    @Nullable
    @Override
    public abstract Fragment getItem(int position);
}
