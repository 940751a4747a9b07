// Stand-in for PSPDFKit's SettingsMenuItemType (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.configuration.settings;

public enum SettingsMenuItemType {
    PAGE_LAYOUT, PAGE_TRANSITION, SCREEN_AWAKE, SCROLL_DIRECTION, THEME
}
