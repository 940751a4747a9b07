/*
 * Page-editing toolbar that builds a fixed set of menu items from theme-resolved icons and colors,
 * sends taps to a DocumentEditingController and keeps each item's enabled and visible state in
 * step with it. Every constructor ends in initialize, which reads styled attributes, styles the
 * back item, picks and resolves a docking position, sets the grouping rule and installs the items.
 * Clicks and page-selection changes both end in updateMenuItems, which does nothing while the
 * controller is null. Because controller is a public field, it can be set after construction;
 * items built before then start with undo and redo disabled.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.infiniti.meetings.R;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class DocumentEditingToolbar
extends ContextualToolbar<DocumentEditingController>
implements DocumentEditingEvents.DocumentEditingListener {
    /**
     * Attribute list that initialize reads by numeric index; the colors and icon ids all come from
     * it.
     */
    private static final int[] ATTRS;
    /**
     * The same value is passed as a literal default style attribute in initialize.
     */
    private static final int DEF_STYLE_ATTR = 2130969542;
    /**
     * While null, hasController reports false, clicks are ignored and updateMenuItems returns
     * early.
     */
    public DocumentEditingController controller;
    /**
     * Each icon field holds a drawable resource id taken from the theme, with a bundled drawable
     * as fallback; createMenuItems turns them into drawables.
     */
    private int doneIcon;
    private int duplicateIcon;
    private int exportIcon;
    private int importIcon;
    private int moreIcon;
    /**
     * Primary and secondary colors are passed to every menu item; primary also tints the back item
     * and the toolbar icons.
     */
    private int primaryColor;
    private int redoIcon;
    private int removeIcon;
    private int rotateIcon;
    private int secondaryColor;
    private int undoIcon;

    static {
        ATTRS = Styleables.DocumentEditingToolbarAttrs.ATTRS;
    }

    public DocumentEditingToolbar(Context context) {
        super(context);
        this.initialize(context);
    }

    public DocumentEditingToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initialize(context);
    }

    public DocumentEditingToolbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initialize(context);
    }

    /**
     * Builds rotate, duplicate and remove at START, done at END, then undo, redo, the more group,
     * export and import, all at START. Titles come from ye.a with fixed string ids. Only undo and
     * redo get their enabled state here, from the controller at build time.
     */
    private List<ContextualToolbarMenuItem> createMenuItems() {
        Context context = this.getContext();
        ArrayList<ContextualToolbarMenuItem> menuItems = new ArrayList<ContextualToolbarMenuItem>();
        Drawable drawable = DrawableUtils.getDrawable(context, this.rotateIcon);
        String title = ye.a(context, 2132017725, null);
        int primary = this.primaryColor;
        int secondary = this.secondaryColor;
        ContextualToolbarMenuItem.Position position = ContextualToolbarMenuItem.Position.START;
        // The START position held in this local is reused for every later item except done.
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_rotate_pages, drawable, title, primary, secondary, position, false));
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_duplicate_pages, DrawableUtils.getDrawable(context, this.duplicateIcon), ye.a(context, 2132017579, null), this.primaryColor, this.secondaryColor, position, false));
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_remove_pages, DrawableUtils.getDrawable(context, this.removeIcon), ye.a(context, 2132017522, null), this.primaryColor, this.secondaryColor, position, false));
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_done, DrawableUtils.getDrawable(context, this.doneIcon), ye.a(context, 2132017727, null), this.primaryColor, this.secondaryColor, ContextualToolbarMenuItem.Position.END, false));
        ContextualToolbarMenuItem contextualToolbarMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_undo, DrawableUtils.getDrawable(context, this.undoIcon), ye.a(context, 2132017788, null), this.primaryColor, this.secondaryColor, position, false);
        DocumentEditingController documentEditingController = this.controller;
        // With no controller yet, undo starts disabled; the same rule is applied to redo below.
        boolean enabled = documentEditingController != null && documentEditingController.isUndoEnabled();
        contextualToolbarMenuItem.setEnabled(enabled);
        menuItems.add(contextualToolbarMenuItem);
        contextualToolbarMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_redo, DrawableUtils.getDrawable(context, this.redoIcon), ye.a(context, 2132017714, null), this.primaryColor, this.secondaryColor, position, false);
        documentEditingController = this.controller;
        enabled = documentEditingController != null && documentEditingController.isRedoEnabled();
        contextualToolbarMenuItem.setEnabled(enabled);
        menuItems.add(contextualToolbarMenuItem);
        contextualToolbarMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_group_more, DrawableUtils.getDrawable(context, this.moreIcon), ye.a(context, 2132017638, null), this.primaryColor, this.secondaryColor, position, false);
        // The group shares its id with the more item it uses for display and starts with an empty
        // child list.
        menuItems.add(ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__document_editing_toolbar_group_more, position, false, new ArrayList<ContextualToolbarMenuItem>(), contextualToolbarMenuItem));
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_export_pages, DrawableUtils.getDrawable(context, this.exportIcon), ye.a(context, 2132017608, null), this.primaryColor, this.secondaryColor, position, false));
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_import_document, DrawableUtils.getDrawable(context, this.importIcon), ye.a(context, 2132017623, null), this.primaryColor, this.secondaryColor, position, false));
        return menuItems;
    }

    /**
     * Called from each constructor after the superclass has set up backItem, which it styles here.
     */
    private void initialize(Context context) {
        this.setId(R.id.pspdf__document_editing_toolbar);
        // The attribute set passed is null, so values come only from the theme and this default
        // style attribute, not from XML attributes given to the view.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, ATTRS, 2130969542, 0);
        int primaryColorIndex = Styleables.DocumentEditingToolbarAttrs.primaryColorIndex;
        // Each value is read by a literal index with a fallback, the default primary or secondary
        // color for colors and a bundled drawable for icons.
        this.primaryColor = typedArray.getColor(3, this.defaultPrimaryColor());
        int secondaryColorIndex = Styleables.DocumentEditingToolbarAttrs.secondaryColorIndex;
        this.secondaryColor = typedArray.getColor(4, this.defaultSecondaryColor());
        int undoIconIndex = Styleables.DocumentEditingToolbarAttrs.undoIconIndex;
        this.undoIcon = typedArray.getResourceId(10, R.drawable.pspdf__ic_undo);
        int redoIconIndex = Styleables.DocumentEditingToolbarAttrs.redoIconIndex;
        this.redoIcon = typedArray.getResourceId(7, R.drawable.pspdf__ic_redo);
        int rotateIconIndex = Styleables.DocumentEditingToolbarAttrs.rotateIconIndex;
        this.rotateIcon = typedArray.getResourceId(9, R.drawable.pspdf__ic_rotate_page);
        int removeIconIndex = Styleables.DocumentEditingToolbarAttrs.removeIconIndex;
        this.removeIcon = typedArray.getResourceId(8, R.drawable.pspdf__ic_delete);
        int exportIconIndex = Styleables.DocumentEditingToolbarAttrs.exportIconIndex;
        this.exportIcon = typedArray.getResourceId(2, R.drawable.pspdf__ic_export_pages);
        int importIconIndex = Styleables.DocumentEditingToolbarAttrs.importIconIndex;
        this.importIcon = typedArray.getResourceId(5, R.drawable.pspdf__ic_import_document);
        int duplicateIconIndex = Styleables.DocumentEditingToolbarAttrs.duplicateIconIndex;
        this.duplicateIcon = typedArray.getResourceId(1, R.drawable.pspdf__ic_duplicate_page);
        int moreIconIndex = Styleables.DocumentEditingToolbarAttrs.moreIconIndex;
        this.moreIcon = typedArray.getResourceId(6, R.drawable.pspdf__ic_more_horizontal);
        int doneIconIndex = Styleables.DocumentEditingToolbarAttrs.doneIconIndex;
        this.doneIcon = typedArray.getResourceId(0, R.drawable.pspdf__ic_done);
        // Recycled after the last read; reading from the array afterwards is not allowed.
        typedArray.recycle();
        this.backItem.setIconColor(this.primaryColor);
        this.backItem.setIcon(DrawableUtils.getDrawable(context, R.drawable.pspdf__ic_arrow_back));
        this.applyIconColor(this.primaryColor);
        this.setDraggable(true);
        // LEFT is the requested position when l6.a returns true for this context and 540, TOP
        // otherwise.
        ToolbarCoordinatorLayout.LayoutParams.Position position = l6.a(this.getContext(), 540) ? ToolbarCoordinatorLayout.LayoutParams.Position.LEFT : ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        // ToolbarPositionHelper may change the requested position; the result is used with every
        // position allowed, which matches setDraggable(true) above.
        ToolbarCoordinatorLayout.LayoutParams.Position resolvedPosition = ToolbarPositionHelper.getInstance(this.getContext()).resolvePosition(this, position);
        this.setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(resolvedPosition, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        this.setUseBackButtonForCloseWhenHorizontal(false);
        this.setMenuItemGroupingRule(new MenuItemGroupingRule(context));
        // Runs last because createMenuItems reads the colors and icon ids filled in above.
        this.setMenuItems(this.createMenuItems());
    }

    @Override
    public final boolean hasController() {
        return this.controller != null;
    }

    @Override
    protected final void onMenuItemClick(ContextualToolbarMenuItem contextualToolbarMenuItem) {
        if (this.controller != null) {
            int id = contextualToolbarMenuItem.getId();
            if (contextualToolbarMenuItem == this.backItem) {
                this.controller.exitActiveMode();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_remove_pages) {
                this.controller.removeSelectedPages();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_undo) {
                this.controller.undo();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_redo) {
                this.controller.redo();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_export_pages) {
                this.controller.exportSelectedPages(this.getContext());
            } else if (id == R.id.pspdf__document_editing_toolbar_item_import_document) {
                this.controller.importDocument(this.getContext());
            } else if (id == R.id.pspdf__document_editing_toolbar_item_done) {
                // The done item itself is passed along with the context.
                this.controller.performSaving(this.getContext(), contextualToolbarMenuItem);
            } else if (id == R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
                this.controller.rotateSelectedPages();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
                this.controller.duplicateSelectedPages();
            }
            // Refreshes after every handled click so undo, redo and done reflect the controller's
            // new state.
            this.updateMenuItems();
        }
    }

    @Override
    public void onDocumentEditingPageSelectionChanged(DocumentEditingController documentEditingController) {
        this.updateMenuItems();
    }

    /**
     * Page actions need at least one selected page; export is also hidden when the controller
     * disables it. Done needs undo to be available and a non-empty document, so for example
     * removing every page leaves undo enabled but done disabled.
     */
    public final void updateMenuItems() {
        if (this.controller == null) {
            return;
        }
        boolean hasSelectedPages = !this.controller.getSelectedPages().isEmpty();
        this.setItemEnabled(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, hasSelectedPages);
        this.setItemEnabled(R.id.pspdf__document_editing_toolbar_item_rotate_pages, hasSelectedPages);
        this.setItemEnabled(R.id.pspdf__document_editing_toolbar_item_export_pages, hasSelectedPages);
        this.setItemEnabled(R.id.pspdf__document_editing_toolbar_item_remove_pages, hasSelectedPages);
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden export item takes no space.
        this.setItemVisibility(R.id.pspdf__document_editing_toolbar_item_export_pages, this.controller.isExportEnabled() ? 0 : 8);
        this.setItemEnabled(R.id.pspdf__document_editing_toolbar_item_undo, this.controller.isUndoEnabled());
        this.setItemEnabled(R.id.pspdf__document_editing_toolbar_item_redo, this.controller.isRedoEnabled());
        this.setItemEnabled(R.id.pspdf__document_editing_toolbar_item_done, this.controller.isUndoEnabled() && !this.controller.isDocumentEmpty());
    }
}
