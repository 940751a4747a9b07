/*
 * Click handler bound at construction to one page scroll direction; every click on its view asks
 * the settings view to apply that direction through applyScrollDirection.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollDirection;

public final class PageScrollDirectionClickListener implements View.OnClickListener
{
    private SettingsView settingsView;
    private PageScrollDirection direction;

    public PageScrollDirectionClickListener(final SettingsView settingsView, final PageScrollDirection direction) {
        this.settingsView = settingsView;
        this.direction = direction;
    }

    @Override
    public final void onClick(final View view) {
        this.settingsView.applyScrollDirection(this.direction);
    }
}
