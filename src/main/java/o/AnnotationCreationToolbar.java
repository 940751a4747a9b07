/*
 * Provides the toolbar shown while annotations are being created. It builds one menu item per
 * creation tool that the bound controller's configuration allows, and records each item id against
 * a tool and variant pair. It turns clicks into tool changes, undo, redo, leaving the mode or
 * toggling the inspector. It keeps the selected item, style indicators, picker icon and undo/redo
 * enablement in step through its controller and undo-history listener callbacks. bindController
 * must run before clicks are handled: it drops any earlier binding, registers the listeners,
 * starts observing the undo manager, builds the items and then syncs state. An optional
 * ItemToolMapper is asked before the built-in map in every lookup.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;

import com.infiniti.meetings.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.dq;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.i9;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each of the three listener interfaces has one handler that does real work. Mode changes go to
 * updateState, settings changes go to onAnnotationCreationModeSettingsChange, and undo history
 * changes go to updateUndoRedoState.
 */
public class AnnotationCreationToolbar extends ContextualToolbarBase<AnnotationCreationModeController> implements AnnotationCreationEvents.OnCreationModeChangeListener, AnnotationCreationEvents.OnCreationModeSettingsChangeListener, UndoHistoryListener {
    /**
     * The same attribute array and default style are read twice: once in init for colors and
     * undo/redo icons, and again in createMenuItems for the per-tool icons.
     */
    private static final int[] styleableAttrs = ToolbarStyleables.CreationToolbar.attrs;
    private static final int defaultStyleAttr;
    /**
     * Drawable resource read from the theme, falling back to pspdf__ic_undo. createMenuItems uses
     * it both for the standalone undo item and for undoRedoDrawable.
     */
    private int undoIconRes;
    /**
     * Passed, together with activatedIconColor, to every menu item this class creates, to the
     * close item and to the picker icon.
     */
    private int iconColor;
    private int activatedIconColor;
    private int redoIconRes;
    /**
     * Null while unbound. Every callback checks it before doing work, and isControllerBound
     * reports whether it is set.
     */
    private AnnotationCreationModeController controller;
    /**
     * Ids of built-in items whose AudioAttributesImplBaseParcelizer flag was set when
     * createMenuItems built them. The shown code only adds to this set and never removes from it.
     */
    private Set<Integer> styleIndicatorItemIds;
    /**
     * Optional override. Its mapping is searched before itemToolMap, and when isGrouped returns
     * true every item shows a style indicator.
     */
    private ItemToolMapper itemToolMapper;
    /**
     * Built-in map from item id to tool and variant, filled by createMenuItems. Entries are put
     * but never removed, so a rebuild overwrites entries that share a key.
     */
    private SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> itemToolMap;
    /**
     * Created in createMenuItems together with the undo/redo group. updateUndoRedoState passes
     * canUndo to its b method and canRedo to its a method.
     */
    private dq undoRedoDrawable;
    /**
     * Set only by observeUndoManager. While it is null, updateUndoRedoState returns at once and
     * undo or redo clicks do nothing.
     */
    private UndoRedoController undoManager;

    /**
     * Lets callers supply their own item id to tool mapping. getToolForItemId and findAttribute
     * read getItemToolMapping on every call, so the mapping's current contents are always the ones
     * used.
     */
    public interface ItemToolMapper {
        boolean isGrouped();

        SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> getItemToolMapping();
    }

    /**
     * Left empty; tool changes within the mode reach the toolbar through
     * onChangeAnnotationCreationMode.
     */
    @Override
    public void onEnterAnnotationCreationMode(AnnotationCreationModeController annotationCreationModeController) {
    }

    @Override
    public void onExitAnnotationCreationMode(AnnotationCreationModeController annotationCreationModeController) {
    }

    static {
        defaultStyleAttr = 2130969485;
    }

