/*
 * Groups list rows into titled sections for a RecyclerView with sticky headers, and lets the list
 * be narrowed to one section. addAll and refreshList clear the groups map and rebuild filteredList
 * through buildGroupHeaders. That method fills groups (section key to rows) and sections (start
 * position to key). Header ids, header text and section titles are looked up in sections with
 * floorKey, so they reflect the last rebuild. filterByHeader and resetFilterByHeader reuse the
 * stored groups without regrouping.
 */
package com.prirero.android.adapters.recyclerviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.DecoratedNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import shared.GroupKeyResolver;
import shared.SectionTitleProvider;
import shared.StickyHeaderAdapter;

public class GroupedListRecyclerAdapter extends FilterableListRecyclerAdapter<DecoratedNavDoc> implements StickyHeaderAdapter<GroupedListRecyclerAdapter.HeaderHolder>, SectionTitleProvider {
    /**
     * Maps the position where each section starts to its title, so floorKey on any position finds
     * the section that contains it.
     */
    private TreeMap<Integer, String> sections = new TreeMap();
    /**
     * Section key to its rows, in the order keys were first met, which is also the order the
     * sections are laid out.
     */
    private LinkedHashMap<String, ArrayList<BaseRowInfo>> groups = new LinkedHashMap();
    /**
     * Set while filterByHeader shows a single section, so no sticky header id is reported.
     */
    private boolean disableHeaderSections;

    public GroupedListRecyclerAdapter(DecoratedNavDoc navDoc) {
        super(navDoc);
    }

    public long getHeaderId(int position) {
        // Rows of one section share the section's start position as their id. For example, with
        // sections {0:A, 2:B}, positions 0 and 1 give 0 and position 2 gives 2.
        return this.disableHeaderSections ? -1L : (long)(Integer)this.sections.floorKey(position);
    }

    public GroupedListRecyclerAdapter.HeaderHolder onCreateHeaderViewHolder(ViewGroup group) {
        View view = LayoutInflater.from(group.getContext()).inflate(2131624116, group, false);
        return new GroupedListRecyclerAdapter.HeaderHolder(view);
    }

    public void onBindHeaderViewHolder(GroupedListRecyclerAdapter.HeaderHolder holder, int position) {
        holder.header.setText(this.getHeaderString(position));
        this.themeHeaderView(holder);
    }

    private String getHeaderString(int position) {
        Integer sectionStart = (Integer)this.sections.floorKey(position);
        // Falls back to the empty string when no section starts at or before the position.
        return sectionStart != null && this.sections.get(sectionStart) != null ? (String)this.sections.get(sectionStart) : "";
    }

    private void themeHeaderView(GroupedListRecyclerAdapter.HeaderHolder holder) {
        JsonNode listNode = this.getNavThemeDirectives().path("list");
        JsonNode headerViewNode = listNode.path("header_view");
        Themer.applyTextStyle("title", holder.header, headerViewNode, ContrastModeColor.Foreground1);
        // When header_view is a JSON object, border_color is removed from that theme node itself,
        // after the text style has used it.
        if (headerViewNode instanceof ObjectNode) {
            ((ObjectNode)headerViewNode).remove("border_color");
        }

        Themer.applyBackground("header_view", holder.itemView, listNode, ContrastModeColor.Background2);
    }

    public void addAll(List<BaseRowInfo> items) {
        super.addAll(items);
        this.groups.clear();
        // Regroups the rows from getVisibleList rather than the argument. The map is cleared first
        // because buildGroupHeaders only appends to it.
        this.filteredList = this.buildGroupHeaders(this.getVisibleList());
    }

    protected void refreshList(List<BaseRowInfo> items) {
        super.refreshList(items);
        this.groups.clear();
        this.filteredList = this.buildGroupHeaders(items);
    }

    // Groups the rows by their index key and records the first position of each section.
    private List<BaseRowInfo> buildGroupHeaders(List<BaseRowInfo> allItems) {
        // Plain decoration skips grouping: rows are returned in their given order and sections is
        // not touched.
        NavFragment.DecorationType decorationType = this.getNavDoc().getDecorationType();
        boolean isDecorated = decorationType != NavFragment.DecorationType.PlainDecoration;
        int position = 0;
        String indexKey = this.getNavDoc().getIndexKey();
        List groupedItems = new ArrayList();
        if (isDecorated) {
            Iterator startingPosition = allItems.iterator();

            while(startingPosition.hasNext()) {
                RowInfo group = (RowInfo)startingPosition.next();
                String item = GroupKeyResolver.buildKey(indexKey, ((BaseRowInfo)group).indexValue);
                // Rows with equal keys join one group even when not adjacent; keys A, B, A give
                // A:[r1, r3] and B:[r2].
                if (this.groups.containsKey(item)) {
                    ((ArrayList)this.groups.get(item)).add(group);
                } else {
                    ArrayList group1 = new ArrayList();
                    group1.add(group);
                    this.groups.put(item, group1);
                }
            }

            // Each key's start is the running row count; for the groups above, sections becomes
            // {0:A, 2:B} and the result is r1, r3, r2.
            this.sections.clear();
            startingPosition = this.groups.keySet().iterator();

            while(startingPosition.hasNext()) {
                String key = (String)startingPosition.next();
                this.sections.put(position, key);
                position += ((ArrayList)this.groups.get(key)).size();
                groupedItems.addAll(this.groups.get(key));
            }
        } else {
            groupedItems.addAll(allItems);
        }

        return groupedItems;
    }

    public String getSectionTitle(int position) {
        return this.getHeaderString(position);
    }

    public Set<String> getSections() {
        return this.groups.keySet();
    }

    public void filterByHeader(String header) {
        // An unknown header leaves the list unchanged; otherwise only that group's rows are shown
        // and headers are switched off.
        if (this.groups.get(header) != null) {
            this.disableHeaderSections = true;
            this.clear();
            this.filteredList.addAll(this.groups.get(header));
            this.notifyDataSetChanged();
        }
    }

    public void resetFilterByHeader() {
        this.disableHeaderSections = false;
        this.clear();
        // Refills in the same group order buildGroupHeaders produced, so sections match positions
        // again.
        Iterator startIndex = this.groups.keySet().iterator();

        while(startIndex.hasNext()) {
            String key = (String)startIndex.next();
            this.filteredList.addAll(this.groups.get(key));
        }

        this.notifyDataSetChanged();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The root of the inflated header layout must be a TextView, because it is cast here.
            this.header = (TextView)itemView;
        }
    }
}
