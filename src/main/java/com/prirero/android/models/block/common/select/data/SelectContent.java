/*
 * A select block's content: a placeholder, the title of the option list, and the options
 * themselves. The list starts empty, so a payload without "items" still gives a non-null list, and
 * getItems hands out that live list, not a copy. Equality compares the lists element by element in
 * order, so the same options in another order make two contents unequal.
 */
package com.prirero.android.models.block.common.select.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("placeholder")
    private String placeHolder;

    @JsonProperty("list_title")
    private String listTitle;

    @JsonProperty("items")
    private List<SelectableContent> items = new ArrayList<>();

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getListTitle() {
        return listTitle;
    }

    public List<SelectableContent> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        SelectContent that = (SelectContent) o;
        return Objects.equals(placeHolder, that.placeHolder) && Objects.equals(listTitle, that.listTitle)
                && Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), placeHolder, listTitle, items);
    }
}
