package o;

import java.util.List;

/**
 * Settings for font handling.
 */
public interface FontSettings extends UiSettings {

    /**
     * @return the available fonts.
     */
    List<FontInfo> getAvailableFonts();

    /**
     * @return the default font.
     */
    FontInfo getDefaultFont();
}
