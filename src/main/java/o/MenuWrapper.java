/*
 * Converts compat menu items and submenus into platform MenuItem and SubMenu wrappers, caching one
 * wrapper per compat object so repeated lookups return the same instance. Objects that are not
 * compat types pass through unchanged. Both caches are created lazily on first use and build
 * wrappers with the shared context. Subclasses prune them through clearCaches, removeItemsByGroup
 * and removeItemById.
 */
package o;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
   public Context context;
   private KeyValueArrayMap<CompatMenuItem, MenuItem> menuItems;
   private KeyValueArrayMap<CompatSubMenu, SubMenu> subMenus;

   public MenuWrapper() {
   }

   public MenuWrapper(Context context) {
      this.context = context;
   }

   public final MenuItem getMenuItemWrapper(MenuItem item) {
      MenuItem wrapper;
      if (item instanceof CompatMenuItem) {
         CompatMenuItem supportItem = (CompatMenuItem)item;
         if (this.menuItems == null) {
            this.menuItems = new KeyValueArrayMap<>();
         }

         // The lookup is keyed by the original item. On a miss, a wrapper is built with the
         // current context and stored for later calls.
         MenuItem cached = this.menuItems.get(item);
         wrapper = cached;
         if (cached == null) {
            wrapper = new MenuItemWrapper(this.context, supportItem);
            this.menuItems.put(supportItem, wrapper);
         }
      } else {
         wrapper = item;
      }

      return wrapper;
   }

   public final SubMenu getSubMenuWrapper(SubMenu menu) {
      CompatSubMenu supportMenu;
      if (menu instanceof CompatSubMenu) {
         supportMenu = (CompatSubMenu)menu;
         if (this.subMenus == null) {
            this.subMenus = new KeyValueArrayMap<>();
         }

         SubMenu cached = this.subMenus.get(supportMenu);
         SubMenu wrapper = cached;
         if (cached == null) {
            wrapper = new SubMenuWrapper(this.context, supportMenu);
            this.subMenus.put(supportMenu, wrapper);
         }

         return wrapper;
      } else {
         return menu;
      }
   }

   /**
    * Empties the maps but keeps them allocated, so later lookups reuse them.
    */
   protected final void clearCaches() {
      if (this.menuItems != null) {
         this.menuItems.clear();
      }

      if (this.subMenus != null) {
         this.subMenus.clear();
      }

   }

   protected final void removeItemsByGroup(int groupId) {
      if (this.menuItems != null) {
         int index = 0;

         while(true) {
            // removeAt shifts later entries down by one, so the index is stepped back to recheck
            // the same slot. For example, removing index 2 of 5 entries leaves 4, and index 2 is
            // examined again.
            while(index < this.menuItems.size()) {
               // keys sit at the even positions of the backing array
               if (((CompatMenuItem)this.menuItems.keyValues[index << 1]).getGroupId() == groupId) {
                  this.menuItems.removeAt(index);
                  --index;
               }

               ++index;
            }

            return;
         }
      }
   }

   protected final void removeItemById(int itemId) {
      if (this.menuItems != null) {
         int index = 0;

         // Returns after the first match, so only one cached item with this id is dropped even if
         // several share it.
         while(index < this.menuItems.size()) {
            if (((CompatMenuItem)this.menuItems.keyValues[index << 1]).getItemId() == itemId) {
               this.menuItems.removeAt(index);
               return;
            }

            ++index;
         }
      }

   }
}
