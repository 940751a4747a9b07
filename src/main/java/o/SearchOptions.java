/*
 * Holds search settings: snippet length and threshold, an ellipsis flag, ranges, a match-all flag
 * and compare options. The nested Builder exposes public, mutable defaults, including a result
 * limit chosen from the current context.
 */
package o;

import android.content.Context;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.search.CompareOptions;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * A set of options for searching.
 */
public final class SearchOptions {

    public final int snippetLengthThreshold;

    public final int snippetLength;

    public final boolean appendEllipsis;

    public final List<Range> ranges;

    public final boolean matchAll;

    /**
     * Defines the options used by searching algorithm.
     */
    public final EnumSet<CompareOptions> options;

    /**
     * Delegates every argument except the trailing byte to the private constructor, passing the
     * raw List and EnumSet on as they are.
     */
    public SearchOptions(int snippetLength, int snippetLengthThreshold, boolean appendEllipsis, List ranges, boolean matchAll, EnumSet options, byte b) {
        this(snippetLength, snippetLengthThreshold, appendEllipsis, ranges, matchAll, options);
    }


    /**
     * Stores the list and enum set references as given, so later changes the caller makes to them
     * show through these final fields.
     */
    private SearchOptions(int snippetLength, int snippetLengthThreshold, boolean appendEllipsis, List<Range> ranges, boolean matchAll, EnumSet<CompareOptions> options) {
        this.snippetLength = snippetLength;
        this.snippetLengthThreshold = snippetLengthThreshold;
        this.appendEllipsis = appendEllipsis;
        this.ranges = ranges;
        this.matchAll = matchAll;
        this.options = options;
    }

    public static final class Builder {
        public int snippetLength = 80;
        public int maxResults;
        public List<Range> ranges = new ArrayList<>();
        public boolean wholeWord = false;
        public boolean matchAll = true;
        /**
         * The reference is final, but the set can still be changed in place; it starts with
         * case-insensitive, diacritic-insensitive and smart search.
         */
        public final EnumSet<CompareOptions> options = EnumSet.of(CompareOptions.CASE_INSENSITIVE, CompareOptions.DIACRITIC_INSENSITIVE, CompareOptions.SMART_SEARCH);

        public Builder() {
            Context context = uf.e();
            // 350 applies only when uf.e() returns a non-null context and l6.e(context) is true; a
            // null context gives 500.
            maxResults = context != null && l6.e(context) ? 350 : 500;
        }
    }
}
