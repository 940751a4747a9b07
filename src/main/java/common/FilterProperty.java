/*
 * Filter-event properties: whether a filter is active and whether the drawer opened, both false
 * unless set.
 */
package common;

public class FilterProperty extends AnalyticProperty {

    public boolean active;
    public boolean drawerOpened;

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setDrawerOpened(boolean drawerOpened) {
        this.drawerOpened = drawerOpened;
    }
}
