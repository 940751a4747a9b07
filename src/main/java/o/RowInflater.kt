/*
 * Builds rows for a nav document's list and binds them into a vertical layout. setRenderable must
 * run first to store the document and render type; fetchView then loads and binds asynchronously,
 * while rowInfoFor suspends and returns the row info. Both take the first map the document's
 * source loader emits, or a fixed map for the events-list document, and turn it into row info with
 * RowInfoBuilder. bindRows reuses or inflates one child per row, fills it with bind and styles it
 * with applyTheme from the current theme and the render type's contrast colours.
 */
package o

import android.content.Context
import app.ImageLoader
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.infiniti.meetings.R
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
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
import java.util.Locale

abstract class RowInflater<H : RowInflater.RowHolder, I : BaseRowInfo> private constructor(
    contrastModeHelper: ContrastModeHelper
) {

    constructor() : this(ContrastModeProvider.getContrastModeHelper())

    /**
     * The JSON node of the current row, replaced by each fetchView or rowInfoFor call; while it is
     * null, rowNode themes against a missing node instead.
     */
    @JvmField
    var node: JsonNode? = null
    /**
     * Written only by setRenderable; everything else reads it through renderableDoc, which
     * subclasses may override.
     */
    private var renderableNavDoc: RenderableNavDoc? = null
    protected val rowRenderType
        get() = _rowRenderType

    /**
     * Null until setRenderable; inflateRow(parent), and bindRows when it has to inflate a new
     * child, throw while it is null.
     */
    private var _rowRenderType: RowRenderType? = null

    /**
     * Nothing in this class sets it back to false, so after one fetchView or rowInfoFor every
     * later bind on this instance adds a click listener.
     */
    private var _clickable: Boolean = false

    open val renderableDoc: RenderableNavDoc?
        get() = renderableNavDoc

    /**
     * When existing is null a fresh vertical LinearLayout is made; either way the same layout
     * object is returned at once, before any row is bound.
     */
    fun fetchView(node: JsonNode?, existing: ViewGroup? = null): ViewGroup {

        // Reuses the caller's layout when given one so existing child views can be rebound instead
        // of inflated again.
        val layout: ViewGroup = existing ?: createLayout(AppContextHolder.context())
        this.node = node
        // Rows built from here get click listeners; bind skips listeners only when this flag is
        // still false.
        _clickable = true

        // Loading runs on the application scope and outlives this call, so the returned layout is
        // filled in later; if the layout is detached by then, rows are still added to it.
        AppComponents.applicationScope.launch {
            // The document is read when the coroutine runs, not when fetchView was called, so a
            // setRenderable in between decides which document loads; with none the layout is left
            // as it was.
            val doc = this@RowInflater.renderableDoc ?: return@launch
            // The events-list document has no data source; it always shows one fixed row built
            // from these keys.
            if (doc.id == "eventslist") {
                val eventsMap = mapOf(
                    "title" to "section_title.other_events",
                    "img" to "icon.spotman.all-events",
                )
                // The document must have a row info calculator: build returns null without one and
                // the !! then throws inside the coroutine.
                val infoArr: MutableList<I> = mutableListOf(
                    RowInfoBuilder<I>(doc).build(eventsMap)!!
                )
                bindRows(this@RowInflater, layout, infoArr)
                return@launch
            }

            // Without a source loader nothing is bound, and a reused layout keeps its old rows and
            // visibility.
            val loader = doc.sourceLoader ?: return@launch
            val source: Flow<Map<String, Any>> = loader.load(isHome = false)

            // Only the first emitted map is used; for a GET source observing the database, the
            // first distinct stored response ends collection. Errors in the chain are logged and
            // turn into no result, so an empty or failing source binds nothing.
            val rowMap = source.catch(ErrorLoggingLambda()).firstOrNull()
            // A null map leaves the layout untouched, so old rows stay and the visibility is not
            // recomputed.
            if (rowMap != null) {
                val infoArr: MutableList<I> = mutableListOf(
                    RowInfoBuilder<I>(doc).build(rowMap)!!
                )
                bindRows(this@RowInflater, layout, infoArr)
            }
        }

        return layout
    }

    /**
     * Same loading rules as fetchView but suspends and returns the row info instead of binding
     * views. Returns null with no document, no source loader or no data.
     */
    suspend fun rowInfoFor(forNode: JsonNode?): BaseRowInfo? {
        // Sets the same node and click flag as fetchView, so later binds on this instance add
        // listeners too.
        this.node = forNode
        _clickable = true

        val doc = renderableDoc ?: return null

        if (doc.id == "eventslist") {
            val eventsMap = mapOf(
                "title" to "section_title.other_events",
                "img" to "icon.spotman.all-events",
            )
            // The fixed events-list row is returned directly; it is null when the document has no
            // row info calculator.
            return RowInfoBuilder<I>(doc).build(eventsMap)
        }

        val loader = doc.sourceLoader ?: return null
        val source: Flow<Map<String, Any>> = loader.load(isHome = false)

        // Takes only the first emission; any error is logged and yields null, so a failing source
        // returns no row info instead of throwing.
        val rowMap = source.catch(ErrorReportLambda()).firstOrNull()
        return rowMap?.let { RowInfoBuilder<I>(doc).build(it) }
    }

    private fun createLayout(context: Context) =
        LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            layoutParams = params
        }

    /**
     * Inflates the render type's resource, so setRenderable must have run; a null render type
     * throws.
     */
    fun inflateRow(parent: ViewGroup) =
        inflateLayout(rowRenderType!!.resourceId, parent)

    fun inflateRow(parent: ViewGroup, layout: Int) =
        inflateLayout(layout, parent)

    /**
     * Passing the parent with attachToRoot false gives the view the parent's layout params without
     * adding it; bindRows adds new views itself.
     */
    protected open fun inflateLayout(layout: Int, parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    /**
     * Subclasses using their own holder type must override this; the base cast is unchecked and
     * fails only when the holder is used.
     */
    open fun createHolder(rowView: View): H = RowHolder(rowView) as H

    /**
     * holder and info must both be non-null, as the !! on each throws; text, badge, image and
     * click listener are set before the row is made visible.
     */
    open fun bind(holder: H?, info: I?) {
        setText(info!!.title, holder!!.title)
        setText(info.subtitle, holder.subtitle)

        val badgeValue: String? = info.badge
        // A badge of exactly one space makes the badge visible and leaves its current text as it
        // was; rows whose layout has no badge view skip all of this.
        holder.badge?.also { badge ->
            if (badgeValue == " ") {
                badge.visibility = View.VISIBLE
            } else {
                // Blank or missing text counts as no value. Example: " 3.7 " parses to 3.7 and
                // shows "3"; "0" hides the badge.
                val number = badgeValue?.trim { c -> c <= ' ' }?.takeUnless { v -> v.isEmpty() }
                    ?.let { v -> CouchTyper.asFloatOrNull(v) }
                // Fractions are dropped by toInt, so 0.4 shows "0" even though only an exact zero
                // is hidden.
                val formattedNumber = if (number == null || number == 0f) "" else number.toInt().toString()
                if (formattedNumber.isEmpty()) {
                    badge.visibility = View.INVISIBLE
                } else {
                    badge.text = formattedNumber
                    badge.visibility = View.VISIBLE
                }
            }
        }

        // Empty strings count as absent here, so an empty img makes loadImage fall back to the
        // placeholder icon.
        val imgUrl = info.img.takeIf { v -> !v.isNullOrEmpty() }
        val iconUrl = info.placeHolder.takeIf { v -> !v.isNullOrEmpty() }
        loadImage(imgUrl, holder.image, info, iconUrl)

        // setOnClickListener replaces the previous listener and nothing here clears it, so a
        // reused view bound while the flag is false keeps any listener from an earlier bind.
        if (_clickable) {
            val renderValues = info.renderValues
            holder.itemView.apply {
                val viewContext = context
                setOnClickListener {
                    // navigate reads the inflater's document at tap time, so the events sent are
                    // those of the document set then, with this row's captured render values.
                    navigate(this@RowInflater, renderValues, viewContext)
                }
            }
        }

        holder.itemView.visibility = View.VISIBLE
    }

    private fun setText(value: String, view: TextView?) {
        if (view != null) {
            var text = value
            // Empty text or a view allowing no lines is hidden but keeps its space, as INVISIBLE
            // rather than GONE.
            if (!TextUtils.isEmpty(text) && view.maxLines > 0) {
                // Caps text at 150 characters per line. Example: maxLines 2 keeps at most 300
                // characters and ellipsizes the end. Single-line views with maxLines 1 get 150.
                val maxChars = 150 * view.maxLines
                // The positive check matters for a very large maxLines, where the product
                // overflows: Int.MAX_VALUE times 150 wraps to -150, so no cut is made and the
                // whole text is shown.
                if (maxChars > 0 && text.length > maxChars) {
                    text = text.substring(0, maxChars)
                    view.ellipsize = TextUtils.TruncateAt.END
                }
                view.text = text
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
            // Set even when the view is hidden, so accessibility reads the possibly truncated
            // text.
            view.contentDescription = text
        }
    }

    open fun loadImage(imgUrl: String?, image: ImageView?, info: I?, iconUrl: String?) {
        // With neither image nor icon the view is cleared but its visibility is left unchanged.
        if (imgUrl.isNullOrEmpty() && iconUrl.isNullOrEmpty()) {
            image?.setImageBitmap(null)
            return
        }

        // A null image view ends here after the empty check, so nothing is loaded.
        val imageView = image ?: return
        imageView.visibility = View.VISIBLE

        // Views tagged with no_placeholder are shown empty and never load the image.
        if (imageView.getTag(R.id.no_placeholder) != null) {
            imageView.setImageBitmap(null)
            return
        }

        // An empty but non-null imgUrl from a direct caller still wins over iconUrl, because ?:
        // skips only null; bind passes null for empty values.
        ImageLoader.load(
            url = imgUrl ?: iconUrl,
            view = imageView
        )
    }

    open fun applyTheme(holder: H?, info: I?) {
        // rowNode needs the document, so applyTheme throws before setRenderable even though the
        // colour lookup below tolerates a missing render type.
        val node = rowNode()

        // Without a render type the map is empty, so every styling call gets a null colour.
        val styleMap: Map<String, ContrastModeColor> =
            _rowRenderType?.let { RowContrastColors.colorsFor(it) } ?: emptyMap()

        Themer.applyBackground(holder!!.itemView, node, styleMap["background"])

        holder.title?.also { title ->
            Themer.applyTextStyle("title", title, node, styleMap["title"])
        }
        holder.subtitle?.also {
            Themer.applyTextStyle("subtitle", it, node, styleMap["subtitle"])
        }
        holder.badge?.also {
            Themer.applyTextStyle("badge", it, node, styleMap["badge"])
        }
        holder.arrow?.also {
            Themer.applyDisclosure("list_row", it, node)
        }
        holder.image?.also {
            Themer.applyImageView("image_view", it, node)
        }

        holder.divider?.also {
            Themer.applyBackground("title", it, node, styleMap["divider"])
        }
    }

    protected fun nodeOrMissing(): JsonNode {
        return node ?: MissingNode.getInstance()
    }

    /**
     * The theme is read on every call, so applyTheme after a theme change uses the new row styles.
     */
    protected open fun rowNode(): JsonNode {
        // Requires setRenderable to have run first; a null document throws here.
        return themeHelper.currentTheme.getRow(rowRenderType, nodeOrMissing(), renderableDoc!!.rowThemeOverride)
    }

    open class RowHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        /**
         * Views absent from a row layout stay null, and every use checks for that.
         */
        @JvmField var title: TextView? = rowView.findViewById(com.datadog.android.R.id.title)
        @JvmField var subtitle: TextView? = rowView.findViewById(R.id.subtitle)
        @JvmField var image: ImageView? = rowView.findViewById(R.id.image)
        @JvmField var badge: TextView? = rowView.findViewById(R.id.badge)
        @JvmField var arrow: ImageView? = rowView.findViewById(R.id.image_arrow)
        @JvmField var backgroundImage: ImageView? = rowView.findViewById(R.id.backgroundImage)
        @JvmField var backgroundOverlay: View? = rowView.findViewById(R.id.backgroundOverlay)
        @JvmField var divider: View? = rowView.findViewById(R.id.horizontalDivider)
    }

    /**
     * Must run before fetchView, rowInfoFor, applyTheme, the one-argument inflateRow and any row
     * tap, which all read the document or render type stored here.
     */
    fun setRenderable(
        renderable: RenderableNavDoc?,
        rowRenderType: RowRenderType
    ) {
        renderableNavDoc = renderable
        // The document must be set; passing null throws immediately, after the field has already
        // been cleared.
        val navDoc: NavDoc = renderableDoc!!
        // Grid documents use the cell layout, others the row layout; this must happen before the
        // render type is stored so inflation uses the chosen resource.
        if (navDoc.useGridLayout()) rowRenderType.renderCellLayout() else rowRenderType.renderRowLayout()
        _rowRenderType = rowRenderType
    }

    companion object {
        protected const val TAG = "BaseRowInflater"

        private val themeHelper: ThemeHelper = ThemeHelper.getOrCreate()

        /**
         * Throws if the inflater has no document at tap time; dispatch always gets null as its
         * second argument here.
         */
        fun navigate(scope: RowInflater<*, *>, renderValues: RenderValues?, context: Context?) {
            // Handle Navigation
            val navDoc: NavDoc = scope.renderableDoc!!
            val navEvent: ArrayList<NavEvent> = navDoc.navEventSpecs

            val eventBus = NavEventDispatcher
            eventBus.dispatch(navEvent, null, renderValues, context)
        }

        /**
         * Child i of the layout is reused for row i when present, otherwise a view is inflated
         * from the render type and appended, so positions stay in step with indexes; the layout's
         * visibility is decided before any row is bound.
         */
        fun <H : RowHolder, I : BaseRowInfo> bindRows(scope: RowInflater<H, I>, layout: ViewGroup, arr: MutableList<I>) {
            // An empty list, or a first row whose "visible" render value is false, hides the whole
            // layout but still rebinds the rows.
            layout.visibility = when {
                arr.isEmpty() -> View.GONE
                (arr[0] as? RowInfo)?.renderValues?.get("visible") == false -> View.GONE
                else -> View.VISIBLE
            }

            // Children from this index on are removed after the loop; example: a layout with three
            // children bound to one row reuses child 0, then removes child 2 and child 1.
            val lastVisibleIndex = arr.size
            arr.forEachIndexed { i, info ->
                val holder = layout.getChildAt(i)
                    ?.let { view ->
                        scope
                            .createHolder(view)
                            .also {
                                // Reused children are themed here and again after bind, newly
                                // inflated ones only after bind.
                                scope.applyTheme(it, info)
                            }
                    }
                    ?: scope._rowRenderType
                        .let { scope.inflateLayout(it!!.resourceId, layout) }
                        .let { layout.addView(it); scope.createHolder(it) }

                scope.bind(holder, info)
                scope.applyTheme(holder, info)
            }

            // remove rows left over from a previous, longer list
            for (n in (layout.childCount - 1) downTo lastVisibleIndex) {
                layout.removeViewAt(n)
            }
        }
    }
}