    /**
     * Each constructor creates the two collections before init so that createMenuItems can fill
     * them later. init reads the theme with a null AttributeSet, so colors and icons come from the
     * theme and defaultStyleAttr rather than from any attributes passed to the super constructor.
     */
    public AnnotationCreationToolbar(Context context) {
        super(context);
        this.itemToolMap = new SparseArray();
        this.styleIndicatorItemIds = new HashSet();
        init(context);
    }

    public AnnotationCreationToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.itemToolMap = new SparseArray();
        this.styleIndicatorItemIds = new HashSet();
        init(context);
    }

    public AnnotationCreationToolbar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.itemToolMap = new SparseArray();
        this.styleIndicatorItemIds = new HashSet();
        init(context);
    }

    // A mapper that reports grouping shows the style indicator on every item.
    private boolean showsStyleIndicator(int i) {
        ItemToolMapper itemToolMapper = this.itemToolMapper;
        boolean z;
        if (itemToolMapper != null) {
            z = itemToolMapper.isGrouped();
        } else {
            z = false;
        }
        // With no mapper, or a mapper that is not grouped, the answer is whether the id was
        // recorded in createMenuItems. For example, a null mapper and an unrecorded id gives
        // false.
        return z ? z : this.styleIndicatorItemIds.contains(Integer.valueOf(i));
    }

    /**
     * Output order: tool items at START in enum order, then the END items (undo, redo, the
     * undo/redo group, and finally the picker). With no bound controller the configuration is
     * null, and every tool, undo and redo are all included.
     */
    private List<ContextualToolbarMenuItem> createMenuItems() {
        PdfConfiguration configuration;
        List<ContextualToolbarMenuItem> arrayList = new ArrayList(20);
        Context context = getContext();
        // The close item is recolored on every rebuild, so a color change in init carries over to
        // it.
        closeMenuItem.setIconColor(this.iconColor);
        i9 j = uf.j();
        AnnotationCreationModeController annotationCreationModeController = this.controller;
        if (annotationCreationModeController != null) {
            configuration = annotationCreationModeController.getConfiguration();
        } else {
            configuration = null;
        }
        // This TypedArray is shared across the loop and recycled only after the loop ends, so no
        // icon lookup may happen after that recycle call.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes((AttributeSet) null, styleableAttrs, defaultStyleAttr, 0);
        Object obj;
        for (AnnotationCreationToolMenuItem annotationCreationToolMenuItem : AnnotationCreationToolMenuItem.values()) {
            Object obj2 = null;
            // The eraser item is allowed only when j.a accepts both the INK annotation type and
            // the ERASER tool. Every other item is checked against its own read tool.
            if (annotationCreationToolMenuItem == AnnotationCreationToolMenuItem.ERASER_ITEM) {
                if (configuration == null || (j.a(configuration, AnnotationType.INK) && j.a(configuration, AnnotationTool.ERASER))) {
                    obj2 = 1;
                }
                obj = obj2;
            } else {
                if (configuration == null || j.a(configuration, annotationCreationToolMenuItem.read)) {
                    obj2 = 1;
                }
                obj = obj2;
            }
            if (obj != null) {
                // The icon comes from the theme index MediaBrowserCompat$ItemReceiver, falling
                // back to the resource AudioAttributesCompatParcelizer. If the drawable is null,
                // the item is skipped entirely, so it gets no map entry and no style-indicator id.
                Drawable icon = DrawableLoader.getDrawable(context, obtainStyledAttributes.getResourceId(annotationCreationToolMenuItem.MediaBrowserCompat$ItemReceiver, annotationCreationToolMenuItem.AudioAttributesCompatParcelizer));
                if (icon != null) {
                    arrayList.add(ContextualToolbarMenuItem.write(context, annotationCreationToolMenuItem.IconCompatParcelizer, icon, ye.a(context, annotationCreationToolMenuItem.AudioAttributesImplApi26Parcelizer, null), this.iconColor, this.activatedIconColor, ContextualToolbarMenuItem.Position.START, true));
                    // This id to Pair(read, write) entry is what getToolForItemId resolves on
                    // clicks and what findAttribute searches in reverse to find the selected item.
                    this.itemToolMap.put(annotationCreationToolMenuItem.IconCompatParcelizer, new Pair(annotationCreationToolMenuItem.read, annotationCreationToolMenuItem.write));
                    if (annotationCreationToolMenuItem.AudioAttributesImplBaseParcelizer) {
                        this.styleIndicatorItemIds.add(Integer.valueOf(annotationCreationToolMenuItem.IconCompatParcelizer));
                    }
                }
            }
        }
        obtainStyledAttributes.recycle();
        // Undo items appear when the configuration is null or its onMultiWindowModeChanged returns
        // true. Redo is checked inside that branch, so redo is never added without undo.
        if (configuration == null || configuration.onMultiWindowModeChanged()) {
            arrayList.add(ContextualToolbarMenuItem.write(context, R.id.pspdf__annotation_creation_toolbar_item_undo, DrawableLoader.getDrawable(context, this.undoIconRes), ye.a(context, 2132017788, null), this.iconColor, this.activatedIconColor, ContextualToolbarMenuItem.Position.END, false));
            if (configuration == null || configuration.onBackPressed()) {
                arrayList.add(ContextualToolbarMenuItem.write(context, R.id.pspdf__annotation_creation_toolbar_item_redo, DrawableLoader.getDrawable(context, this.redoIconRes), ye.a(context, 2132017714, null), this.iconColor, this.activatedIconColor, ContextualToolbarMenuItem.Position.END, false));
            }
            boolean z = configuration == null || configuration.onMultiWindowModeChanged();
            boolean z2 = configuration == null || configuration.onBackPressed();
            this.undoRedoDrawable = new dq(context, z, z2, this.undoIconRes, this.redoIconRes);
            // The group's main item reuses the standalone undo item's id but shows
            // undoRedoDrawable. handleMenuItemClick treats both that id and the group id as undo.
            ContextualToolbarMenuItem undoItem = ContextualToolbarMenuItem.write(context, R.id.pspdf__annotation_creation_toolbar_item_undo, this.undoRedoDrawable, ye.a(context, 2132017788, null), this.iconColor, this.activatedIconColor, ContextualToolbarMenuItem.Position.END, false);
            // The group is created with an empty sub-item list and undoItem as its
            // RemoteActionCompatParcelizer item.
            ContextualToolbarMenuItem undoRedoGroup = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, ContextualToolbarMenuItem.Position.END, false, new ArrayList(), undoItem);
            // Neither opening a submenu on click nor closing one on item click is enabled for this
            // group.
            undoRedoGroup.setOpenSubmenuOnClick(false);
            undoRedoGroup.setCloseSubmenuOnItemClick(false);
            arrayList.add(undoRedoGroup);
            // Runs only after undoRedoDrawable exists, because updateUndoRedoState calls methods
            // on it whenever undoManager is set.
            updateUndoRedoState();
        }
        ContextualToolbarMenuItem pickerItem = ContextualToolbarMenuItem.write(context, R.id.pspdf__annotation_creation_toolbar_item_picker, h5.a(context, this.iconColor, this.activatedIconColor), ye.a(context, 2132017582, null), this.iconColor, this.activatedIconColor, ContextualToolbarMenuItem.Position.END, false);
        // Tinting is off, so the menu item does not recolor this icon. setVisibility(4), the value
        // of View.INVISIBLE, keeps it hidden until updatePickerItem decides whether to show it.
        pickerItem.setTintingEnabled(false);
        pickerItem.setVisibility(4);
        arrayList.add(pickerItem);
        return arrayList;
    }

    /**
     * Reads the flag from the fragment's configuration, not from controller.getConfiguration().
     * The listener added here is removed again in unbindController.
     */
    private void observeUndoManager(AnnotationCreationModeController annotationCreationModeController) {
        PdfFragment fragment = annotationCreationModeController.getFragment();
        if (fragment.getConfiguration().onMultiWindowModeChanged()) {
            this.undoManager = fragment.getUndoManager();
            this.undoManager.addOnUndoHistoryChangeListener(this);
        }
    }

    /**
     * The icon is rebuilt with the controller's current color only when the picker is shown and
     * found. Visibility is set to 0 or 4 either way, so a hidden picker keeps its old icon.
     */
    private void updatePickerItem() {
        if (this.controller == null) {
            return;
        }
        boolean shouldDisplayPicker = this.controller.shouldDisplayPicker();
        ContextualToolbarMenuItem pickerItem = findItemById((int) R.id.pspdf__annotation_creation_toolbar_item_picker);
        if (!(pickerItem == null || !shouldDisplayPicker)) {
            pickerItem.setIcon(h5.a(getContext(), this.iconColor, this.controller.getColor()));
        }
        setItemVisibility((int) R.id.pspdf__annotation_creation_toolbar_item_picker, shouldDisplayPicker ? 0 : 4);
    }

    /**
     * The group is enabled when any allowed action is possible. For example, if undo is allowed
     * but canUndo is false, and redo is allowed with canRedo true, the group is enabled, the undo
     * item is disabled and the redo item is enabled.
     */
    private void updateUndoRedoState() {
        if (this.undoManager != null) {
            boolean z;
            boolean z2;
            PdfConfiguration configuration;
            AnnotationCreationModeController annotationCreationModeController = this.controller;
            if (annotationCreationModeController != null) {
                configuration = annotationCreationModeController.getConfiguration();
            } else {
                configuration = null;
            }
            if (configuration == null || configuration.onMultiWindowModeChanged()) {
                z = true;
            } else {
                z = false;
            }
            if (configuration == null || configuration.onBackPressed()) {
                z2 = true;
            } else {
                z2 = false;
            }
            boolean canUndo = this.undoManager.canUndo();
            boolean canRedo = this.undoManager.canRedo();
            setItemEnabled(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, (z && canUndo) || (z2 && canRedo));
            setItemEnabled((int) R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
            setItemEnabled((int) R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);
            this.undoRedoDrawable.b(canUndo);
            this.undoRedoDrawable.a(canRedo);
        }
    }

    /**
     * The mapper wins when it has an entry for the id. Otherwise the built-in map is used, and the
     * result is null when neither has the id.
     */
    private Pair<AnnotationTool, AnnotationToolVariant> getToolForItemId(int i) {
        Pair<AnnotationTool, AnnotationToolVariant> pair = null;
        if (this.itemToolMapper != null) {
            pair = (Pair) this.itemToolMapper.getItemToolMapping().get(i);
        }
        return pair == null ? (Pair) this.itemToolMap.get(i) : pair;
    }

    /**
     * Colors must be read before closeMenuItem and applyIconColor use them. The layout position
     * comes from the saved ToolbarSettings value, with LEFT as the fallback when
     * l6.a(getContext(), 540) is true and TOP otherwise.
     */
    private void init(Context context) {
        setId(R.id.pspdf__annotation_creation_toolbar);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes((AttributeSet) null, styleableAttrs, defaultStyleAttr, 0);
        int iconColorIndex = ToolbarStyleables.CreationToolbar.iconColorIndex;
        this.iconColor = obtainStyledAttributes.getColor(6, getDefaultIconColor());
        int activatedIconColorIndex = ToolbarStyleables.CreationToolbar.activatedIconColorIndex;
        this.activatedIconColor = obtainStyledAttributes.getColor(7, getDefaultActivatedIconColor());
        int undoIconIndex = ToolbarStyleables.CreationToolbar.undoIconIndex;
        this.undoIconRes = obtainStyledAttributes.getResourceId(27, R.drawable.pspdf__ic_undo);
        int redoIconIndex = ToolbarStyleables.CreationToolbar.redoIconIndex;
        this.redoIconRes = obtainStyledAttributes.getResourceId(19, R.drawable.pspdf__ic_redo);
        obtainStyledAttributes.recycle();
        closeMenuItem.setIconColor(this.iconColor);
        applyIconColor(this.iconColor);
        setDraggable(true);
        ToolbarCoordinatorLayout.LayoutParams.Position position = l6.a(getContext(), 540) ? ToolbarCoordinatorLayout.LayoutParams.Position.LEFT : ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        // Every Position value is allowed, which, together with setDraggable(true), lets the
        // toolbar be moved to any edge.
        setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(ToolbarSettings.getInstance(getContext()).getToolbarPosition(this, position), EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        setMenuItemGroupingRule(new CreationToolbarGroupingRule(getContext()));
        setUseBackButtonForCloseWhenHorizontal(false);
    }

    // Submenus are checked recursively; the result of the last submenu item decides.
    private boolean hasToolMapping(int i, List<ContextualToolbarMenuItem> list) {
        if (getToolForItemId(i) != null) {
            return true;
        }
        ContextualToolbarMenuItem menuItem = findItemInList(i, list);
        boolean z = false;
        if (menuItem != null && menuItem.MediaBrowserCompat$ItemReceiver != null && !menuItem.MediaBrowserCompat$ItemReceiver.isEmpty()) {
            for (ContextualToolbarMenuItem contextualToolbarMenuItem : menuItem.MediaBrowserCompat$ItemReceiver) {
                z = hasToolMapping(contextualToolbarMenuItem.getId(), menuItem.MediaBrowserCompat$ItemReceiver);
            }
        }
        return z;
    }

    /**
     * Order: undo/redo enablement, then the picker, then selection, then style indicators across
     * every menu item. An active tool of NONE clears the selection, while a pair with no matching
     * item leaves the previous selection unchanged.
     */
    private void updateState() {
        if (this.controller != null) {
            Integer findAttribute;
            updateUndoRedoState();
            updatePickerItem();
            if (this.controller != null) {
                AnnotationTool activeAnnotationTool = this.controller.getActiveAnnotationTool();
                AnnotationToolVariant activeAnnotationToolVariant = this.controller.getActiveAnnotationToolVariant();
                if (!(activeAnnotationTool == null || activeAnnotationToolVariant == null)) {
                    if (activeAnnotationTool == AnnotationTool.NONE) {
                        clearSelectedItem();
                    } else {
                        findAttribute = findAttribute(new Pair(activeAnnotationTool, activeAnnotationToolVariant));
                        if (findAttribute != null) {
                            ContextualToolbarMenuItem activeItem = findItemById(findAttribute.intValue());
                            if (activeItem != null) {
                                selectItem(activeItem);
                            }
                        }
                    }
                }
            }
            updateStyleIndicators(this.menuItems);
        }
    }

    /**
     * Reverse lookup from tool and variant to item id. No loop breaks early and SparseArray keys
     * are visited in ascending order, so the highest matching id wins. For example, if mapper ids
     * 10 and 20 both map to the pair, the result is 20. The built-in map is searched only when the
     * mapper gives no match.
     */
    private Integer findAttribute(Pair<AnnotationTool, AnnotationToolVariant> pair) {
        Integer num = null;
        int i = 0;
        if (this.itemToolMapper != null) {
            SparseArray mapping = this.itemToolMapper.getItemToolMapping();
            for (int i2 = 0; i2 < mapping.size(); i2++) {
                int keyAt = mapping.keyAt(i2);
                if (((Pair) mapping.get(keyAt)).equals(pair)) {
                    num = Integer.valueOf(keyAt);
                }
            }
        }
        if (num == null) {
            while (i < this.itemToolMap.size()) {
                int keyAt2 = this.itemToolMap.keyAt(i);
                if (((Pair) this.itemToolMap.get(keyAt2)).equals(pair)) {
                    num = Integer.valueOf(keyAt2);
                }
                i++;
            }
        }
        return num;
    }

    @Override
    public final List<ContextualToolbarMenuItem> prepareMenuItems(List<ContextualToolbarMenuItem> list) {
        List<Pair<AnnotationTool, AnnotationToolVariant>> lastUsedTools = ToolbarSettings.getInstance(getContext()).getLastUsedTools();
        for (ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
            if (hasToolMapping(contextualToolbarMenuItem.getId(), list)) {
                List<ContextualToolbarMenuItem> list2 = contextualToolbarMenuItem.MediaBrowserCompat$ItemReceiver;
                if (list2 != null && !list2.isEmpty()) {
                    int i = Integer.MAX_VALUE;
                    ContextualToolbarMenuItem contextualToolbarMenuItem2 = null;
                    for (ContextualToolbarMenuItem contextualToolbarMenuItem3 : list2) {
                        // A sub-item without a mapping passes null to indexOf, which gives -1
                        // unless the list holds a null, so that sub-item is skipped.
                        int indexOf = lastUsedTools.indexOf(getToolForItemId(contextualToolbarMenuItem3.getId()));
                        if (indexOf != -1 && indexOf < i) {
                            i = indexOf;
                            contextualToolbarMenuItem2 = contextualToolbarMenuItem3;
                        }
                    }
                    if (contextualToolbarMenuItem2 != null) {
                        contextualToolbarMenuItem.setDefaultSelectedMenuItem(contextualToolbarMenuItem2);
                    } else if (contextualToolbarMenuItem.RemoteActionCompatParcelizer == null) {
                        contextualToolbarMenuItem.setDefaultSelectedMenuItem(list2.get(0));
                    }
                }
            }
        }
        // postOnAnimation defers the style-indicator refresh until after this method returns, so
        // it runs against the prepared list.
        postOnAnimation(new StyleIndicatorRefresher(this));
        return list;
    }

    /**
     * Removes both controller listeners and the undo-history listener. The undo listener is
     * removed only while a controller is bound. Menu items, itemToolMap and the style-indicator
     * ids are kept.
     */
    public final void unbindController() {
        if (this.controller != null) {
            this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            this.controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            this.controller = null;
            if (this.undoManager != null) {
                this.undoManager.removeOnUndoHistoryChangeListener(this);
                this.undoManager = null;
            }
        }
    }

    @Override
    public final boolean isControllerBound() {
        return this.controller != null;
    }

    @Override
    protected final void handleMenuItemClick(ContextualToolbarMenuItem contextualToolbarMenuItem) {
        boolean z;
        if (this.controller != null) {
            z = true;
        } else {
            z = false;
        }
        ik.b(z, "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.");
        boolean canToggleOff = contextualToolbarMenuItem.IconCompatParcelizer;
        if (contextualToolbarMenuItem.RemoteActionCompatParcelizer != null) {
            contextualToolbarMenuItem = contextualToolbarMenuItem.RemoteActionCompatParcelizer;
        }
        // A disabled item is ignored, including a disabled undo/redo group.
        if (contextualToolbarMenuItem.isEnabled()) {
            if (contextualToolbarMenuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
                this.controller.toggleAnnotationInspector();
                return;
            }
            AnnotationTool tool;
            AnnotationToolVariant annotationToolVariant;
            if (contextualToolbarMenuItem == closeMenuItem) {
                this.controller.exitActiveMode();
            } else if (contextualToolbarMenuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo || contextualToolbarMenuItem.getId() == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
                if (this.undoManager != null && this.undoManager.canUndo()) {
                    this.undoManager.undo();
                }
            } else if (contextualToolbarMenuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
                if (this.undoManager != null && this.undoManager.canRedo()) {
                    this.undoManager.redo();
                }
            } else {
                Pair<AnnotationTool, AnnotationToolVariant> pair = getToolForItemId(contextualToolbarMenuItem.getId());
                if (pair != null) {
                    AnnotationTool annotationTool = pair.first;
                    AnnotationToolVariant variant = pair.second;
                    // Clicking a NONE-mapped item while no tool is active does nothing. Clicking
                    // the active tool and variant switches to NONE when the toggle flag is set.
                    // For example, with INK active and INK clicked, the mode becomes NONE with the
                    // variant from AnnotationToolVariant.RemoteActionCompatParcelizer(); without
                    // the flag, INK is simply reapplied.
                    if (!(this.controller.getActiveAnnotationTool() == AnnotationTool.NONE && annotationTool == AnnotationTool.NONE)) {
                        boolean isActive = annotationTool == this.controller.getActiveAnnotationTool() && variant.equals(this.controller.getActiveAnnotationToolVariant());
                        if (isActive && canToggleOff) {
                            tool = AnnotationTool.NONE;
                        } else {
                            tool = annotationTool;
                        }
                        if (tool == AnnotationTool.NONE) {
                            annotationToolVariant = AnnotationToolVariant.RemoteActionCompatParcelizer();
                        } else {
                            annotationToolVariant = variant;
                        }
                        this.controller.changeAnnotationCreationMode(tool, annotationToolVariant);
                    }
                }
            }
        }
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(AnnotationCreationModeController annotationCreationModeController) {
        updatePickerItem();
        if (this.controller != null) {
            Integer num;
            AnnotationTool activeAnnotationTool = this.controller.getActiveAnnotationTool();
            AnnotationToolVariant activeAnnotationToolVariant = this.controller.getActiveAnnotationToolVariant();
            if (!(activeAnnotationTool == null || activeAnnotationToolVariant == null)) {
                Integer findAttribute = findAttribute(new Pair(activeAnnotationTool, activeAnnotationToolVariant));
                if (findAttribute != null) {
                    ContextualToolbarMenuItem contextualToolbarMenuItem;
                    num = null;
                    for (ContextualToolbarMenuItem contextualToolbarMenuItem2 : this.menuItems) {
                        if (contextualToolbarMenuItem2.RemoteActionCompatParcelizer != null && contextualToolbarMenuItem2.RemoteActionCompatParcelizer.getId() == findAttribute.intValue()) {
                            num = Integer.valueOf(contextualToolbarMenuItem2.getId());
                        }
                    }
                    ContextualToolbarMenuItem toolItem = findItemById(findAttribute.intValue());
                    if (num != null) {
                        contextualToolbarMenuItem = findItemById(num.intValue());
                    } else {
                        contextualToolbarMenuItem = null;
                    }
                    // The indicator uses the controller's current color and thickness here, while
                    // updateStyleIndicators reads the stored preferences for each tool.
                    if (showsStyleIndicator(findAttribute.intValue())) {
                        int color = this.controller.getColor();
                        float thickness = this.controller.getThickness();
                        if (toolItem != null) {
                            toolItem.RemoteActionCompatParcelizer(color, thickness);
                        }
                        if (contextualToolbarMenuItem != null) {
                            contextualToolbarMenuItem.RemoteActionCompatParcelizer(color, thickness);
                        }
                        return;
                    }
                    if (toolItem != null) {
                        // Resets the indicator: both state fields are set to null, the flag is
                        // cleared, and then the no-argument RemoteActionCompatParcelizer is
                        // called. updateStyleIndicators uses the same sequence.
                        ContextualToolbarMenuItem.write indicatorState = toolItem.MediaBrowserCompat$CustomActionResultReceiver;
                        indicatorState.read = null;
                        indicatorState.RemoteActionCompatParcelizer = null;
                        toolItem.AudioAttributesImplBaseParcelizer = false;
                        toolItem.RemoteActionCompatParcelizer();
                    }
                    if (contextualToolbarMenuItem != null) {
                        ContextualToolbarMenuItem.write indicatorState = contextualToolbarMenuItem.MediaBrowserCompat$CustomActionResultReceiver;
                        indicatorState.read = null;
                        indicatorState.RemoteActionCompatParcelizer = null;
                        contextualToolbarMenuItem.AudioAttributesImplBaseParcelizer = false;
                        contextualToolbarMenuItem.RemoteActionCompatParcelizer();
                    }
                }
            }
        }
    }

    @Override
    public void onChangeAnnotationCreationMode(AnnotationCreationModeController annotationCreationModeController) {
        updateState();
    }

    /**
     * Walks depth-first, refreshing sub-items before their parent. A parent with sub-items takes
     * the tool of its RemoteActionCompatParcelizer item, while a leaf item takes its own. Colors
     * and thicknesses come from getAnnotationPreferences for that tool and variant, and items
     * without a shown indicator are reset.
     */
    final void updateStyleIndicators(List<ContextualToolbarMenuItem> list) {
        if (this.controller != null) {
            Pair pair;
            for (ContextualToolbarMenuItem menuItem : list) {
                Object obj = 1;
                Object obj2 = (menuItem.MediaBrowserCompat$ItemReceiver == null || menuItem.MediaBrowserCompat$ItemReceiver.isEmpty()) ? null : 1;
                if (obj2 != null) {
                    updateStyleIndicators(menuItem.MediaBrowserCompat$ItemReceiver);
                }
                if (menuItem.MediaBrowserCompat$ItemReceiver == null || menuItem.MediaBrowserCompat$ItemReceiver.isEmpty()) {
                    obj = null;
                }
                if (obj != null) {
                    if (menuItem.RemoteActionCompatParcelizer != null && showsStyleIndicator(menuItem.RemoteActionCompatParcelizer.getId())) {
                        pair = getToolForItemId(menuItem.RemoteActionCompatParcelizer.getId());
                    } else {
                        pair = null;
                    }
                } else if (showsStyleIndicator(menuItem.getId())) {
                    pair = getToolForItemId(menuItem.getId());
                } else {
                    pair = null;
                }

                if (pair != null) {
                    ToolPreferences annotationPreferences = this.controller.getAnnotationPreferences();
                    menuItem.RemoteActionCompatParcelizer(annotationPreferences.getColor((AnnotationTool) pair.first, (AnnotationToolVariant) pair.second), annotationPreferences.getThickness((AnnotationTool) pair.first, (AnnotationToolVariant) pair.second));
                } else {
                    ContextualToolbarMenuItem.write indicatorState = menuItem.MediaBrowserCompat$CustomActionResultReceiver;
                    indicatorState.read = null;
                    indicatorState.RemoteActionCompatParcelizer = null;
                    menuItem.AudioAttributesImplBaseParcelizer = false;
                    menuItem.RemoteActionCompatParcelizer();
                }
            }
        }
    }

    /**
     * Nothing is rebuilt or refreshed here. The new mapper only takes effect in later lookups,
     * such as the next prepareMenuItems, updateState or click.
     */
    public void setItemToAnnotationToolMapper(ItemToolMapper itemToolMapper) {
        this.itemToolMapper = itemToolMapper;
    }

    @Override
    public final void onUndoHistoryChanged() {
        updateUndoRedoState();
    }

    /**
     * Unbinding first stops a rebind from leaving listeners on the old controller. The controller
     * must be set before observeUndoManager and createMenuItems, which read it. updateState runs
     * after setMenuItems, so selection and indicators are applied to the new items.
     */
    public final void bindController(AnnotationCreationModeController annotationCreationModeController) {
        unbindController();
        this.controller = annotationCreationModeController;
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        this.controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);
        observeUndoManager(this.controller);
        setMenuItems(createMenuItems());
        updateState();
    }
}
