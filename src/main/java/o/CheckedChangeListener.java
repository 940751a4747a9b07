/*
 * Forwards each checked-state change of a compound button to the settings view's
 * notifyScreenAwake, passing the new checked value unchanged.
 */
package o;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    private SettingsView settingsView;

    public CheckedChangeListener(final SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        this.settingsView.notifyScreenAwake(b);
    }
}
