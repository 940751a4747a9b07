/*
 * Finds the filter list and the loading progress bar inside a given view group and switches
 * between them, with showLoading revealing the bar and hiding the list. A contrast-mode helper is
 * fetched from HelperProvider for each instance.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.prirero.android.helpers.ContrastModeHelper;

public class FiltersViewController {
    public final ContrastModeHelper helper = HelperProvider.getContrastModeHelper();
    public final Holder holder;

    static {
        // Reading the shared instance forces its class to initialize
        AppSingleton instance = AppSingleton.Holder.get();
    }

    public FiltersViewController(ViewGroup group) {
        this.holder = new Holder(group);
    }

    public final void showLoading() {
        // 0 is View.VISIBLE and 8 is View.GONE, so only the bar takes space.
        this.holder.loadingBar.setVisibility(0);
        this.holder.filtersList.setVisibility(8);
    }

    /**
     * An inner class, so every holder is tied to the controller that created it.
     */
    public final class Holder extends BaseFragmentView.ViewHolder {
        public final ExpandableListView filtersList;
        protected final View loadingBar;

        public Holder(ViewGroup group) {
            super(group);
            // findViewById returns null when the group lacks the id, and showLoading would then
            // fail.
            this.filtersList = (ExpandableListView) group.findViewById(com.infiniti.meetings.R.id.filters_list);
            this.loadingBar = group.findViewById(com.infiniti.meetings.R.id.loading_progressBar);
        }
    }

}
