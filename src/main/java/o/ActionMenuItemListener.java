package o;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;

/**
 * Receives the lifecycle and click callbacks of an action menu, each tied to the ActionModeSession
 * that owns the menu, so one listener can serve several sessions.
 */
public interface ActionMenuItemListener {

    /**
     * Called when the action menu is about to be displayed.
     *
     * @param actionModeSession The session the menu belongs to.
     */
    void onDisplayActionMenu(ActionModeSession actionModeSession);

    /**
     * Called to prepare the action menu before it is shown.
     *
     * @param actionModeSession The session the menu belongs to.
     */
    boolean onPrepareActionMenu(ActionModeSession actionModeSession);

    /**
     * Called when the action menu is removed.
     *
     * @param actionModeSession The session the menu belongs to.
     */
    void onRemoveActionMenu(ActionModeSession actionModeSession);

    /**
     * Called when an action menu item is clicked.
     *
     * @param actionModeSession The session the menu belongs to.
     * @param item              The clicked item.
     */
    boolean onActionMenuItemClicked(ActionModeSession actionModeSession,
                                    ActionMenuItem item);

    /**
     * Called when an action menu item is long clicked.
     *
     * @param actionModeSession The session the menu belongs to.
     * @param item              The long clicked item.
     */
    boolean onActionMenuItemLongClicked(ActionModeSession actionModeSession,
                                        ActionMenuItem item);
}
