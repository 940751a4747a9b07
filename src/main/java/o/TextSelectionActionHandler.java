/*
 * Drives the popup toolbar for selected PDF text. showMenu places the toolbar over the selection
 * if it is visible, and onItemClicked maps toolbar item ids to share, copy, markup, redaction,
 * speech, search, link and paste actions. Both read the current selection from textSelectionMode,
 * which must be set beforehand or they do nothing. Share, copy and speak also record a named event
 * with an action and page index through uf.c().
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfUtils;

import io.reactivex.internal.functions.Functions;

import java.util.List;

public final class TextSelectionActionHandler extends PopupToolbarController {
    /**
     * While this is null, showMenu shows nothing and item clicks are consumed without any action.
     */
    public TextSelectionModeController textSelectionMode;

    public TextSelectionActionHandler(PdfFragment pdfFragment) {
        super(pdfFragment);
    }

    public final void showMenu() {
        if (this.textSelectionMode != null && this.textSelectionMode.getTextSelection() != null) {
            TextSelection textSelection = this.textSelectionMode.getTextSelection();
            if (textSelection != null) {
                List<RectF> textBlocks = textSelection.textBlocks;
                // An empty block list has no union to anchor to, so nothing is shown.
                if (!textBlocks.isEmpty()) {
                    RectF createPdfRectUnion = PdfUtils.createPdfRectUnion(textBlocks);
                    RectF rectF = new RectF();
                    fragment.getVisiblePdfRect(rectF, textSelection.pageIndex);
                    // The copies pass bottom as top, so a rect whose top value exceeds its bottom,
                    // as in PDF coordinates, becomes ordered for intersect. The toolbar appears
                    // only if the selection overlaps the visible part of the page.
                    if (new RectF(rectF.left, rectF.bottom, rectF.right, rectF.top).intersect(new RectF(createPdfRectUnion.left, createPdfRectUnion.bottom, createPdfRectUnion.right, createPdfRectUnion.top))) {
                        // Anchors at the horizontal center and the larger y of the selection. For
                        // example, left 100, right 300, bottom 500 and top 520 give the point
                        // (200, 520).
                        showAt(textSelection.pageIndex, (createPdfRectUnion.left + createPdfRectUnion.right) / 2.0f, Math.max(createPdfRectUnion.bottom, createPdfRectUnion.top));
                    }
                }
            }
        }
    }

    @Override
    public final void dismiss() {
        // Hides the toolbar first and then calls kp.a(). The paste branch repeats this same pair
        // directly.
        super.dismiss();
        kp.a();
    }

    @Override
    public final boolean onItemClicked(PopupMenuItem item) {
        TextSelection textSelection;
        // Items the base controller handles stop here.
        if (super.onItemClicked(item)) {
            return true;
        }
        if (this.textSelectionMode != null) {
            textSelection = this.textSelectionMode.getTextSelection();
        } else {
            textSelection = null;
        }
        // A missing mode or selection still reports the click as consumed.
        if (this.textSelectionMode == null || textSelection == null) {
            return true;
        }
        int itemId = item.id;
        Context context = this.fragment.getContext();
        // This is the only path that returns false: without a context, no action can start.
        if (context == null) {
            return false;
        }
        if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_share) {
            // Share opens a chooser only for non-empty text and records its event only in that
            // case.
            if (!TextUtils.isEmpty(textSelection.text)) {
                String text = textSelection.text;
                if (!TextUtils.isEmpty(text)) {
                    context.startActivity(Intent.createChooser(ShareIntents.textShareIntent(text), null));
                }
                uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelection.pageIndex).a();
            }
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_copy) {
            // Passes the text, an empty string and the context with a string resource id to e5.a.
            // It then exits the active mode and records a clipboard event.
            e5.a(textSelection.text, "", context, 2132017785);
            this.textSelectionMode.exitActiveMode();
            uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelection.pageIndex).a();
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_highlight) {
            // The markup and redaction items delegate to the selection mode and record no event
            // here.
            this.textSelectionMode.highlightSelectedText();
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_instantHighlightComment) {
            this.textSelectionMode.highlightSelectedTextAndBeginCommenting();
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_redact) {
            this.textSelectionMode.redactSelectedText();
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_strikeout) {
            this.textSelectionMode.strikeoutSelectedText();
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_underline) {
            this.textSelectionMode.underlineSelectedText();
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_speak) {
            // Hands the context and text to kp.a and records a tts event.
            kp.a(context, textSelection.text);
            uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelection.pageIndex).a();
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_search) {
            if (this.textSelectionMode != null) {
                this.textSelectionMode.searchSelectedText();
            }
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_link) {
            if (this.textSelectionMode != null) {
                this.textSelectionMode.createLinkAboveSelectedText();
            }
        } else if (itemId == com.infiniti.meetings.R.id.pspdf__text_selection_toolbar_item_paste_annotation && this.textSelectionMode != null) {
            // Paste proceeds only when a paste manager exists and its a() check passes. The
            // content goes at the horizontal center of the selection's top edge, and the returned
            // object's write receives Functions' empty consumer and empty action.
            t5 pasteManager = this.fragment.getInternal().getPasteManager();
            if (pasteManager != null && pasteManager.a()) {
                RectF createPdfRectUnion = PdfUtils.createPdfRectUnion(textSelection.textBlocks);
                pasteManager.a(textSelection.pageIndex, new PointF((createPdfRectUnion.right + createPdfRectUnion.left) / 2.0f, createPdfRectUnion.top)).write(Functions.emptyConsumer(), Functions.IconCompatParcelizer, Functions.EMPTY_ACTION);
                super.dismiss();
                kp.a();
            }
        }
        // Any other id, including unknown ones, is reported as consumed.
        return true;
    }

    @Override
    public final int getToolbarId() {
        return com.infiniti.meetings.R.id.pspdf__text_selection_toolbar;
    }
}
