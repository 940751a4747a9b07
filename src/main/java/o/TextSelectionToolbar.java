/*
 * Contextual toolbar for an active text selection. Construction reads colors and icon resources
 * from the theme; populateMenuItems then builds the buttons once a TextSelectionActions listener
 * is set, enabling each one from the listener's permission and configuration checks and the
 * application policy. Clicks are routed by item id either to listener actions or to local share,
 * copy and speak handling, and every click is ignored unless the listener reports a current
 * selection.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;

public class TextSelectionToolbar extends ContextualMenuToolbar<TextSelectionActions> {
    /**
     * Same value as the default style attribute literal that init passes to
     * obtainStyledAttributes.
     */
    private static final int DEFAULT_STYLE_ATTR = 2130969763;

    private static final int[] ATTRS = StyleableAttrs.SelectionToolbar.attrs;
    private int backgroundColor;
    private int copyIconRes;
    private int highlightIconRes;
    private int linkIconRes;
    public TextSelectionActions listener;
    /**
     * Set after the first successful build; while true, populateMenuItems returns without
     * rebuilding, so items keep the enabled states computed at that time.
     */
    public boolean menuPopulated = false;
    private int searchIconRes;
    private int shareIconRes;
    private int speakIconRes;
    private int textColor;

    public TextSelectionToolbar(Context context) {
        super(context);
        init(context);
    }

    /**
     * Each constructor calls this after super, so the toolbar id, theme colors and icons are set
     * however the view is created.
     */
    private void init(Context context) {
        setId(com.infiniti.meetings.R.id.pspdf__text_selection_toolbar);
        // The attribute set passed here is null, so only the theme and default style supply
        // values, not attributes given to the constructor.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, ATTRS, 2130969763, 0);
        // Each index picks one entry of ATTRS; when the theme leaves it unset, the built-in color
        // or drawable after it is used.
        this.textColor = typedArray.getColor(2, getDefaultTextColor());
        this.backgroundColor = typedArray.getColor(3, getDefaultBackgroundColor());
        this.shareIconRes = typedArray.getResourceId(6, com.infiniti.meetings.R.drawable.pspdf__ic_share);
        this.copyIconRes = typedArray.getResourceId(0, com.infiniti.meetings.R.drawable.pspdf__ic_content_copy);
        this.speakIconRes = typedArray.getResourceId(7, com.infiniti.meetings.R.drawable.pspdf__ic_hearing);
        this.highlightIconRes = typedArray.getResourceId(1, com.infiniti.meetings.R.drawable.pspdf__ic_highlight);
        this.searchIconRes = typedArray.getResourceId(5, com.infiniti.meetings.R.drawable.pspdf__ic_search);
        this.linkIconRes = typedArray.getResourceId(4, com.infiniti.meetings.R.drawable.pspdf__ic_link);
        // Recycling comes last because the TypedArray can't be read afterwards.
        typedArray.recycle();
        // The close button and toolbar text share the resolved text color.
        this.closeButton.setIconColor(this.textColor);
        applyTextColor(this.textColor);
    }

    // Builds the menu items once, as soon as a listener is bound.
    public final void populateMenuItems() {
        // Without a listener nothing is built and menuPopulated stays false, so a later call after
        // binding still builds.
        TextSelectionActions actions = this.listener;
        if (actions == null) {
            return;
        }
        if (!this.menuPopulated) {
            Context context = getContext();
            ArrayList<ContextualToolbarMenuItem> items = new ArrayList<>(5);
            ContextualToolbarMenuItem.Position position = ContextualToolbarMenuItem.Position.END;
            ContextualToolbarMenuItem copyItem = ContextualToolbarMenuItem.createSingleItem(context, com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_copy, DrawableLoader.load(context, this.copyIconRes), ye.a(context, 2132017423, null), this.textColor, this.backgroundColor, position, false);
            // Copy needs both document permission to extract text and an application policy
            // allowing copy and paste.
            copyItem.setEnabled((actions == null || actions.isTextExtractionEnabledByDocumentPermissions()) && PolicyAccess.getApplicationPolicy().hasPermissionForEvent(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
            items.add(copyItem);
            ContextualToolbarMenuItem highlightItem = ContextualToolbarMenuItem.createSingleItem(context, com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_highlight, DrawableLoader.load(context, this.highlightIconRes), ye.a(context, 2132017585, null), this.textColor, this.backgroundColor, position, false);
            highlightItem.setEnabled(actions == null || actions.isTextHighlightingEnabledByConfiguration());
            items.add(highlightItem);
            ContextualToolbarMenuItem speakItem = ContextualToolbarMenuItem.createSingleItem(context, com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_speak, DrawableLoader.load(context, this.speakIconRes), ye.a(context, 2132017424, null), this.textColor, this.backgroundColor, position, false);
            // Speak is enabled if either extraction or speaking is permitted, so a document
            // forbidding extraction can still allow speech.
            speakItem.setEnabled(actions == null || actions.isTextExtractionEnabledByDocumentPermissions() || actions.isTextSpeakEnabledByDocumentPermissions());
            items.add(speakItem);
            // Search gets no enablement check here.
            items.add(ContextualToolbarMenuItem.createSingleItem(context, com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_search, DrawableLoader.load(context, this.searchIconRes), ye.a(context, 2132017430, null), this.textColor, this.backgroundColor, position, false));
            // Share is added only when configuration enables it, so the menu holds six items with
            // it and five without: copy, highlight, speak, search, link.
            if (actions != null && actions.isTextSharingEnabledByConfiguration()) {
                ContextualToolbarMenuItem shareItem = ContextualToolbarMenuItem.createSingleItem(context, com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_share, DrawableLoader.load(context, this.shareIconRes), ye.a(context, 2132017753, null), this.textColor, this.backgroundColor, position, false);
                // When present, share follows the same rule as copy.
                shareItem.setEnabled(actions.isTextExtractionEnabledByDocumentPermissions() && PolicyAccess.getApplicationPolicy().hasPermissionForEvent(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
                items.add(shareItem);
            }
            ContextualToolbarMenuItem linkItem = ContextualToolbarMenuItem.createSingleItem(context, com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_link, DrawableLoader.load(context, this.linkIconRes), ye.a(context, 2132017511, null), this.textColor, this.backgroundColor, position, false);
            linkItem.setEnabled(actions != null && actions.isLinkCreationEnabledByConfiguration());
            items.add(linkItem);
            setMenuItems(items);
            this.menuPopulated = true;
        }
    }

    @Override
    protected final void onMenuItemClicked(ContextualToolbarMenuItem contextualToolbarMenuItem) {
        TextSelectionActions linkActions;
        TextSelection textSelection;
        // The selection is fetched first; with no listener or a null selection, even the close
        // button is ignored.
        if (this.listener != null) {
            textSelection = this.listener.getTextSelection();
        } else {
            textSelection = null;
        }
        if (this.listener != null && textSelection != null) {
            int id = contextualToolbarMenuItem.getId();
            // The close button is matched by identity before any id comparison.
            if (contextualToolbarMenuItem == this.closeButton) {
                this.listener.exitActiveMode();
            } else if (id == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_share) {
                // Share opens a chooser only for non-empty text, and only then records the event.
                if (!TextUtils.isEmpty(textSelection.text)) {
                    Context context = getContext();
                    String str = textSelection.text;
                    if (!TextUtils.isEmpty(str)) {
                        context.startActivity(Intent.createChooser(ShareIntents.createTextShareIntent(str), null));
                    }
                    // Share, copy and speak each record a perform_text_selection_action event
                    // tagged with its action name (share, clipboard or tts) and the page index;
                    // highlight, search and link record none.
                    uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelection.pageIndex).a();
                }
            } else if (id == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_copy) {
                // Copy is the only action that also leaves the active mode; highlight, speak,
                // search, link and share leave it running.
                e5.a(textSelection.text, "", getContext(), 2132017785);
                this.listener.exitActiveMode();
                uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelection.pageIndex).a();
            } else if (id == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_highlight) {
                this.listener.highlightSelectedText();
            } else if (id == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_speak) {
                kp.a(getContext(), textSelection.text);
                uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelection.pageIndex).a();
            } else if (id == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_search) {
                // Search and link re-read the listener and null-check it before calling it.
                TextSelectionActions searchActions = this.listener;
                if (searchActions != null) {
                    searchActions.searchSelectedText();
                }
            } else if (id == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_link && (linkActions = this.listener) != null) {
                linkActions.createLinkAboveSelectedText();
            }
        }
    }

    @Override
    public final boolean hasListener() {
        // True exactly when a listener is bound.
        if (this.listener != null) {
            return true;
        }
        return false;
    }

    public TextSelectionToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public TextSelectionToolbar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }
}
