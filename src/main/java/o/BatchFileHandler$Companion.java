/*
 * Maps how many toolbar items fit inline to one of the fixed group lists built in
 * BatchFileHandler$MetaTooBigException, and returns those shared static lists directly.
 * isSupported returns true with no checks.
 */
package o;

import android.content.Context;

import java.util.List;

public final class BatchFileHandler$Companion extends ToolbarGroupProvider {
    public BatchFileHandler$Companion(Context context) {
        super(context);
    }

    // Picks the preset that fits the number of inline toolbar slots.
    @Override
    public final List<ToolbarGroup> getGroups(int numEnabledInlineItems, int numItems) {
        if (numEnabledInlineItems == 4) {
            return BatchFileHandler$MetaTooBigException.standardGroups;
        }
        if (numEnabledInlineItems == 5) {
            return BatchFileHandler$MetaTooBigException.compactGroups;
        }
        if (numEnabledInlineItems >= 6 && numEnabledInlineItems < 8) {
            return BatchFileHandler$MetaTooBigException.tabletGroups;
        }
        if (numEnabledInlineItems >= 8 && numEnabledInlineItems < 10) {
            return BatchFileHandler$MetaTooBigException.phoneGroups;
        }
        // Only counts below 4 or from 10 up get here: below 4, or once the slot count reaches
        // numItems, every tool stands alone in allItems; e.g. 12 slots with 26 items gives
        // largeGroups, while 26 slots gives allItems.
        if (numEnabledInlineItems < 10 || numEnabledInlineItems >= numItems) {
            return BatchFileHandler$MetaTooBigException.allItems;
        }
        return BatchFileHandler$MetaTooBigException.largeGroups;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
