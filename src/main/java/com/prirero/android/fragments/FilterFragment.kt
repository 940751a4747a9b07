/*
 * Shows a FiltersDocument from the arguments as an expandable list: the groups are the available
 * filters and the children are their choice names. Selections live in the document's
 * selectedFilterChoices, a map from group position to the set of chosen child positions. Each tap
 * toggles one choice, redraws the list, and writes the whole document to the previous back-stack
 * entry's saved state.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FilterExpandableListRowBinding
import com.prirero.android.databinding.FragmentFilterBinding
import com.prirero.android.models.FiltersDocument
import o.ClearSelectionClickListener
import o.Localizer

/**
 * The filters of a filterable nav: one group per filter with its choices. Each change is handed
 * back to the list's back-stack entry under [FilterableNavFragment.FILTERS_KEY].
 */
class FilterFragment : Fragment() {
    private lateinit var filters: FiltersDocument

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing filters argument gives an empty FiltersDocument, so the list shows no groups.
        filters = requireArguments().getSerializable(ARG_FILTERS) as FiltersDocument? ?: FiltersDocument()
        val binding = FragmentFilterBinding.inflate(inflater, container, false)
        // The spinner is hidden at once, because the filters arrive ready in the arguments.
        binding.loadingProgressBar.visibility = View.GONE
        val adapter = ChoicesAdapter()
        binding.filtersList.setAdapter(adapter)
        // The adapter is set first because expandGroup works on its groups; every filter not
        // marked collapsed starts open.
        filters.availableFilters.forEachIndexed { index, filter ->
            if (!filter.isCollapsed) binding.filtersList.expandGroup(index)
        }
        binding.filtersList.setOnChildClickListener { _, _, group, child, _ ->
            val chosen = filters.selectedFilterChoices.getOrPut(group) { HashSet() }
            // Toggles by position, because remove returns false when the child was not chosen and
            // the child is then added. For example, tapping child 2 of group 0 twice leaves group
            // 0 with an empty set, not with no entry.
            if (!chosen.remove(child)) chosen.add(child)
            adapter.notifyDataSetChanged()
            // With no previous entry nothing is sent. Otherwise the same document object, holding
            // every group's choices, is set again on each tap.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(FilterableNavFragment.FILTERS_KEY, filters)
            // Returning true marks the click as handled.
            true
        }
        return binding.root
    }

    /**
     * Reads filters directly, so it may only be used after onCreateView has set them.
     */
    internal inner class ChoicesAdapter : BaseExpandableListAdapter() {
        /** The chosen choices of each group, by group position. */
        val selectedItems get() = filters.selectedFilterChoices

        override fun getGroupCount(): Int = filters.availableFilters.size

        /**
         * choicesName gives both the count and the labels, so a child's position is its index in
         * that list.
         */
        override fun getChildrenCount(group: Int): Int = filters.availableFilters[group].choicesName.size

        override fun getGroup(group: Int): Any = filters.availableFilters[group]

        override fun getChild(group: Int, child: Int): Any = filters.availableFilters[group].choicesName[child]

        /**
         * Ids are the positions themselves, so with hasStableIds true they stay stable only while
         * the filter list keeps its order.
         */
        override fun getGroupId(group: Int): Long = group.toLong()

        override fun getChildId(group: Int, child: Int): Long = child.toLong()

        override fun hasStableIds(): Boolean = true

        override fun isChildSelectable(group: Int, child: Int): Boolean = true

        override fun getGroupView(group: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
            // Inflates a new row on every call.
            val row = FilterExpandableListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            row.headerLabel.text = filters.availableFilters[group].title
            row.labelClear.text = Localizer.translate("filters.clear")
            row.clearGroupContainer.setOnClickListener(ClearSelectionClickListener(this, group))
            return row.root
        }

        override fun getChildView(group: Int, child: Int, isLast: Boolean, convertView: View?, parent: ViewGroup): View {
            // Reuses a CheckedTextView passed as convertView; otherwise it inflates the platform's
            // multiple-choice row.
            val view = convertView as? CheckedTextView ?: LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
            view.text = filters.availableFilters[group].choicesName[child]
            // A group with no entry in the map shows every choice unchecked.
            view.isChecked = filters.selectedFilterChoices[group]?.contains(child) == true
            return view
        }
    }

    companion object {
        private const val ARG_NAV_ID = "nav_id"
        private const val ARG_FILTERS = "filters"

        /**
         * Either value may be null; a null filters value reads back in onCreateView as an empty
         * document.
         */
        @JvmStatic
        fun filterArgs(navDocId: String?, filters: FiltersDocument?): Bundle =
            bundleOf(ARG_NAV_ID to navDocId, ARG_FILTERS to filters)
    }
}
