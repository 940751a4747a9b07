/*
 * Routes every click on its view to ClickHost.onChildrenClick, passing the host given at
 * construction.
 */
package o;

import android.view.View;

public final class ChildrenClickListener implements View.OnClickListener {
    private ClickHost host;

    public ChildrenClickListener(ClickHost host) {
        this.host = host;
    }

    public final void onClick(View view) {
        ClickHost.onChildrenClick(this.host);
    }
}
