/*
 * Forwards each click on the attached view to ClickTarget.handleClick, passing the target supplied
 * at construction.
 */
package o;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    private ClickTarget target;

    public ClickForwarder(ClickTarget target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickTarget.handleClick(this.target);
    }
}
