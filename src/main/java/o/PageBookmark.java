/*
 * Represents a bookmark identified by a uuid, optionally tied to a page, with a mutable name, sort
 * key and flag. Equality and hashing use the uuid alone. Ordering prefers sort keys and falls back
 * to page numbers. The name, sort key and flag getters and toString read under the object's own
 * lock.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.tk;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

public class PageBookmark implements Comparable {
    /**
     * The public constructor always sets page, but the package constructor accepts null.
     */
    public final Integer page;
    public boolean flagged = false;
    public Listener listener;
    public String name;
    public final String uuid;
    public Integer sortKey;

    public interface Listener {
        void onChanged();
    }

    public PageBookmark(int page) {
        this.name = null;
        this.page = page;
        // Name and sort key start null, and the uuid comes from uf.v().
        this.uuid = ((tk) uf.v()).a();
    }

    PageBookmark(String uuid, String name, Integer page, Integer sortKey) {
        ik.a((Object) uuid, "uuid");
        this.uuid = uuid;
        this.name = name;
        this.page = page;
        this.sortKey = sortKey;
    }

    public final String getName() {
        String currentName;
        synchronized (this) {
            currentName = this.name;
        }
        return currentName;
    }

    public int compareTo(Object obj) {
        return compareBookmark((PageBookmark) obj);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageBookmark)) {
            return false;
        }
        // Two bookmarks with the same uuid are equal even when their page, name or sort key
        // differ.
        return this.uuid.equals(((PageBookmark) obj).uuid);
    }

    public int hashCode() {
        return this.uuid.hashCode();
    }

    public final boolean isFlagged() {
        synchronized (this) {
            return this.flagged;
        }
    }

    public String toString() {
        String text;
        synchronized (this) {
            text = va.a(va.a(v.a("Bookmark{uuid='"), this.uuid, '\'', ", page=").append(this.page).append(", name='"),
                    this.name, '\'', ", sortKey=").append(this.sortKey).append('}').toString();
        }
        return text;
    }

    public final Integer getSortKey() {
        Integer currentSortKey;
        synchronized (this) {
            currentSortKey = this.sortKey;
        }
        return currentSortKey;
    }

    /**
     * Returns 0 for a null bookmark. When either sort key is null, pages decide the order, and the
     * result is 0 if either page is null. For example, sort keys null and 3 with pages 2 and 5
     * give a negative result.
     */
    private int compareBookmark(PageBookmark bookmark) {
        if (bookmark == null) {
            return 0;
        }
        // Each sort key is read through its own synchronized getter, so the two bookmarks' locks
        // are never held at the same time.
        Integer mySortKey = getSortKey();
        Integer otherSortKey = bookmark.getSortKey();
        if (mySortKey == null || otherSortKey == null) {
            int i = 0;
            if (!(this.page == null || bookmark.page == null)) {
                i = this.page.compareTo(bookmark.page);
            }
            return i;
        }
        // The sort keys decide the order only when both are set, and the pages are then ignored.
        int compareTo = mySortKey.compareTo(otherSortKey);
        return compareTo;
    }
}
