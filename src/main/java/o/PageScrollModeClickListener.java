/*
 * Click handler bound at construction to one page scroll mode; every click on its view asks the
 * settings view to apply that mode through applyScrollMode.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollMode;

public final class PageScrollModeClickListener implements View.OnClickListener
{
    private SettingsView settingsView;
    private PageScrollMode scrollMode;

    public PageScrollModeClickListener(final SettingsView settingsView, final PageScrollMode scrollMode) {
        this.settingsView = settingsView;
        this.scrollMode = scrollMode;
    }

    @Override
    public final void onClick(final View view) {
        this.settingsView.applyScrollMode(this.scrollMode);
    }
}
