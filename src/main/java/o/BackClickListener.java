/*
 * Passes every click to the static EventListFragment.navigateBack, handing it the fragment given
 * at construction; the clicked view is ignored.
 */
package o;

import android.view.View;

import com.prirero.android.eventlist.EventListFragment;

public final class BackClickListener implements View.OnClickListener {
    private EventListFragment target;

    public BackClickListener(EventListFragment navigator) {
        this.target = navigator;
    }

    @Override
    public final void onClick(View view) {
        EventListFragment.navigateBack(this.target);
    }
}
