/*
 * Has no key mapping of its own, unlike the other card enums.
 */
package com.prirero.android.cardblock.elements.actions;

/** How an action shows: by its icon, its label, or both; UNKNOWN when it has neither. */
public enum ActionElementType {
    ICON,
    LABEL,
    ICON_WITH_LABEL,
    UNKNOWN
}
