/*
 * Builds SettingsView under the app theme and records every mode change its listener reports. It
 * taps the layout, theme, scroll direction and transition buttons in turn, then switches on the
 * screen-awake switch. The test checks the order of the reported values and which buttons are
 * activated or enabled. It also checks that choosing continuous scrolling moves the layout to auto
 * and disables the double-page button.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.CompoundButton;

import com.infiniti.meetings.R;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.theming.ThemeMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PdfSettingsViewTest {

    @Test
    public void eachSettingTappedIsAppliedAndReportedAndContinuousScrollLocksTheLayoutToAuto() {
        // The context is themed with R.style.AppTheme, so the view inflates with the app's
        // attributes.
        SettingsView view = new SettingsView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<Object> changes = new ArrayList<>();
        // Every callback appends to one list, so the assertion checks the order across the
        // different kinds of change.
        view.setOnModeChangedListener(new SettingsView.ModeChangeListener() {
            @Override public void OnPageLayoutChange(PageLayoutMode layoutMode) { changes.add(layoutMode); }
            @Override public void OnScrollDirectionChange(PageScrollDirection scrollDirection) { changes.add(scrollDirection); }
            @Override public void OnScreenTimeoutChange(long timeout) { changes.add(timeout); }
            @Override public void OnScrollModeChange(PageScrollMode scrollMode) { changes.add(scrollMode); }
            @Override public void OnThemeChange(ThemeMode theme) { changes.add(theme); }
        });

        view.findViewById(R.id.pspdf__layout_double_button).performClick();
        // Tapping double activates it and deactivates auto, so the layout buttons act as a single
        // choice.
        assertTrue(view.findViewById(R.id.pspdf__layout_double_button).isActivated() && !view.findViewById(R.id.pspdf__layout_auto_button).isActivated());
        view.findViewById(R.id.pspdf__theme_night_button).performClick();
        view.findViewById(R.id.pspdf__scroll_vertical_button).performClick();
        // Continuous scrolling is chosen after the layout was already set to double.
        view.findViewById(R.id.pspdf__transition_continuous_button).performClick();
        ((CompoundButton) view.findViewById(R.id.pspdf__screen_awake_switch)).setChecked(true);

        // Turning on the awake switch is reported as a Long.MAX_VALUE timeout. Continuous
        // scrolling reports no layout change here, even though the auto button becomes activated.
        assertEquals(List.of(PageLayoutMode.DOUBLE, ThemeMode.NIGHT, PageScrollDirection.VERTICAL,
                PageScrollMode.CONTINUOUS, Long.MAX_VALUE), changes);
        assertTrue(view.findViewById(R.id.pspdf__theme_night_button).isActivated());
        assertTrue(view.findViewById(R.id.pspdf__layout_auto_button).isActivated());
        // While scrolling is continuous, the double button is disabled.
        assertFalse(view.findViewById(R.id.pspdf__layout_double_button).isEnabled());
    }
}
