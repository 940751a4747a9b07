/*
 * Routes every click on its view to ClickHost.onActionClick, passing the host given at
 * construction.
 */
package o;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    private ClickHost host;

    public ActionClickListener(ClickHost host) {
        this.host = host;
    }

    public final void onClick(View view) {
        ClickHost.onActionClick(this.host);
    }
}
