/*
 * Click handler bound at construction to one page layout mode; every click on its view asks the
 * settings view to apply that mode through applyLayoutMode.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageLayoutMode;

public final class PageLayoutModeClickListener implements View.OnClickListener
{
    private SettingsView settingsView;
    private PageLayoutMode layoutMode;

    public PageLayoutModeClickListener(final SettingsView settingsView, final PageLayoutMode layoutMode) {
        this.settingsView = settingsView;
        this.layoutMode = layoutMode;
    }

    @Override
    public final void onClick(final View view) {
        this.settingsView.applyLayoutMode(this.layoutMode);
    }
}
