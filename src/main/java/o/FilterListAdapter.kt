/*
 * Feeds an expandable list of filter groups, where each group is a key with a list of string
 * values and each child row is one value with a check mark. The caller supplies `groups` for the
 * rows and `checked` for the selected values, and handles clicks through the two callbacks. Every
 * view reads both lists when it is bound, so a change to them shows only when rows are bound
 * again. Header text is localized from the group key, and colors come from the contrast mode
 * helpers.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer

class FilterListAdapter(
        private val contrastModeHelper: ContrastModeHelper
) : BaseExpandableListAdapter() {

    /**
     * Gets the group key and the child value of the tapped row; while null, the tap does nothing.
     */
    var onChildClick: ((String, String) -> Unit)? = null
    /**
     * Gets the group key when the header's clear area is tapped.
     */
    var onGroupClick: ((String) -> Unit)? = null

    /**
     * Positions from the list view index straight into this list, so a position outside it throws.
     */
    var groups: List<Map.Entry<String, List<String>>> = emptyList()
    /**
     * Matched to `groups` by key, not by position; a group with no entry here shows every child
     * unchecked.
     */
    var checked: List<Map.Entry<String, List<String>>> = emptyList()

    override fun getGroup(groupPosition: Int) = groups[groupPosition].key
    /**
     * Ids come from the key's string hash, so the same key keeps the same id after `groups` is
     * replaced.
     */
    override fun getGroupId(groupPosition: Int) = groups[groupPosition].key.hashCode().toLong()
    override fun getGroupCount() = groups.size
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {

        // `parent!!` is only reached when there is no recycled view and a new header must be
        // inflated.
        val view = convertView ?: LayoutInflater
                .from(parent!!.context)
                .inflate(
                        R.layout.item_header_with_clear,
                        parent,
                        false
                )

        val key = groups[groupPosition].key
        Themer.applyBackground(view, NullNode.instance as JsonNode, ContrastModeColor.Background3)
        val headerView = view.findViewById<TextView>(R.id.header_label)!!.also {
            it.text = Localizer.translate("nav_personlist.filters.$key")
            Themer.applyTextStyle(null, it, NullNode.instance as JsonNode, ContrastModeColor.Foreground1)
        }

        val clear = view.findViewById<TextView>(R.id.label_clear)!!.also {
            it.text = Localizer.translate("filters.clear")
            Themer.applyTextStyle(null, it, NullNode.instance as JsonNode, ContrastModeColor.Foreground1)
        }

        (clear.parent as? LinearLayout)?.setOnClickListener { onGroupClick?.invoke(key) }

        return view
    }

    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].value.size

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups[groupPosition].value[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return groups[groupPosition].value[childPosition].hashCode().toLong()
    }

    override fun hasStableIds() = true

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?, parent: ViewGroup?): View {
        val view = (convertView ?: LayoutInflater
                .from(parent!!.context)
                .inflate(
                        R.layout.item_checked_text,
                        parent,
                        false
                ))
                .let {
                    it as CheckedTextView
                }

        val key = groups[groupPosition].key
        val value = groups[groupPosition].value[childPosition]
        view.also {
            it.text = value
            it.contentDescription = value
            // The check mark tint is only set outside the default appearance, with white as the
            // fallback color.
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                it.checkMarkTintList = ColorStateList.valueOf(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE))
            }
        }

        Themer.applyBackground(view, NullNode.instance as JsonNode, ContrastModeColor.Background2)
        Themer.applyTextStyle(null, view as TextView, NullNode.instance as JsonNode, ContrastModeColor.Foreground1)

        view.setOnClickListener { onChildClick?.invoke(key, value) }


        // For example, with `checked` = [("role", ["A"])], child "A" of group "role" is checked
        // and "B" is not.
        val checkedList = checked.firstOrNull { it.key == key }?.value.orEmpty()
        view.isChecked = checkedList.contains(value)

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true
}
