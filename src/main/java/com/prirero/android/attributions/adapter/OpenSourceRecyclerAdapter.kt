/*
 * Shows a list of ComponentLicense entries in a RecyclerView, one row per entry, with the
 * component's project name as the row title. Tapping a row sends that entry's Component and
 * position to the optional listener. Nothing happens on a tap when the listener is null.
 */
package com.prirero.android.attributions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.datadog.android.R
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

class OpenSourceRecyclerAdapter(val items: List<ComponentLicense>, val openSourceAdapterListener: OpenSourceAdapterListener?) : RecyclerView.Adapter<OpenSourceRecyclerAdapter.OpenSourceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenSourceViewHolder {
        return OpenSourceViewHolder(LayoutInflater.from(parent.context).inflate(2131624378, parent, false))
    }

    override fun onBindViewHolder(openSourceViewHolder: OpenSourceViewHolder, position: Int) {

        openSourceViewHolder.title.text = items[position].component.projectName

        // The click handler is set again on every bind, so a reused row reports the entry it was
        // last bound to.
        openSourceViewHolder.itemView.setOnClickListener {
            openSourceAdapterListener?.onClick(items[position].component, position)
        }
    }

    /**
     * The row count follows items directly, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = items.size
    inner class OpenSourceViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
    }

    /**
     * Gets the tapped entry's Component, not its license, and the position captured at bind time.
     */
    interface OpenSourceAdapterListener {
        fun onClick(item: Component, position: Int)
    }
}
