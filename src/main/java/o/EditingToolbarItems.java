/*
 * Builds four fixed layouts for the document-editing toolbar, from compact to full, once, when the
 * class loads. Each larger layout moves the next action out of the overflow group into its own
 * slot. Every layout starts with remove and duplicate pages and ends with done, so the done button
 * never moves into the overflow group.
 */
package o;

import com.infiniti.meetings.R;

import java.util.ArrayList;
import java.util.List;

public final class EditingToolbarItems {
    /**
     * Four slots: two direct actions, an overflow group holding rotate, import, export, undo and
     * redo, and done.
     */
    public static final List<ToolbarItem> compactItems = new ArrayList<>(4);
    /**
     * Five slots: rotate leaves the overflow group, which keeps the four remaining actions.
     */
    public static final List<ToolbarItem> mediumItems = new ArrayList<>(5);
    /**
     * Six slots: import also becomes direct, leaving export, undo and redo in the overflow group.
     */
    public static final List<ToolbarItem> largeItems = new ArrayList<>(6);
    /**
     * No overflow group: all eight items are added directly, and the ArrayList grows past its
     * initial capacity as needed.
     */
    public static final List<ToolbarItem> fullItems = new ArrayList<>(7);

    static {
        compactItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        compactItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        // The two-argument constructor takes the group id and the ids of the items shown inside
        // that group.
        compactItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_group_more, new int[]{R.id.pspdf__document_editing_toolbar_item_rotate_pages, R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        compactItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_done));
        mediumItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        mediumItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        mediumItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        mediumItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_group_more, new int[]{R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        mediumItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_done));
        largeItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        largeItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        largeItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        largeItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_import_document));
        largeItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_group_more, new int[]{R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        largeItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_done));
        fullItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        fullItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        fullItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        fullItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_import_document));
        fullItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_export_pages));
        fullItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_undo));
        fullItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_redo));
        fullItems.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_done));
    }
}
