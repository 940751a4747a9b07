/*
 * Chooses one of the static ToolbarGroupPresets lists from the number of inline slots, with an
 * exact case for each of 4, 5 and 6 slots, one shared list for 7 and 8, and an ungrouped list for
 * every other count.
 */
package o;

import android.content.Context;

import java.util.List;

public final class BatchFileHandlerClosure2 extends ToolbarGroupProvider {
    public BatchFileHandlerClosure2(Context context) {
        super(context);
    }

    // Picks the preset that fits the number of inline toolbar slots.
    @Override
    public final List<ToolbarGroup> getGroups(int numEnabledInlineItems, int numItems) {
        if (numEnabledInlineItems == 4) {
            return ToolbarGroupPresets.groupsFor4;
        }
        if (numEnabledInlineItems == 5) {
            return ToolbarGroupPresets.groupsFor5;
        }
        if (numEnabledInlineItems == 6) {
            return ToolbarGroupPresets.groupsFor6;
        }
        // Counts below 4 or from 9 up land here; e.g. 3 or 12 slots give ungroupedItems, while 7
        // and 8 pass through to groupsFor7To8.
        if (numEnabledInlineItems < 7 || numEnabledInlineItems >= 9) {
            return ToolbarGroupPresets.ungroupedItems;
        }
        return ToolbarGroupPresets.groupsFor7To8;
    }
}
