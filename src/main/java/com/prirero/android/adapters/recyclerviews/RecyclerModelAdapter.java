/*
 * Base RecyclerView adapter that keeps rows in its own list and leaves view creation and binding
 * to subclasses. Insert and replace also notify the row just before the change. The theme helpers
 * resolve nav and row directives from the current theme for navDoc.
 */
package com.prirero.android.adapters.recyclerviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerModelAdapter<ND extends RenderableNavDoc, VH extends RecyclerModelAdapter.ViewHolder, I extends RowInfo> extends RecyclerView.Adapter<VH> {
    public static String IMG = "img";
    /**
     * Left null by the no-argument constructor, while the theme methods dereference it, so it must
     * be set before theming.
     */
    protected ND navDoc;
    protected List<I> list = new ArrayList<>();

    public RecyclerModelAdapter() {
    }

    public RecyclerModelAdapter(ND navDoc) {
        this.navDoc = navDoc;
    }

    public int getItemCount() {
        return this.list.size();
    }

    public abstract void onBindViewHolder(VH rowView, int i);

    public abstract VH onCreateViewHolder(ViewGroup viewGroup, int i);

    public void replaceItem(I item, int position) {
        this.list.set(position, item);
        this.notifyItemChanged(position);
        // Also rebinds the row above the changed one.
        this.notifyPreviousItemChanged(position);
    }

    public void addItem(int position, I item) {
        this.list.add(position, item);
        this.notifyItemInserted(position);
        this.notifyPreviousItemChanged(position);
    }

    public void notifyPreviousItemChanged(int index) {
        // Position 0 has no previous row, so nothing extra is notified.
        if(index - 1 >= 0) {
            this.notifyItemChanged(index - 1);
        }
    }

    public I getItem(int position) {
        return this.list.get(position);
    }

    public void setList(List<I> items) {
        // Copies the given items into the adapter's own list and redraws every row.
        this.list.clear();
        this.list.addAll(items);
        this.notifyDataSetChanged();
    }

    protected JsonNode getNavThemeDirectives() {
        return ThemeHelper.getOrCreate().getCurrentTheme().getNav((RenderableNavDoc)this.navDoc);
    }

    protected JsonNode getRowDirectives() {
        // Row directives combine the nav doc's row render type, the nav-level directives and the
        // nav doc's row theme override.
        return ThemeHelper.getOrCreate().getCurrentTheme().getRow(((RenderableNavDoc)this.navDoc).getRowRenderType(), this.getNavThemeDirectives(), ((RenderableNavDoc)this.navDoc).getRowThemeOverride());
    }

    public boolean isEmpty() {
        return this.getItemCount() == 0;
    }

    public int getLastPosition() {
        // Returns -1 for an empty adapter.
        return this.getItemCount() - 1;
    }

    public void themeView(VH viewHolder, I item) {
        JsonNode rowDirectives = this.getRowDirectives();
        // Base theming only paints the row background, with Background3 as the fallback colour.
        Themer.applyBackground(viewHolder.itemView, rowDirectives, ContrastModeColor.Background3);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
