/*
 * Toggles a redaction button panel on click. When the panel is collapsed, the listener notifies
 * the panel's listener, marks the panel expanded, and slides its button to translation 0 over 250
 * ms, with ExpandFinishedAction as the end action. When the panel is expanded, it notifies the
 * listener and calls collapse(true).
 */
package o;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    private RedactionButtonPanel target;

    public final void onClick(View view) {
        RedactionButtonPanel panel = this.target;
        if (!panel.expanded) {
            RedactionButtonPanel.Listener listener = panel.listener;
            if (listener != null) {
                listener.onRedactionButtonExpanding();
            }
            // expanded is set before the animation runs, so a click during the slide takes the
            // collapse path.
            panel.expanded = true;
            panel.buttonView.animate().setDuration(250L).translationX(0.0f).withStartAction(null).withEndAction(new ExpandFinishedAction(panel));
            return;
        }
        RedactionButtonPanel.Listener listener = panel.listener;
        if (listener != null) {
            listener.onRedactionButtonCollapsing();
        }
        panel.collapse(true);
    }

    public ToggleClickListener(RedactionButtonPanel panel) {
        this.target = panel;
    }
}
