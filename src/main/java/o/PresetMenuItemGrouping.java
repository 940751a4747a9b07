/*
 * Narrows a toolbar's menu items to the groups that getGroups returns for a preset, keeping the
 * order of those groups. Each group without child ids keeps one existing item found by id. A group
 * with child ids gathers the children it can find and hangs them under its parent, reusing the
 * existing parent item or building a new one. The filtered list then goes through the base class's
 * own selectMenuItems with the same preset.
 */
package o;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import java.util.ArrayList;
import java.util.List;

public abstract class PresetMenuItemGrouping extends BaseMenuItemGrouping {
    public static final byte[] encodedBytes = {};
    private static int counter;
    private static long decodeKey;
    private static char[] encodedChars;

    protected PresetMenuItemGrouping(Context context) {
        super(context);
    }

    @Override
    public final List<ContextualToolbarMenuItem> selectMenuItems(List<ContextualToolbarMenuItem> originalItems, int preset) {
        // getGroups gets the preset and the count of original items, and the order of the groups
        // it returns becomes the order of the output.
        List<MenuItemGroup> result = getGroups(preset, originalItems.size());
        ArrayList<ContextualToolbarMenuItem> filteredItems = new ArrayList<>(result.size());
        for (MenuItemGroup item : result) {
            ContextualToolbarMenuItem found;
            // A null child-id array marks a plain group, and an id that matches nothing in the
            // originals or their direct sub-items is dropped without error.
            if (item.read == null) {
                found = findMenuItem(originalItems, item.id);
                if (found != null) {
                    filteredItems.add(found);
                }
            } else {
                ArrayList<ContextualToolbarMenuItem> childMenuItems = new ArrayList<>(item.read.length);
                // Child ids that match nothing are skipped, so the submenu holds only the found
                // children, in the group's child-id order.
                for (int child : item.read) {
                    found = findMenuItem(originalItems, child);
                    if (found != null) {
                        childMenuItems.add(found);
                    }
                }

                // When no child is found, the whole group is dropped, even if an item with the
                // parent id exists.
                if (!childMenuItems.isEmpty()) {
                    found = findMenuItem(originalItems, item.id);
                    if (found == null) {
                        // For example, for group id 5 with children [7, 9] where only 9 exists, a
                        // new item with id 5 and submenu [9] is built from item 9's data.
                        ContextualToolbarMenuItem menuItem = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(
                                item.id, childMenuItems.get(0).AudioAttributesImplApi26Parcelizer, read(), childMenuItems, childMenuItems.get(0));
                        menuItem.setOpenSubmenuOnClick(false);
                        filteredItems.add(menuItem);
                    } else {
                        // The existing parent's sub-items are replaced by the found children, and
                        // its own RemoteActionCompatParcelizer value is passed back in; the parent
                        // may itself be a sub-item, since the lookup searches one level down.
                        found.setSubMenuItems(childMenuItems, found.RemoteActionCompatParcelizer);
                        filteredItems.add(found);
                    }
                }
            }
        }

        return super.selectMenuItems(filteredItems, preset);
    }

    // Searches the items and their direct sub-items for the given id.
    private static ContextualToolbarMenuItem findMenuItem(List<ContextualToolbarMenuItem> menuItems, int id) {
        // Each item is checked before its own sub-items and before the next item, so an id nested
        // under an earlier item wins over a later top-level item with the same id.
        for (ContextualToolbarMenuItem m : menuItems) {
            if (m.getId() == id) {
                return m;
            } else if (m.MediaBrowserCompat$ItemReceiver != null) {
                for (ContextualToolbarMenuItem c : m.MediaBrowserCompat$ItemReceiver) {
                    if (c.getId() == id) {
                        return c;
                    }
                }
            }
        }

        // Only one level of sub-items is searched, so ids nested deeper are not found and yield
        // null.
        return null;
    }

    // Decodes a string from the encoded char table into out[0].
    private static void decodeString(int length, int offset, char key, Object[] out) {
        IndexHolder holder = new IndexHolder();
        long[] values = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            values[holder.index] = (char) (int) (encodedChars[holder.index + offset] ^ 0x9db8de84266b9ad2L)
                    ^ holder.index * (0x9db8de84266b9ad2L ^ decodeKey) ^ key;
            holder.index++;
        }
        char[] chars = new char[length];
        holder.index = 0;
        while (holder.index < length) {
            chars[holder.index] = (char) (int) values[holder.index];
            holder.index++;
        }
        out[0] = new String(chars);
    }

    // Decodes a string from the encoded byte table.
    private static String decodeBytes(short start, int count, short base) {
        byte[] source = encodedBytes;
        int position = start + 4;
        int length = count * 4 + 1;
        int value = 101 - base;
        byte[] result = new byte[length];
        int index;
        if (source == null) {
            index = 0;
            value = -position + length;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            position++;
            byte b = source[position];
            index = next;
            value = -b + value;
        }
    }
}
