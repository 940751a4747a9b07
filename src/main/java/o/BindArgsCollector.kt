/*
 * Collects values bound to a SQL program into a list by their 1-based index, and its companion
 * turns the event's menu and bottom-bar item maps into typed rows. Every bind call goes through
 * one helper that grows the list as needed, so binds may arrive in any order. The row helpers pick
 * a row class from each map's type key and convert the map with the shared Jackson mapper.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory

class BindArgsCollector : SqlProgram {
   /**
    * Position i holds the value bound at index i+1, and any skipped index stays null.
    */
   val values: MutableList<Any?> = mutableListOf()
   /**
    * The index must be at least 1. For example, binding index 3 on an empty list pads positions 0
    * to 2 with null and then stores the value at position 2. Binding the same index again
    * overwrites it.
    */
   private fun bindValue(index: Int, value: Any?) {
      val indexAsArrayIndex = index - 1
      if (indexAsArrayIndex >= values.size) {
         // Pad with nulls so the 1-based bind index becomes a valid list position
         for (i in values.size..indexAsArrayIndex) {
            values.add(null)
         }
      }

      values[indexAsArrayIndex] = value
   }

   override fun bindBlob(index: Int, value: ByteArray?) {
      bindValue(index, value)
   }

   override fun bindDouble(index: Int, value: Double) {
      bindValue(index, value)
   }

   override fun bindLong(index: Int, value: Long) {
      bindValue(index, value)
   }

   override fun bindNull(index: Int) {
      bindValue(index,null)
   }

   override fun bindString(index: Int, value: String?) {
      bindValue(index, value)
   }

   override fun close() {
   }

   companion object {
      fun menuRows(mapper: EventProvider): List<Row>? {
         // Returns null when there is no initialized event or no items entry. A non-list entry
         // gives an empty list, and maps with an unknown type are dropped.
         val items = mapper.takeIf { it.isEventInitialized() }?.event?.menuItems?.get("items") ?: return null
         return (items as? List<Map<String, Any?>>)?.mapNotNull(::toRow) ?: emptyList()
      }

      fun bottomBarRows(mapper: EventProvider): List<Row>? {
         val items = mapper.takeIf { it.isEventInitialized() }?.event?.bottomBarItems?.get("items") ?: return null
         return (items as? List<Map<String, Any?>>)?.mapNotNull(::toRow) ?: emptyList()
      }

      /**
       * An unknown or missing type gives null, which the callers' mapNotNull removes.
       */
      private fun toRow(map: Map<String, Any?>): Row? {
         return when (map["type"]) {
            "tab_bar_item" ->
               ObjectMapperFactory.getObjectMapper().convertValue(
                  map, object : TypeReference<TabBarItemRow>() {}
               )

            "profile" ->
               ObjectMapperFactory.getObjectMapper().convertValue(
                  map, object : TypeReference<ProfileRow>() {}
               )

            "header" ->
               ObjectMapperFactory.getObjectMapper().convertValue(
                  map, object : TypeReference<HeaderRow>() {}
               )

            "item" ->
               ObjectMapperFactory.getObjectMapper().convertValue(
                  map, object : TypeReference<ItemRow>() {}
               )

            "sync" ->
               ObjectMapperFactory.getObjectMapper().convertValue(
                  map, object : TypeReference<SyncRow>() {}
               )

            else -> null
         }
      }
   }
}
