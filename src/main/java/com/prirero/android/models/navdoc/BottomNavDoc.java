/*
 * A NavDoc subtype with no fields beyond a fixed serialVersionUID.
 */
package com.prirero.android.models.navdoc;

/**
 * A nav doc whose items are the event's bottom navigation tabs.
 */
public class BottomNavDoc extends NavDoc {

    private static final long serialVersionUID = 4276710748782621544L;
}
