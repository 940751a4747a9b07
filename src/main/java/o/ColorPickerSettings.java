package o;

import java.util.List;

/**
 * Settings for color picker handling.
 */
public interface ColorPickerSettings extends UiSettings {

    /**
     * @return whether the custom color picker is enabled.
     */
    boolean customColorPickerEnabled();

    /**
     * @return the available fill colors.
     */
    List<Integer> getAvailableFillColors();

    /**
     * @return the default fill color.
     */
    int getDefaultFillColor();
}
