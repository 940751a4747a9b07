/*
 * Shows the recipient drop-down for the given fragment each time filtering finishes.
 */
package app;

import android.widget.Filter;

import com.prirero.android.fragments.conversation.NewMessageNavFragment;
import com.prirero.android.fragments.conversation.PerformSearchOnServerKt;

public final class FilterCompleteListener implements Filter.FilterListener {
    private NewMessageNavFragment search;

    public FilterCompleteListener(NewMessageNavFragment search) {
        this.search = search;
    }

    @Override
    public final void onFilterComplete(int i) {
        PerformSearchOnServerKt.showRecipientDropDown(this.search);
    }
}
