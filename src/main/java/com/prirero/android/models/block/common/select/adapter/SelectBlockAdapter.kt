/*
 * Lists SelectableContent items in the select block's bottom sheet, with one inflated row per item
 * showing an optional icon and a title. Binding a row loads or hides its icon and sets the title.
 * It applies contrast colours when the helper has an appearance, and installs a click handler that
 * passes the row's item to SelectBlockCreator's listener. The list is fixed at construction and
 * nothing here changes it or notifies the RecyclerView.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent
import app.ImageLoader

internal class SelectBlockAdapter(
    private val selectableItemList: List<SelectableContent>,
    private val selectableBlockItemListener: SelectBlockCreator.SelectBlockItemListener,
    private val contrastModeHelper: ContrastModeHelper
) : RecyclerView.Adapter<SelectBlockAdapter.SelectBlockItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlockItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.selectable_item_row, parent, false)
        return SelectBlockItemViewHolder(v)
    }

    override fun getItemCount(): Int = selectableItemList.size

    /**
     * All four steps run on every bind, so a recycled row has its icon visibility, text and click
     * target reset for the new item.
     */
    override fun onBindViewHolder(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        with(selectableItemList[position]) {
            loadOrHideImage(iconUrl, selectBlockItemViewHolder.selectableBlockImageView)
            loadText(title, selectBlockItemViewHolder.selectableBlockTextView)
            themeForContrastMode(selectBlockItemViewHolder)
            setOnClickListener(selectBlockItemViewHolder, position)
        }
    }

    /**
     * When the helper has no appearance it returns early, and the row keeps the colours from its
     * layout.
     */
    private fun themeForContrastMode(viewHolder: SelectBlockItemViewHolder) {
        if (!contrastModeHelper.hasAppearance) return
        viewHolder.itemView.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3))
        viewHolder.selectableBlockImageView
            .imageTintList = ColorStateList.valueOf(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
        viewHolder.selectableBlockTextView
            .setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
    }

    /**
     * An empty URL hides the icon entirely (GONE, so it takes no space). Any other value shows the
     * view and hands loading to ImageLoader.
     */
    fun loadOrHideImage(imageUri: String, imageView: ImageView) {
        if (imageUri.isEmpty()) {
            imageView.visibility = View.GONE
        } else {
            // A recycled row may have been hidden for an item without an icon
            imageView.visibility = View.VISIBLE
            ImageLoader.load(imageUri, imageView)
        }
    }

    fun loadText(label: String, textView: TextView) {
        textView.text = label
    }

    /**
     * The item is looked up once at bind time and captured, so a click reports the item that was
     * last bound to this row. Rebinding replaces the earlier listener.
     */
    fun setOnClickListener(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        val selectableItem = selectableItemList[position]
        selectBlockItemViewHolder.itemView.setOnClickListener {
            selectableBlockItemListener.onSelectBlockItemSelected(selectableItem)
        }
    }

    /**
     * The non-null assertions throw when the row is created if selectable_item_row lacks either
     * view.
     */
    internal class SelectBlockItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectableBlockImageView = itemView.findViewById<ImageView>(R.id.selectableBlockImageView)!!
        val selectableBlockTextView = itemView.findViewById<TextView>(R.id.selectableBlockTextView)!!
    }

}
