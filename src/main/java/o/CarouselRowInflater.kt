/*
 * Binds a carousel row by loading its data source once on an app-wide coroutine scope, rendering
 * image URLs through the row's "images" mustache template and turning each image id into an
 * ordered entry. Each entry with a URL becomes an ImageView in the ViewFlipper. Entries that also
 * have tap values send one local broadcast per nav event spec when tapped, with each target
 * rendered from those values. ClickRunnable is separate: it hands a stored item to a handler's
 * listener when run.
 */
package o

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Carousel row.
 *
 * Shows the row's images in a ViewFlipper. The loaded data provides:
 *  - images - the list of image ids shown in the carousel; the image
 *      urls are rendered from the "images" mustache template.
 *  - on_tap - an optional list of render values, one per image; tapping
 *      an image renders the row's nav events with them and broadcasts
 *      the resulting targets.
 */
@Deprecated("")
class CarouselRowInflater : RowInflater<RowInflater.RowHolder, BaseRowInfo>() {
    /**
     * Reassigned from the holder's item view on every bind, so it always points at the most
     * recently bound row.
     */
    internal var viewFlipper: ViewFlipper? = null
    /**
     * Insertion order is kept, so the flipper's image order follows the order in which each id
     * first appears.
     */
    internal val entries: MutableMap<String, Entry> = LinkedHashMap()

    /**
     * An entry is stored only when it has a url, while tapMap may remain null, in which case the
     * image gets no click listener.
     */
    inner class Entry {
        var url: String? = null
        var tapMap: Map<String, Any>? = null
    }

    override fun bind(holder: RowInflater.RowHolder?, rowInfo: BaseRowInfo?) {
        super.bind(holder, rowInfo)
        viewFlipper = holder!!.itemView as ViewFlipper
        // Both the entries and the child views are reset before the load, so a rebind starts from
        // an empty carousel instead of appending to the previous images.
        entries.clear()
        viewFlipper!!.removeAllViews()
        AppComponents.scope.launch {
            val doc: NavDoc = renderableDoc!!
            val loader: SourceLoader = doc.sourceLoader ?: return@launch
            val dataFlow: Flow<List<Map<String, Any?>>> = loader.load(isHome = false)

            // Only the first emission is used; if the flow completes without emitting, result is
            // null and nothing is shown.
            val result = dataFlow.catch(ErrorHandlerLambda()).firstOrNull()
            if (!result.isNullOrEmpty()) {
                // Only the first record of the result is read; an empty list shows no images.
                val data = result[0]
                val mustacheTemplates = renderableDoc!!.mustacheTemplates
                // If "images" is missing or is not a list, this is null and fillEntries adds
                // nothing.
                val images = data["images"] as? List<String>
                val renderValues: RenderValues = rowInfo!!.renderValues
                (renderValues as MutableMap<String, Any?>)["images"] = images
                // The ids must be put into renderValues first, because the template is rendered
                // from those values and is expected to yield a JSON array of url strings.
                val imagesJson = MustacheHelper.render(mustacheTemplates["images"] as String?, rowInfo.renderValues)
                val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
                // For example, ids ["a","b","c"] with urls ["u1","u2"] give entries a→u1 and b→u2,
                // and c is skipped because it has no url.
                fillEntries(images, mapper.readValue(imagesJson, object : TypeReference<List<String>>() {}), data)
                val rowDoc: RenderableNavDoc = renderableDoc!!
                val rowHeight = DisplayUtils.dpToPx((rowDoc as RowNavDoc).rowHeight.toFloat()).toInt()
                // -1 is MATCH_PARENT, so a row height of zero or less makes each image fill the
                // flipper's height.
                val layoutParams = FrameLayout.LayoutParams(-1, if (rowHeight <= 0) -1 else rowHeight)

                for (key in entries.keys) {
                    val carouselEntry = entries[key]!!
                    if (carouselEntry.url != null) {
                        val imageView = ImageView(holder.itemView.context)
                        // These width/wrap params are replaced by the layoutParams passed to
                        // addView below.
                        imageView.layoutParams = FrameLayout.LayoutParams(-1, -2)
                        val sourceUrl = carouselEntry.url
                        viewFlipper
                        loadImage(sourceUrl, imageView, rowInfo, "")
                        viewFlipper!!.addView(imageView, layoutParams)
                        if (carouselEntry.tapMap != null) {
                            // The key is kept as the tag so that the tap reads the entry from the
                            // current map and not from a captured copy; if a later bind has
                            // cleared the map, the lookup gives null and nothing is broadcast.
                            imageView.tag = key
                            imageView.setOnClickListener { clicked ->
                                val tag = clicked.tag!!
                                val tappedKey = tag as String
                                val tapMap = entries[tappedKey]?.tapMap
                                if (tapMap != null) {
                                    val values = RenderValues(tapMap)
                                    val navDoc: NavDoc = renderableDoc!!
                                    // Each nav event spec produces its own broadcast, so a doc
                                    // with three specs sends three intents for one tap.
                                    for (navEventSpec: NavEvent in navDoc.navEventSpecs) {
                                        val target: String = MustacheHelper.render(navEventSpec.target, values)
                                        val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                        intent.putExtra("target", target)
                                        LocalBroadcastManager.getInstance(AppContextHolder.context())
                                            .sendBroadcast(intent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one entry per image id, keyed by that id. A later duplicate id replaces the earlier
     * entry in the map but keeps the first position, so the flipper shows fewer images than ids.
     * Entries are only added here; bind clears them before each new load.
     */
    internal fun fillEntries(images: List<String>?, urlList: List<String>?, data: Map<String, Any?>) {
        if (images != null && urlList != null) {
            // Tap specs are matched to images by index and not by id.
            val onTapSpecs = data["on_tap"] as List<Map<String, Any>>?
            val size = images.size
            for (i in 0 until size) {
                val entry = Entry()
                // A url list shorter than the id list leaves the remaining entries without a url,
                // so those entries are never stored.
                if (i < urlList.size) {
                    entry.url = urlList[i]
                }
                // A shorter on_tap list leaves the trailing images without tap values.
                if (onTapSpecs != null && i < onTapSpecs.size) {
                    entry.tapMap = onTapSpecs[i]
                }
                if (entry.url != null) {
                    entries[images[i]] = entry
                }
            }
        }
    }

    /**
     * Carries a handler and an item so that the listener call can be posted and run later.
     */
    class ClickRunnable : Runnable {
        @JvmField
        var holder: ViewCallbacks.Handler? = null

        @JvmField
        var entry: PendingEvents.Item? = null

        /**
         * This constructor leaves both fields null, and run would then throw on the non-null
         * assertions.
         */
        private constructor()

        constructor(holder: ViewCallbacks.Handler?, entry: PendingEvents.Item?) {
            this.holder = holder
            this.entry = entry
        }

        /**
         * Both fields must be set before this runs; it passes the item to the handler's
         * listener.onResult.
         */
        override fun run() {
            val handler = holder!!
            val item = entry!!
            handler.listener.onResult(item)
        }
    }
}
