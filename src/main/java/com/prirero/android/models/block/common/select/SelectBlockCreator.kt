/*
 * Builds a select-style form block that shows placeholder text, and on a tap hides the keyboard
 * and opens a bottom sheet listing the block content's items. A row picked in the sheet comes back
 * through a SelectBlockItemListener, which stores the chosen SelectableContent on the view holder,
 * shows its title in the block and dismisses the sheet. The view holder's stored item supplies the
 * block's input value (its id). It is also written to a Bundle and read back, so a choice survives
 * recreation. bottomSheetDialog is assigned only when a sheet is shown, so the listener's dismiss
 * depends on showBottomListSheet having run first.
 */
package com.prirero.android.models.block.common.select

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.adapter.SelectBlockItemDecoration
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent
import common.KeyboardUtils
import o.ContrastModeHelperProvider

class SelectBlockCreator :
    NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {

    /**
     * Assigned in showBottomListSheet, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    private val contrastModeHelper = ContrastModeHelperProvider.invoke()

    /**
     * The parent setup runs before the placeholder is written, so the view holder exists by the
     * time setupViewHolder reads it.
     */
    override fun setupBlockView() = this.apply {
        super.setupBlockView()
        setupViewHolder()
    }

    fun setupViewHolder() {
        this.viewHolder.selectBlockText.text = getBlockContent().placeHolder
    }

    override fun setupActions() = this.apply {
        setupListeners()
    }

    fun setupListeners() {
        viewHolder.blockView.setOnClickListener {
            onBlockClicked()
        }
    }


    override fun themeBlockView() = this.apply {
        Themer.applyBackground(viewHolder.blockView, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyTextStyle(null, viewHolder.selectBlockText, NullNode.instance, ContrastModeColor.Foreground1)
        Themer.applyBackground(viewHolder.selectBlockDivider, NullNode.instance, ContrastModeColor.Background2)
    }

    /**
     * Title and items are both read from the current block content each time, so the sheet
     * reflects that content when the block is tapped.
     */
    fun onBlockClicked() {
        hideKeyboard()
        showBottomListSheet(getBlockContent().listTitle, getBlockContent().items)
    }

    internal fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(viewHolder.blockView.context, viewHolder.selectBlockText)
    }

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        val context = viewHolder.itemView.context
        if (null != context) {
            // Each tap builds a new dialog and overwrites the field, so a later dismiss acts on
            // the most recent sheet.
            bottomSheetDialog = createBottomSheetDialog(context, title, items, initSelectBlockItemListener())
            bottomSheetDialog.show()
        }
    }

    /**
     * The listener reads bottomSheetDialog only when a row is clicked, which is after
     * showBottomListSheet has assigned the dialog it belongs to.
     */
    fun initSelectBlockItemListener(): SelectBlockItemListener {
        return object : SelectBlockItemListener {
            override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
                viewHolder.selectableContent = selectableContent
                updateBlockText(selectableContent.title)
                bottomSheetDialog.dismiss()
            }
        }
    }

    interface SelectBlockItemListener {
        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }

    /**
     * Only the selected item is saved, under "selectable". restoreFromBundle looks for it inside a
     * nested bundle keyed "blocks_nav_" plus blockInputKey, so whoever stores this bundle must
     * file it under that key.
     */
    override fun getBundleToRestore() = Bundle().apply {
        putParcelable("selectable", viewHolder.selectableContent)
    }

    override fun restoreFromBundle(bundle: Bundle) {
        bundle.getBundle("blocks_nav_$blockInputKey")?.let {
            val selectableContent = it.getParcelable<SelectableContent>("selectable")
            // A missing item or one with an empty id is ignored, which leaves the text already
            // shown and the current selection in place.
            if (selectableContent != null && selectableContent.id.isNotEmpty()) {
                viewHolder.selectableContent = selectableContent
                viewHolder.selectBlockText.text = selectableContent.title
            }
        }
    }

    /**
     * Inflates the sheet layout and swaps the Material sheet container's background for a
     * drawable. The tint is applied only when contrast mode has an appearance. If the window or
     * container is null, styling is skipped and title and items are still filled in.
     */
    fun createBottomSheetDialog(
        context: Context,
        title: String,
        listOfItems: List<SelectableContent>,
        listener: SelectBlockItemListener
    ): BottomSheetDialog {
        return BottomSheetDialog(context).apply {
            setContentView(R.layout.selectable_item_block)
            window
                ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.run {
                    setBackgroundResource(R.drawable.shape_block_select)
                    if (contrastModeHelper.hasAppearance) {
                        backgroundTintList = ColorStateList.valueOf(contrastModeHelper.colorFor(ContrastModeColor.Background3))
                    }
                }
            withTitle(title)
            withItems(listOfItems, listener)
        }
    }

    /**
     * A missing title view is skipped through the safe calls, and the text colour is overridden
     * only when the helper has an appearance.
     */
    fun BottomSheetDialog.withTitle(title: String) = this.apply {
        val titleTextView = findViewById<TextView>(R.id.selectableBlockListTitle)
        titleTextView?.text = title
        titleTextView?.takeIf { contrastModeHelper.hasAppearance }?.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
    }

    fun BottomSheetDialog.withItems(
        selectableItems: List<SelectableContent>,
        selectBlockItemListener: SelectBlockItemListener
    ) = this.apply {
        val recyclerView = findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)

        // The adapter gets its own helper from the provider, separate from the field used for the
        // sheet and title.
        val contrastModeHelper = ContrastModeHelperProvider.invoke()
        val adapter = SelectBlockAdapter(selectableItems, selectBlockItemListener, contrastModeHelper)

        // The RecyclerView is newly inflated with each dialog, so each list carries one
        // decoration.
        recyclerView?.addItemDecoration(SelectBlockItemDecoration(context))
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
    }

    /**
     * The non-null assertions throw at construction if the block layout lacks either view.
     */
    class SelectBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val selectBlockText = blockView.findViewById<TextView>(R.id.selectBlockText)!!
        val selectBlockDivider = blockView.findViewById<View>(R.id.selectBlockDivider)!!

        var selectableContent = SelectableContent()

        /**
         * The form reads only the id, so the title is used just for display.
         */
        override fun getInputValue(): Any? {
            return selectableContent.id
        }
    }
}
