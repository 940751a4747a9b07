/*
 * Holds fixed arrangements of the annotation editing toolbar, one list per toolbar size, built
 * when the object is initialized. Every list places the same eleven item ids (copy, cut, picker,
 * play, record, undo, redo, delete, note, edit and share) but groups them differently. The
 * narrower layouts pack items under shared group ids, and the wider ones split them into
 * single-item groups until the widest list gives each item its own entry. The lists are exposed as
 * mutable JVM fields, so a change made by any caller is seen by every other user.
 */
package o

import com.infiniti.meetings.R
import java.util.ArrayList

/** Container for predefined annotations editing toolbar item groups. */
object ToolbarGroupRegistry {
    /**
     * Four groups: copy/cut, the picker/play/record group, undo/redo, and one group holding
     * delete, note, edit and share.
     */
    @JvmField
    val toolbarLayouts4: MutableList<ToolbarItemGroup> = ArrayList(4)

    @JvmField
    val toolbarLayouts5: MutableList<ToolbarItemGroup> = ArrayList(5)

    @JvmField
    val toolbarLayouts6: MutableList<ToolbarItemGroup> = ArrayList(6)

    @JvmField
    val toolbarLayouts7: MutableList<ToolbarItemGroup> = ArrayList(7)

    /**
     * The constructor argument is only an initial capacity; init adds eleven single-item groups,
     * and the list grows to hold them.
     */
    @JvmField
    val toolbarItems9: MutableList<ToolbarItemGroup> = ArrayList(9)

    /**
     * Each list keeps the order of its add calls, and for the four- to seven-group lists the
     * number of groups added equals the number in the list's name.
     */
    init {
        // 4 item toolbar layouts.
        toolbarLayouts4.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut)))
        // Picker, play and record stay together under the inspector group id in every layout from
        // four to seven groups.
        toolbarLayouts4.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_picker,
                    R.id.pspdf__annotation_editing_toolbar_item_play,
                    R.id.pspdf__annotation_editing_toolbar_item_record)))
        toolbarLayouts4.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo)))
        // Delete leads this four-item group; the wider layouts move it out to a standalone group
        // at the end.
        toolbarLayouts4.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_delete,
                    R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                    R.id.pspdf__annotation_editing_toolbar_item_edit,
                    R.id.pspdf__annotation_editing_toolbar_item_share)))

        // 5 item toolbar layouts.
        toolbarLayouts5.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut)))
        toolbarLayouts5.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_picker,
                    R.id.pspdf__annotation_editing_toolbar_item_play,
                    R.id.pspdf__annotation_editing_toolbar_item_record)))
        // The edit_share group id is reused here with fewer items than in the four-group layout,
        // so a group id alone does not fix which items the group holds.
        toolbarLayouts5.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                    R.id.pspdf__annotation_editing_toolbar_item_edit,
                    R.id.pspdf__annotation_editing_toolbar_item_share)))
        toolbarLayouts5.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo)))
        // Single-item groups pass the item id as their only argument, with no group id.
        toolbarLayouts5.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete))

        // 6 item toolbar layouts.
        toolbarLayouts6.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut)))
        toolbarLayouts6.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_picker,
                    R.id.pspdf__annotation_editing_toolbar_item_play,
                    R.id.pspdf__annotation_editing_toolbar_item_record)))
        // Edit leaves the shared group, which leaves only note and share under the edit_share id
        // below.
        toolbarLayouts6.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit))
        toolbarLayouts6.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo)))
        toolbarLayouts6.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                    R.id.pspdf__annotation_editing_toolbar_item_share)))
        toolbarLayouts6.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete))

        // 7 item toolbar layouts.
        toolbarLayouts7.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut)))
        toolbarLayouts7.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_picker,
                    R.id.pspdf__annotation_editing_toolbar_item_play,
                    R.id.pspdf__annotation_editing_toolbar_item_record)))
        // Note and edit now stand alone and share follows undo/redo, so the edit_share group id no
        // longer appears.
        toolbarLayouts7.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note))
        toolbarLayouts7.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit))
        // Undo/redo moves later as the layouts widen: third with four groups, fourth with five and
        // six, and fifth with seven.
        toolbarLayouts7.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                    intArrayOf(R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo)))
        toolbarLayouts7.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_share))
        toolbarLayouts7.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete))

        // 9 item toolbar "layouts" (actually all independent items).
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_copy))
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_cut))
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_picker))
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_play))
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_record))
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note))
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit))
        // Undo and redo become separate entries here rather than one group.
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_undo))
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_redo))
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_share))
        // Delete closes every layout list from five groups up.
        toolbarItems9.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete))
    }
}
