/*
 * Click handler bound at construction to one theme mode; every click on its view asks the settings
 * view to apply that mode through applyThemeMode.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.theming.ThemeMode;

public final class ThemeModeClickListener implements View.OnClickListener
{
    private SettingsView settingsView;
    private ThemeMode themeMode;

    public ThemeModeClickListener(final SettingsView settingsView, final ThemeMode themeMode) {
        this.settingsView = settingsView;
        this.themeMode = themeMode;
    }

    @Override
    public final void onClick(final View view) {
        this.settingsView.applyThemeMode(this.themeMode);
    }
}
