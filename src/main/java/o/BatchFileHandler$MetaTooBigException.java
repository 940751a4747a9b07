/*
 * Builds, once when the class is initialized, the fixed toolbar layouts that
 * BatchFileHandler$Companion chooses between by inline slot count. Each list holds ToolbarGroup
 * entries made from resource ids. The two-argument form bundles several tool item ids under one
 * group id, and the one-argument form places a single item id on its own. The presets run from
 * coarse to fine: few large bundles for small slot counts, then undo and redo, the eraser and the
 * text tools split out as slots grow, and finally allItems with one entry per tool. getGroups
 * hands out these static instances, so every caller shares the same objects.
 */
package o;

import com.infiniti.meetings.R;

import java.util.ArrayList;
import java.util.List;

public final class BatchFileHandler$MetaTooBigException {
    /**
     * Used when there are fewer than 4 slots or when the slots reach numItems; the initial
     * capacity of 20 only sizes the ArrayList, which grows to the 26 entries added below.
     */
    public static final List<ToolbarGroup> allItems = new ArrayList(20);
    /**
     * Preset for exactly 5 inline slots; the static block adds 5 groups, matching that count.
     */
    public static final List<ToolbarGroup> compactGroups = new ArrayList(5);
    /**
     * Preset for 10 or more slots while slots are still fewer than numItems; it holds 10 entries,
     * 3 of them bundles.
     */
    public static final List<ToolbarGroup> largeGroups = new ArrayList(10);
    /**
     * Preset for 8 or 9 slots; it holds 8 entries, so a 9-slot toolbar gets this same list.
     */
    public static final List<ToolbarGroup> phoneGroups = new ArrayList(8);
    /**
     * Preset for exactly 4 slots and the coarsest grouping, with 4 entries in total.
     */
    public static final List<ToolbarGroup> standardGroups = new ArrayList(4);
    /**
     * Preset shared by 6 and 7 slots; it holds 6 entries.
     */
    public static final List<ToolbarGroup> tabletGroups = new ArrayList(6);

    static {
        // With only four entries to fill, this markup bundle folds text markup, redaction, note,
        // free text, signature and the media items into one group of 14 ids.
        standardGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature, R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        // Drawing bundle of 10 ids with the eraser last; compact and tablet repeat this
        // membership, while phone and large take the eraser out into its own entry.
        standardGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // The picker always uses the one-argument form, with its item id as the entry id, so no
        // preset bundles it.
        standardGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo share one entry here and in compact and tablet; phone, large and allItems
        // give each its own entry.
        standardGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
        // With a fifth slot, markup shrinks to the five text-markup and redaction ids, and the
        // remaining writing and media ids move into the writing group that follows.
        compactGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        // Writing group of 9 ids that starts with the instant comment marker ahead of the note,
        // the reverse of the 4-slot bundle, and still carries image, stamp, camera and sound.
        compactGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature, R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        compactGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        compactGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        compactGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
        tabletGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        // Writing keeps only its 5 text-related ids; image, stamp, camera and sound move to the
        // multimedia group two entries later, giving 6 entries in total.
        tabletGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature}));
        tabletGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // The same four-id multimedia group also appears in phone and large.
        tabletGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        tabletGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        tabletGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
        // Phone opens with the same markup and writing groups as tablet and spends its two extra
        // slots on splitting tools out.
        phoneGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        phoneGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature}));
        // The drawing bundle drops to 9 ids here: the eraser leaves it and comes back as a
        // standalone entry after multimedia.
        phoneGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        phoneGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        phoneGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        phoneGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo each take an entry, bringing phone to 8.
        phoneGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        phoneGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
        // The large markup bundle adds the free text callout as a sixth id, note, free text and
        // signature follow as single entries, and no entry of this preset holds the instant
        // comment marker.
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout}));
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // Same 9-id drawing bundle as phone, with the eraser standalone two entries later.
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        largeGroups.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
        // allItems lists 26 tools one by one in the order the presets use: markup, writing,
        // drawing, media, then eraser, picker, undo and redo; the instant comment marker is not
        // among them.
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_highlight));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_squiggly));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_strikeout));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_underline));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_redaction));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_pen));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_magic_ink));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_line));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_line_arrow));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_square));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_circle));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_polygon));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_polyline));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_image));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_stamp));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_camera));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_sound));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        allItems.add(new ToolbarGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }
}
