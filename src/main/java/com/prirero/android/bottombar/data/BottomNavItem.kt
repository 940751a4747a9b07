/*
 * Describes one bottom navigation tab parsed from JSON and keeps its badge count up to date.
 * initBadge turns the badge JSON into a DataSource and builds a SourceLoader for it. It loads the
 * badge once, then registers a local broadcast receiver that reloads it whenever the source's
 * reload triggers fire. Each loaded value goes to the listener together with the item's position.
 */
package com.prirero.android.bottombar.data

import android.graphics.drawable.Drawable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.AppComponents
import o.AppContextHolder
import o.AppReloadFilter

data class BottomNavItem(
        @get:JvmName("getId")
        @param:JsonProperty("_id")
        val id: String = "",
        @get:JvmName("getTitle")
        @param:JsonProperty("title")
        val title: String = "",
        @get:JvmName("getImgUrl")
        @param:JsonProperty("img")
        val imgUrl: String = "",
        @get:JvmName("getBadgeNode")
        @param:JsonProperty("badge")
        val badgeNode: JsonNode? = null,
        @get:JvmName("getActions")
        @param:JsonProperty("actions")
        val actions: List<Map<String, Any>> = ArrayList()
) : Serializable {

    @Transient private var drawable: Drawable? = null

    /**
     * Sent to the listener with every badge value, so set it before initBadge to report the right
     * tab.
     */
    var position: Int = 0
    var ds: DataSource? = null

    fun getDrawable(): Drawable? = drawable

    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
    }

    @Transient private var listener: OnBottomNavigationItemReload? = null

    /**
     * Runs the same asynchronous load as the first fill, on each broadcast matching this item's
     * reload triggers.
     */
    @Transient private val badgesReceiver: SimpleAppReloadReceiver = object : SimpleAppReloadReceiver() {
        override fun onReloadTriggered() {
            updateBadgeFromDs()
        }
    }

    private fun registerItemReload(triggers: ReloadTriggers) {
        LocalBroadcastManager.getInstance(AppContextHolder.context)
                .registerReceiver(badgesReceiver,
                        AppReloadFilter(triggers))
    }

    fun unregisterItemReload() {
        LocalBroadcastManager.getInstance(AppContextHolder.context)
                .unregisterReceiver(badgesReceiver)
    }

    fun initBadge(listener: OnBottomNavigationItemReload) {
        // Without badge configuration no listener, loader or receiver is set up.
        badgeNode ?: return
        if (badgeNode.get("") == null) {
            return
        }
        this.listener = listener

        // A null conversion result leaves the listener stored but no loader or receiver created.
        val ds = ObjectMapperFactory.getObjectMapper().convertValue(badgeNode.path(""), DataSource::class.java)
        this.ds = ds
        ds ?: return

        sourceLoader = SourceLoader.forDataSource(ds, id)

        // The loader must be assigned first, otherwise the coroutine finds no loader and returns
        // without loading.
        updateBadgeFromDs()
        registerItemReload(ds.reloadTriggers)
    }

    // Loads the badge from the data source and forwards the first value to the listener
    private fun updateBadgeFromDs() {
        AppComponents.scope.launch {
            val sourceLoader = sourceLoader ?: return@launch
            // Only the first emitted value is used; an empty flow means the listener is not
            // called.
            val badge = sourceLoader.load<Badge>(false).firstOrNull() ?: return@launch
            listener?.reloadBadge(position, badge.badge, badge.displayEmptyBadge)
        }
    }

    //region SourceLoader

    @Transient private var sourceLoader: SourceLoader? = null

    //endregion

    companion object {
        private const val serialVersionUID = 8035436846343222708L
    }

    /**
     * Receives badge updates for the item at a given position.
     */
    interface OnBottomNavigationItemReload {
        /**
         * value and displayEmptyBadge carry the loaded Badge's fields unchanged.
         */
        fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean)
    }
}
