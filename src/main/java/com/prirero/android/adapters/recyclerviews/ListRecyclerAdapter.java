/*
 * Keeps the doc and a list of row infos, and leaves building and binding each row to the row
 * inflater the doc supplies. Item count and binding both read getVisibleList, so a subclass that
 * overrides it to hide rows changes both together. addAll and clear change the backing list
 * without notifying RecyclerView, so callers must call a notify method afterwards.
 */
package com.prirero.android.adapters.recyclerviews;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.ArrayList;
import java.util.List;

import o.RowInflater;

/**
 * Shows a renderable nav doc's rows through the doc's row inflater; subclasses choose which of
 * the rows are visible.
 */
public class ListRecyclerAdapter<ND extends RenderableNavDoc, VH extends RowInflater.RowHolder, I extends BaseRowInfo>
        extends RecyclerView.Adapter<VH> {
    protected ND navDoc;
    /**
     * Backing list of every row; getVisibleList returns this same instance unless a subclass
     * overrides it.
     */
    protected List<I> list = new ArrayList<>();
    private RowInflater<VH, I> inflater;

    public ListRecyclerAdapter(ND navDoc) {
        this.navDoc = navDoc;
    }

    public ND getNavDoc() {
        return navDoc;
    }

    protected JsonNode getNavThemeDirectives() {
        return ThemeHelper.getOrCreate().getCurrentTheme().getNav(navDoc);
    }

    public List<I> getVisibleList() {
        return list;
    }

    public void addAll(List<I> items) {
        list.addAll(items);
    }

    public void clear() {
        list.clear();
    }

    @Override
    public int getItemCount() {
        return getVisibleList().size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the layout from inflateRow, wrapped into a holder
        // by createHolder.
        return inflater().createHolder(inflater().inflateRow(parent));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position indexes the visible list, the same list getItemCount measures.
        inflater().bind(holder, getVisibleList().get(position));
    }

    @SuppressWarnings("unchecked")
    private RowInflater<VH, I> inflater() {
        if (inflater == null) {
            // Fetched on first use, not in the constructor, then reused; the unchecked cast
            // assumes the doc's inflater handles VH and I.
            inflater = (RowInflater<VH, I>) navDoc.getInflater();
        }
        return inflater;
    }
}
