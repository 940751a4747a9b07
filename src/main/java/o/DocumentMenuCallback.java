/*
 * Provides a document action menu that adds print and open-in (or save-as) entries to the base
 * share menu and routes their clicks to a MenuActions listener. populateMenu adds fixed-type
 * items, each gated by its public flag, then lets the base class finish. onItemClicked gives the
 * base class first chance, then dismisses the menu and dispatches by item id.
 */
package o;

import com.infiniti.meetings.R;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class DocumentMenuCallback extends ShareMenuBase {
    private static final int OPEN_ID = R.id.pspdf__menu_option_open;
    private static final int PRINT_ID = R.id.pspdf__menu_option_print;
    private static final int SAVE_AS_ID = R.id.pspdf__menu_option_save_as;
    private final DocumentRef document;
    private final MenuActions mainActivityActions;
    public boolean openInEnabled;
    public boolean printEnabled;

    public DocumentMenuCallback(ActionMenuHost host, DocumentRef document, MenuActions menuActions) {
        super(host, menuActions);
        ik.a(document, "document");
        this.document = document;
        this.mainActivityActions = menuActions;
        // The field still holds its default false here, so the SEND share action is set on every
        // construction before both flags are turned on.
        if (!this.openInEnabled) {
            setShareAction(ShareAction.SEND);
        }
        this.openInEnabled = true;
        this.printEnabled = true;
    }

    @Override
    public final boolean populateMenu() {
        // Without a host no items can be created, so the menu reports failure and adds nothing.
        if (host == null) {
            return false;
        }
        ActionMenuItem.MenuItemType menuItemType = ActionMenuItem.MenuItemType.FIXED;
        setItemType(menuItemType);
        if (this.printEnabled) {
            // last argument is the title string resource
            ShareMenuItem printItem = new ShareMenuItem(host, PRINT_ID, R.drawable.pspdf__ic_print_large, 2132017699);
            // Print support is initialized before its canPrint query is used.
            PrintSupport.ensureInitialized();
            // The item's RemoteActionCompatParcelizer field receives whether this document can be
            // printed.
            printItem.RemoteActionCompatParcelizer = PrintSupport.canPrint(this.document);
            addMenuItem(printItem);
        }
        if (this.openInEnabled) {
            ActionMenuHost menuHost = host;
            // The same isValidForEditing result picks both the id and the title, so an item
            // labelled as open always carries OPEN_ID, and one labelled save-as carries
            // SAVE_AS_ID, which onItemClicked relies on.
            ShareMenuItem openItem = new ShareMenuItem(menuHost, this.document.isValidForEditing() ? OPEN_ID : SAVE_AS_ID, R.drawable.pspdf__ic_open_in, this.document.isValidForEditing() ? 2132017661 : 2132017728);
            addMenuItem(openItem);
        }
        return super.populateMenu();
    }

    @Override
    protected final boolean onItemClicked(ActionMenuItem actionMenuItem) {
        // Base handling wins; only items it declines reach the checks below.
        boolean onHandleMenuAction = super.onItemClicked(actionMenuItem);
        if (onHandleMenuAction) {
            return true;
        }
        // With no listener, none of the three items can be acted on, so the click is reported
        // unhandled.
        if (this.mainActivityActions == null) {
            return false;
        }
        if (actionMenuItem.read == PRINT_ID) {
            dismiss();
            this.mainActivityActions.performPrint();
            return true;
        } else if (actionMenuItem.read == OPEN_ID) {
            dismiss();
            this.mainActivityActions.showShareMenu(ShareAction.VIEW);
            return true;
        } else if (actionMenuItem.read != SAVE_AS_ID) {
            return false;
        } else {
            dismiss();
            this.mainActivityActions.performSaveAs();
            return true;
        }
    }

    public interface MenuActions extends ShareMenuBase.Listener {
        void performPrint();

        void performSaveAs();

        void showShareMenu(ShareAction shareAction);
    }
}
