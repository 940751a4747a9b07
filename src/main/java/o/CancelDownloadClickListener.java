/*
 * Click handler that asks the held download entry to cancel its download, then removes that entry,
 * each time the view is tapped.
 */
package o;

import android.view.View;

public final class CancelDownloadClickListener implements View.OnClickListener {

    private DownloadEntryHolder timing;

    @Override
    public void onClick(View v) {

        timing.downloadEntry.requestDownloadingCancellation();
        timing.downloadEntry.removeSelf();
    }

    public CancelDownloadClickListener(DownloadEntryHolder timing) {

        this.timing = timing;
    }
}
