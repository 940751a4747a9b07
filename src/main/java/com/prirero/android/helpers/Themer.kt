/*
 * Styles Android views from JSON theme nodes. Nearly every apply method takes the child named by
 * `object` when the node has one, passes it through resolveSelectors so that matching platform,
 * device and orientation blocks are folded in, then reads keys such as background_color,
 * font_color or tint_color and turns them into colors, drawables and layout changes through
 * themeHelper. When contrastHelper reports a non-Default appearance, most methods take the color
 * from contrastHelper instead of the JSON. The helpers, the last toolbar color and the cache of
 * resolved nodes are shared object state. refresh must run after the theme or contrast mode
 * changes, so that later calls use the new helpers and no stale resolutions.
 */
package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.Pair
import android.util.StateSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.button.MaterialButton
import com.infiniti.meetings.R
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.utils.image.ScaleMode
import com.viewpagerindicator.CirclePageIndicator
import o.CheckmarkStateDrawable
import androidx.cardview.widget.CardView
import androidx.core.widget.ImageViewCompat
import common.AppEnvironment
import common.ChevronDrawable
import app.dpToPx
import app.scaleByDensity
import o.ExpanderDrawable
import androidx.core.content.ContextCompat
import o.AppContextHolder
import o.ContrastModeProvider
import o.GlobalRum
import o.AppLogger
import o.PhotoImageView
import o.HorizontalProgressView
import o.WarningDrawable
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * First is the node after one resolution pass. Second is true when that pass merged at least one
 * selector block, which tells resolveSelectors to run another pass.
 */
private typealias JsonNodeResolvedPair = Pair<JsonNode, Boolean>

/**
 * Every public method works on the mutable helper fields below, so each call uses whichever
 * helpers the last refresh installed.
 */
object Themer {
    // Used only by the ThemeSelector conditions, which check orientation and tablet status.
    private val appContext = AppEnvironment.instance
    private const val TAG = "Themer"
    // Captured when the object is first used and replaced only by refresh.
    private var themeHelper = ThemeHelper.getOrCreate()
    private var contrastHelper = ContrastModeProvider.getContrastModeHelper()
    // Starts at 0 and is set only by applyToolbarBackground and updateToolbarColor, both with
    // non-null values, so the `!!` in toolbarColor holds.
    private var lastToolbarColor: Int? = 0
    // Jackson nodes compare by content, so two equal nodes share one entry. An entry keeps the
    // selector outcome, orientation included, that was true when it was stored, until clearCache
    // or refresh empties the map.
    private val resolvedCache: ConcurrentHashMap<JsonNode, JsonNodeResolvedPair> = ConcurrentHashMap()

    // In contrast mode the remembered toolbar color is only the fallback passed to the Primary
    // contrast color. Otherwise the remembered value is returned as it is.
    @JvmStatic
    val toolbarColor: Int
        get() = if (this.contrastHelper.appearance !== ContrastModeHelper.Appearance.Default) this.contrastHelper.colorFor(
            ContrastModeColor.Primary,
            lastToolbarColor!!
        ) else lastToolbarColor!!

    @JvmStatic
    fun getAccentColor(): Int = themeHelper.accentColor()

    /** The app's primary colour, the contrast mode's where one is set. */
    @JvmStatic
    fun getColorPrimary(): Int =
        contrastHelper.colorFor(ContrastModeColor.Primary, ContextCompat.getColor(AppContextHolder.context(), R.color.colorPrimary))

    /** Takes the current theme and contrast mode again, dropping what was resolved from the old ones. */
    @JvmStatic
    fun refresh() {
        themeHelper = ThemeHelper.getOrCreate()
        contrastHelper = ContrastModeProvider.getContrastModeHelper()
        // The cache is emptied along with the helper swap, so the next lookup resolves selectors
        // again.
        resolvedCache.clear()
    }

    // Merges n2 into n1, with n2 winning on conflicts. When both are objects or both are arrays
    // the result is a deep copy and neither input is changed. A null, missing or JSON-null n2
    // returns n1. A null or missing n1 returns n2 itself, not a copy. If the two differ in kind,
    // or both are scalars, n1 is returned unchanged. For example, merging "a" with "b" gives "a".
    @JvmStatic
    fun mergeJson(n1: JsonNode?, n2: JsonNode?): JsonNode? {
        var n1 = n1
        if (n2 == null || n2.isMissingNode || n2.isNull) return n1

        if (n1 == null || n1.isMissingNode) return n2

        if (n1.isArray && n2.isArray) {
            val results = (n1 as ArrayNode).deepCopy()
            // addAll returns the copied array, so the result is n1's elements followed by n2's.
            // Duplicates are kept: [1,2] merged with [2] gives [1,2,2].
            return results.addAll(n2 as ArrayNode)
        }

        if (n1.isObject && n2.isObject) {
            val result = (n1 as ObjectNode).deepCopy()
            // n1 is reassigned so that the final return hands back the merged copy rather than the
            // caller's node.
            n1 = result

            val names = n2.fieldNames()
            while (names.hasNext()) {
                val newField = names.next()
                // path gives a MissingNode for a field the copy lacks. A MissingNode is neither
                // array nor object, so such new fields reach the last branch and are added.
                val merging1 = result.path(newField)
                val merging2 = n2.path(newField)

                if (merging1.isObject && merging2.isObject) {
                    try {
                        // Nested objects merge recursively, field by field. If this throws, the
                        // failure is only logged and the copy keeps its existing value for the
                        // field.
                        result.put(newField, mergeJson((merging1 as ObjectNode).deepCopy(), merging2))
                    } catch (ex: Exception) {
                        AppLogger.log(TAG, "Unable to merge json map")
                    }

                } else if (merging1.isArray && merging2.isArray) {
                    // Nested arrays are concatenated, not replaced.
                    result.put(newField, (merging1 as ArrayNode).deepCopy().addAll(merging2 as ArrayNode))

                } else if (!(merging1.isArray && !merging2.isArray || merging1.isObject && !merging2.isObject)) {
                    result.put(newField, merging2)
                }
            }
        }
        return n1
    }

    // Left fold from a MissingNode, so later nodes override earlier ones. An empty list returns
    // the MissingNode, and a one-element list returns that node itself.
    @JvmStatic
    fun mergeAll(nodes: List<JsonNode>): JsonNode {
        var result = MissingNode.getInstance() as JsonNode
        for (b in nodes) {
            // mergeJson returns null only when n1 is null and n2 is null or missing. result starts
            // as a MissingNode and never becomes null, so `!!` holds.
            result = mergeJson(result, b)!!
        }
        return result
    }

    // Folds every matching selector block (e.g. "_android", "_tablet") into its parent node,
    // repeating until nothing changes; each outcome is cached per input node.
    private fun resolveSelectors(node0: JsonNode): JsonNode {
        var node = node0

        // One pass can bring in new selector keys, for example a "_tablet" block that holds its
        // own "_landscape" block. Passes therefore repeat until one merges nothing.
        var hasChanges = true
        while (hasChanges) {
            val goodie: JsonNodeResolvedPair
            // A cache hit skips the pass. A hit whose flag is false ends the loop at once.
            if (resolvedCache.containsKey(node)) {
                goodie = resolvedCache[node]!!
            } else {
                var merged = false

                // Scalars, arrays and MissingNode hold no selector keys, so they resolve to
                // themselves with no change.
                if (!node.isObject) {
                    goodie = Pair.create(node, false)
                    resolvedCache[node] = goodie
                } else {
                    // The pass works on a deep copy, so neither the caller's node nor a node
                    // already used as a cache key is changed.
                    val result = (node as ObjectNode).deepCopy()
                    val fields = result.fields()
                    // After the first merge, `resolved` is a separate copy made by mergeJson,
                    // while the iterator still walks `result`.
                    var resolved: JsonNode = result

                    loop@ while (fields.hasNext()) {
                        val entry = fields.next()
                        // Keys not starting with "_", and keys whose parts match no ThemeSelector
                        // suffix, give an empty list and stay. This is why state blocks such as
                        // "_selected" survive resolution.
                        val alternativeSelectors = ThemeSelector.parse(entry.key)
                        if (alternativeSelectors.isEmpty()) continue

                        // Every recognised selector key leaves the copy, whether or not it
                        // matches. A non-object selector value is therefore simply dropped.
                        fields.remove()

                        val searched = entry.value
                        if (searched == null || !searched.isObject) continue

                        for (selector in alternativeSelectors) {
                            // All selectors in one key must match. "_tablet_landscape" applies
                            // only on a tablet in landscape. One failing condition skips the
                            // block, which is already removed.
                            if (!selector.matches()) continue@loop
                        }

                        (resolved as ObjectNode).remove(entry.key)
                        // The block's values override the node's own. Both arguments are non-null
                        // objects, so `!!` holds.
                        resolved = mergeJson(resolved, searched)!!
                        merged = true
                    }

                    // The outcome is cached under this pass's input node, so a repeated theme node
                    // resolves through cache hits alone.
                    goodie = Pair.create(resolved, merged)
                    resolvedCache[node] = goodie
                }
            }

            node = goodie.first
            // The next pass runs on this pass's output. The loop ends once a pass reports that
            // nothing merged.
            hasChanges = goodie.second!!
        }

        return node
    }


    // Contrast mode ignores the JSON and needs a non-null colorKey, since `!!` throws otherwise.
    // With no contrast mode, the `object` child is used when present, else the node itself. A
    // missing or unparsable background_color gives DKGRAY.
    @JvmStatic
    fun backgroundColorOrDefault(`object`: String, node: JsonNode, colorKey: ContrastModeColor?): Int {
        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default) {
            return contrastHelper.colorFor(colorKey!!, Color.WHITE)
        }

        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        return themeHelper.parseColor(unwrapped.path("background_color").asText(), Color.DKGRAY)
    }

    // Ignores contrast mode. The view and the remembered color change only when background_color
    // is present and parses.
    @JvmStatic
    @JvmOverloads
    fun applyToolbarBackground(`object`: String, toolbar: Toolbar, node: JsonNode) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)

        if (unwrapped.has("background_color")) {
            val theme = themeHelper.parseColor(unwrapped.path("background_color").asText())

            // The remembered color is overwritten only when the value parses, so an unparsable
            // value keeps it.
            if (theme != null) {
                lastToolbarColor = theme
                toolbar.setBackgroundColor(theme)
            }
        }
    }

    // Records the color for toolbarColor without touching a view. The node is resolved directly,
    // with no `object` lookup, and an unparsable value is stored as DKGRAY.
    @JvmStatic
    fun updateToolbarColor(node: JsonNode) {
        val unwrapped = resolveSelectors(node)

        if (unwrapped.has("background_color")) {
            lastToolbarColor = themeHelper.parseColor(unwrapped.path("background_color").asText(), Color.DKGRAY)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun applyScrollView(`object`: String, view: ScrollView, node: JsonNode, key: ContrastModeColor?) {
        // Forwards to the general background method, so ScrollViews get contrast, border, image
        // and hidden handling.
        applyBackground(`object`, view as View, node, key)
    }

    @JvmStatic
    fun applyBackground(view: View, node: JsonNode, key: ContrastModeColor?) {
        // Passes an empty `object` name to the general background method.
        applyBackground("", view, node, key)
    }

    // Unlike backgroundColorOrDefault, contrast mode applies only with a non-null key, and the
    // JSON fallback is WHITE rather than DKGRAY.
    @JvmStatic
    fun backgroundColorOrNone(`object`: String, node: JsonNode, key: ContrastModeColor?): Int {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default && key != null) {
            return contrastHelper.colorFor(key, Color.WHITE)
        }

        return themeHelper.parseColor(unwrapped.path("background_color").asText(), Color.WHITE)
    }

    // Precedence for the fill is: contrast color when a key is given, then background_color, drawn
    // as a plain color pair without border_color or as a stroked shape with it, then a reset. A
    // background_image is loaded before that and can coexist with the color. The hidden flag is
    // applied last.
    @JvmStatic
    @JvmOverloads
    fun applyBackground(`object`: String?, view: View, node: JsonNode, key: ContrastModeColor?) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        // The state block (e.g. "_selected"). When it is absent this is a MissingNode, so the
        // selected-state strings passed below carry no color.
        val selected = unwrapped.path(SpecificThemeSelector.Selected.suffix)
        var targetView = view

        // For a CardView the styling goes to its first child, so the card's rounded shape stays
        // intact.
        if (view is CardView) {
            try {
                val viewGroup = view as ViewGroup
                targetView = viewGroup.getChildAt(0)
            } catch (e: Exception) {
                throw RuntimeException("CardView must have at least on child view")
            }

        }

        // Passes both the normal and the selected image value, so the helper can pair them.
        if (unwrapped.has("background_image")) {
            themeHelper.loadImage(
                unwrapped.path("background_image").asText(),
                selected.path("background_image").asText(),
                targetView,
                themeHelper.theme,
                null
            )
        }

        // Contrast mode wins over any JSON color, but only when a key is supplied.
        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default && key != null) {
            targetView.setBackgroundColor(contrastHelper.colorFor(key, Color.WHITE))

        } else if (unwrapped.has("background_color") && !TextUtils.isEmpty(unwrapped.path("background_color").asText())) {

            if (!unwrapped.has("border_color")) {
                // do not fill views without a parsable color
                val fillColor = themeHelper.parseColor(unwrapped.path("background_color").asText())
                val selectedThemeColor = themeHelper.parseColor(selected.path("background_color").asText())
                if (fillColor == null) {
                    // An unparsable fill leaves the view as it was and returns before applyHidden,
                    // so "hidden" is not applied in that case.
                    return
                }
                themeHelper.applyColorPair(unwrapped.path("background_color").asText(), selected.path("background_color").asText(), targetView)
            } else {
                val shape = GradientDrawable().mutate() as GradientDrawable

                // The corner radius is read from border_width and used in raw pixels, without
                // density scaling. Integer.valueOf throws NumberFormatException on text such as
                // "1.5".
                val radius = unwrapped.path("border_width").asText()
                if (!TextUtils.isEmpty(radius)) {
                    val corner_rad = Integer.valueOf(radius)
                    // Zero or negative values give square corners.
                    if (corner_rad > 0) shape.cornerRadius = corner_rad.toFloat() else shape.cornerRadius = 0f
                }

                if (unwrapped.has("background_color")) {
                    themeHelper.applyGradientColors(
                        shape,
                        unwrapped.path("background_color").asText(),
                        selected.path("background_color").asText()
                    )
                }

                val borderThemeColor = themeHelper.parseColor(unwrapped.path("border_color").asText())
                // The stroke is always 1 dp wide, whatever border_width says. It is drawn only
                // when border_color parses.
                if (borderThemeColor != null) shape.setStroke(dpToPx(1f).toInt(), borderThemeColor)
                ThemeHelper.applyBackground(shape, targetView)
            }
        } else {
            val tintColor = themeHelper.parseColor(null, 0)
            // Resets the original view, not the CardView child.
            view.setBackgroundColor(tintColor)
        }

        // Applied to the view passed in, so a hidden CardView hides the whole card, not only its
        // child.
        applyHidden(view, unwrapped)
    }

    // Fixed 10 dp corners with a single fill. There is no selected state, no contrast handling and
    // no hidden flag.
    @JvmStatic
    fun applyRoundedBackground(`object`: String, view: View, node: JsonNode) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        if (unwrapped.has("background_color")) {
            val shape = GradientDrawable().mutate() as GradientDrawable
            shape.cornerRadius = dpToPx(10f)
            themeHelper.applyDrawableColor(shape, unwrapped.path("background_color").asText())
            view.background = shape
        }
    }

    // Acts only when "hidden" is present. parseBoolean accepts "true" in any case for GONE, and
    // any other value, "yes" included, makes the view VISIBLE. The return value is ignored by
    // every caller here.
    private fun applyHidden(view: View, unwrapped: JsonNode): Boolean {
        if (unwrapped.has("hidden")) {
            if (java.lang.Boolean.parseBoolean(unwrapped.path("hidden").asText())) {
                view.visibility = View.GONE
                return true
            } else {
                view.visibility = View.VISIBLE
            }
        }
        return false
    }

    @JvmStatic
    fun applyBorders(view: View, node: JsonNode) {
        val unwrapped = resolveSelectors(node)
        val selectedState = unwrapped.path(SpecificThemeSelector.Selected.suffix)

        // bottom_border_color colors the whole view, which is taken to be the border line itself.
        if (unwrapped.has("bottom_border_color")) {
            themeHelper.applyColorPair(
                unwrapped.path("bottom_border_color").asText(),
                selectedState.path("bottom_border_color").asText(),
                view
            )

        } else if (unwrapped.has("list") && unwrapped.path("list").has("separator_color")) {
            // The list separator color is used for both states, so a selected state shows no
            // change.
            themeHelper.applyColorPair(
                unwrapped.path("list").path("separator_color").asText(),
                unwrapped.path("list").path("separator_color").asText(),
                view
            )
        }
        applyHidden(view, unwrapped)
    }

    // The title is styled from the unresolved node's "title" child, so selector blocks of the
    // button don't affect which title node is chosen. applyTextStyle resolves the title node
    // itself. With border_color the background is a shape or state list. Without it but with
    // background_color the background is a ripple. A background_image is loaded on top in either
    // case.
    @JvmStatic
    fun applyButton(`object`: String, button: Button, node0: JsonNode) {
        val node = if (node0.has(`object`)) node0.path(`object`) else node0

        val unwrapped = resolveSelectors(node)
        val selected = unwrapped.path(SpecificThemeSelector.Selected.suffix)

        // Setting title
        if (node.has("title")) {
            applyTextStyle(`object`, button as TextView, node.path("title"), null)
        }
        // Redefining style
        var bgDrawable: Drawable? = null
        // border_width drives two things here. When a fill exists it is the density-scaled corner
        // radius. When no fill exists it is the stroke width in dp. Non-integer text throws in
        // Integer.valueOf.
        if (unwrapped.has("border_color")) {
            val bw = unwrapped.path("border_width").asText()
            val border_width = if (!TextUtils.isEmpty(bw)) Integer.valueOf(bw) else 0
            val border_color: Int?
            val fill_color: Int?
            val fill_color_selected: Int?
            val corner_radius: Int

            if (unwrapped.has("background_color")) {
                // multiple drawables
                val fillColorHex = unwrapped.path("background_color").asText()
                val fillSelected = selected.path("background_color").asText()
                val bodrColorHex = unwrapped.path("border_color").asText()
                corner_radius = border_width.toFloat().scaleByDensity().toInt()
                fill_color = if (!TextUtils.isEmpty(fillColorHex)) themeHelper.parseColor(fillColorHex) else null
                fill_color_selected = if (!TextUtils.isEmpty(fillSelected)) themeHelper.parseColor(fillSelected) else null
                border_color = if (!TextUtils.isEmpty(bodrColorHex)) themeHelper.parseColor(bodrColorHex) else null
                val border_2px = dpToPx(1f).toInt()
                // Both colors present: pressed or selected shows the highlight shape, every other
                // state the default. StateListDrawable takes the first matching entry, so the
                // WILD_CARD must stay last.
                if (fill_color != null && fill_color_selected != null) {

                    val defaultState = (GradientDrawable().mutate() as GradientDrawable).apply {
                        setColor(fill_color)
                        border_color?.let { setStroke(border_2px, it) }
                        cornerRadius = corner_radius.toFloat()
                    }

                    // Cloned from the default shape and then mutated, so setting the highlight
                    // color does not recolor the default state that shares the same constant
                    // state.
                    val hlState = (defaultState.constantState!!.newDrawable().mutate() as GradientDrawable).apply {
                        setColor(fill_color_selected)
                        border_color?.let { setStroke(border_2px, it) }
                        cornerRadius = corner_radius.toFloat()
                    }

                    val fillStates = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_pressed), hlState)
                        addState(intArrayOf(android.R.attr.state_selected), hlState)
                        addState(StateSet.WILD_CARD, defaultState)
                    }
                    bgDrawable = fillStates
                } else if (fill_color != null) {
                    // for border with only 1 fill color given : apply it to background
                    bgDrawable = (GradientDrawable().mutate() as GradientDrawable).apply {
                        setColor(fill_color)
                        cornerRadius = corner_radius.toFloat()
                    }
                }
            } else {
                val bodrColorHex = unwrapped.path("border_color").asText()
                // Without a fill the shape has only the stroke, border_width dp wide and drawn
                // only if border_color parses.
                bgDrawable = GradientDrawable().mutate() as GradientDrawable

                border_color = themeHelper.parseColor(bodrColorHex)
                if (border_color != null) {
                    bgDrawable.setStroke(dpToPx(border_width.toFloat()).toInt(), border_color)
                }
            }
            ThemeHelper.applyBackground(bgDrawable, button as View)
        } else if (unwrapped.has("background_color")) {

            // Here the corner radius comes from corner_radius, not from border_width as in the
            // border branch.
            val cRadius = unwrapped.path("corner_radius").asText()
            val corner_radius = if (!TextUtils.isEmpty(cRadius)) Integer.valueOf(cRadius) else 0

            // `!!` means an unparsable background_color throws in this branch.
            val fg_color = themeHelper.parseColor(unwrapped.path("background_color").asText())!!
            // An absent or unparsable selected color falls back to the fill, so the ripple is then
            // drawn in the fill color itself.
            val hl_color = if (selected != null) themeHelper.parseColor(selected.path("background_color").asText(), fg_color) else fg_color

            val states = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(hl_color)
            )

            val selectedBackground = GradientDrawable().mutate() as GradientDrawable
            selectedBackground.setColor(fg_color)
            selectedBackground.cornerRadius = corner_radius.toFloat().scaleByDensity().toInt().toFloat()

            // The ripple color comes from the single-entry state list, so it is the same in every
            // state. The rounded fill is the content, and no mask is given.
            val rippleDrawable = RippleDrawable(states, selectedBackground, null)

            button.background = rippleDrawable
        }
        if (unwrapped.has("background_image")) {
            themeHelper.loadImage(
                unwrapped.path("background_image").asText(),
                selected.path("background_image").asText(),
                button as View,
                themeHelper.theme,
                null
            )
        }
    }

    // Unlike applyButton, this only tints the existing MaterialButton background and icon, with no
    // shape, border, image or contrast handling.
    @JvmStatic
    fun applyMaterialButton(`object`: String, button: MaterialButton, node0: JsonNode) {
        val node = if (node0.has(`object`)) node0.path(`object`) else node0
        val unwrapped = resolveSelectors(node)
        val selected = unwrapped.path(SpecificThemeSelector.Selected.suffix)

        if (node.has("title")) {
            applyTextStyle(`object`, button as TextView, node.path("title"), null)
        }

        if (unwrapped.has("background_color")) {
            // An unparsable background_color falls back to a color resource read from the button's
            // context.
            val defaultColor = themeHelper.parseColor(
                unwrapped.path("background_color").asText(),
                ContextCompat.getColor(button.context, 2131100060)
            )
            val colorSelected = selected?.let {
                themeHelper.parseColor(it.path("background_color").asText(), defaultColor)
            } ?: defaultColor

            // The first matching state set wins: pressed shows the selected color, and the empty
            // set matches everything else.
            button.backgroundTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                ), intArrayOf(
                    colorSelected,
                    defaultColor
                )
            )
        }

        if (unwrapped.has("tint_color")) {
            // `!!` means an unparsable tint_color throws.
            val tintColor = themeHelper.parseColor(unwrapped.path("tint_color").asText())!!
            button.iconTint = ColorStateList.valueOf(tintColor)
        }
    }

    // Background as a normal and selected color pair. An optional separator becomes a 1 dp
    // drawable whose height is also set on the list. Without separator_color the list keeps its
    // current divider.
    @JvmStatic
    fun applyListView(`object`: String, view: ListView, node: JsonNode) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        val selected = unwrapped.path(SpecificThemeSelector.Selected.suffix)

        if (unwrapped.has("background_color")) {
            themeHelper.applyColorPair(
                unwrapped.path("background_color").asText(),
                selected.path("background_color").asText(),
                view
            )
        }

        // custom divider drawable for listview
        if (unwrapped.has("separator_color")) {
            val dividerSize = dpToPx(1f).toInt()
            view.dividerHeight = dividerSize
            val divider = GradientDrawable().mutate() as GradientDrawable
            divider.setSize(dividerSize, dividerSize)
            themeHelper.applyDrawableColor(divider, unwrapped.path("separator_color").asText())
            view.divider = divider
        }
        //else use default list divider always
    }

    // Contrast mode with a key returns early, so the JSON background is skipped entirely.
    @JvmStatic
    fun applyRecyclerView(`object`: String, view: RecyclerView, node: JsonNode, key: ContrastModeColor?) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        val selected = unwrapped.path(SpecificThemeSelector.Selected.suffix)
        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default && key != null) {
            val contrastBackground = contrastHelper.colorFor(key, Color.WHITE)
            view.setBackgroundColor(contrastBackground)
            return
        }
        if (unwrapped.has("background_color")) {
            themeHelper.applyColorPair(unwrapped.path("background_color").asText(), selected.path("background_color").asText(), view)
        }
    }

    @JvmStatic
    fun applyImageView(`object`: String, imageView: ImageView, node: JsonNode) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)

        if (unwrapped.has("scale_mode")) {
            // ScaleMode.fromString maps the text to an ImageView scale type, which is applied as
            // returned.
            val scaleType = ScaleMode.fromString(unwrapped.path("scale_mode").asText())
            imageView.scaleType = scaleType.scaleType
        }

        if (unwrapped.has("padding")) {
            // padding is a factor, not a size. The callback's pixel value is multiplied by it and
            // the same padding goes on all four sides. For example, 0.5 with 40 px gives 20 px. A
            // non-numeric value skips padding.
            val padding = CouchTyper.asFloatOrNull(unwrapped.path("padding").asText())
            if (padding != null) {
                GlobalRum.write(imageView, object : GlobalRum.IconCompatParcelizer {
                    override fun read(padding_size_px: Int) {
                        val adopted_padding = (padding_size_px * padding).toInt()

                        imageView.setPadding(adopted_padding, adopted_padding, adopted_padding, adopted_padding)
                    }
                })
            }
        }

        // Tinting needs both icons_color.enabled set to true and a color. An unparsable color
        // throws through `!!`.
        if (unwrapped.has("icons_color") && unwrapped.path("icons_color").path("enabled").asBoolean(false) && unwrapped.path("icons_color").has("color")) {
            val icon_color_line = unwrapped.path("icons_color").path("color").asText("#000000")
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(themeHelper.parseColor(icon_color_line)!!))
        }

        if (imageView is PhotoImageView) {

            // Corner and oval settings apply only to PhotoImageView. is_rounded false does not
            // clear an earlier oval.
            if (unwrapped.has("corner_radius")) {
                // corner_radius is read as dp here, whereas the text-style paths scale it with
                // scaleByDensity.
                imageView.setCornerRadius(dpToPx(unwrapped.get("corner_radius").asInt().toFloat()))
            }

            if (unwrapped.has("is_rounded") && unwrapped.get("is_rounded").asBoolean()) {
                imageView.setOval(true)
            }
        }

        // Hidden handling runs for every ImageView, PhotoImageView or not.
        applyHidden(imageView, unwrapped)
    }

    @JvmStatic
    fun iconsColorOrNull(`object`: String, node: JsonNode): Int? {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        if (unwrapped.has("icons_color") && unwrapped.path("icons_color").path("enabled").asBoolean(false) && unwrapped.path("icons_color").has("color")) {
            val icon_color_line = unwrapped.path("icons_color").path("color").asText("#000000")
            return themeHelper.parseColor(icon_color_line, Color.WHITE)
        }
        return null
    }

    // Outside contrast mode, every icon takes the default theme's navigation_bar title font_color,
    // or WHITE if that is missing or unparsable. Items without an icon are skipped.
    @JvmStatic
    fun tintMenu(menu: Menu, key: ContrastModeColor?) {
        var tintColor: Int
        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default && key != null) {
            tintColor = contrastHelper.colorFor(key, Color.WHITE)
        } else {
            tintColor = themeHelper.parseColor(themeHelper.currentTheme.default.path("navigation_bar").path("title").path(
                "font_color").asText(), Color.WHITE)
        }
        var i = 0
        while (i < menu.size()) {
            val menuIcon = menu.getItem(i).icon
            if (menuIcon != null) {
                // Icons loaded from resources can share state. mutate keeps the filter from
                // recoloring the same icon elsewhere.
                menuIcon.mutate()
                menuIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
            }
            ++i
        }
    }

    @JvmStatic
    fun tintMenuItem(menuItem: MenuItem, key: ContrastModeColor?) {
        // An item without an icon is left as it is.
        val menuIcon = menuItem.icon ?: return
        var tintColor: Int
        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default && key != null) {
            tintColor = contrastHelper.colorFor(key, Color.WHITE)
        } else {
            tintColor = themeHelper.parseColor(
                themeHelper.currentTheme.default.path("navigation_bar").path("title").path("font_color")
                    .asText(), Color.WHITE
            )
        }

        menuIcon.mutate()
        menuIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
    }


    // Unlike tintMenu, contrast mode here needs a non-null key, since `!!` throws. The search,
    // close and text views are looked up by the appcompat ids, and `!!` throws if the layout lacks
    // any of them.
    @JvmStatic
    fun tintSearchView(searchView: SearchView?, key: ContrastModeColor?) {
        if (searchView == null) return

        var tintColor: Int
        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default) {
            tintColor = contrastHelper.colorFor(key!!, Color.WHITE)
        } else {
            tintColor = themeHelper.parseColor(
                themeHelper.currentTheme.default.path("navigation_bar").path("title").path("font_color")
                    .asText()
                , Color.WHITE)
        }

        val searchBtn = searchView.findViewById<ImageView>(R.id.search_button)!!
        searchBtn.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)

        val closeBtn = searchView.findViewById<ImageView>(R.id.search_close_btn)!!
        closeBtn.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)

        val searchTextView = searchView.findViewById<EditText>(R.id.search_src_text)!!
        // The text and hint share one color, so the hint is distinguished only by its own alpha,
        // if any.
        searchTextView.setTextColor(tintColor)
        searchTextView.setHintTextColor(tintColor)
    }

    // With tint_color the view gets an outlined shape with 4 dp corners, stroked in the tint when
    // it parses. Without it the background is set to 0, fully transparent. The title is styled
    // only when the view is a TextView.
    @JvmStatic
    fun applyTintView(`object`: String, view: View, node0: JsonNode) {
        val node = if (node0.has(`object`)) node0.path(`object`) else node0
        val unwrapped = resolveSelectors(node)

        // Redefining style
        if (unwrapped.has("tint_color")) {
            val cornerDrawable = GradientDrawable().mutate() as GradientDrawable
            cornerDrawable.cornerRadius = dpToPx(4f)
            // The fill is set to white before applyDrawableColor runs with the tint, so the white
            // stays if the helper leaves the fill alone.
            cornerDrawable.setColor(Color.WHITE)
            themeHelper.applyDrawableColor(cornerDrawable, unwrapped.path("tint_color").asText())
            val tintColor = themeHelper.parseColor(unwrapped.path("tint_color").asText())
            if (tintColor != null) {
                cornerDrawable.setStroke(dpToPx(1f).toInt(), tintColor)
            }
            ThemeHelper.applyBackground(cornerDrawable, view)
        }// else use view color:#00000000

        else {
            view.setBackgroundColor(0)
        }
        // only label
        if (node.has("title") && view is TextView) {
            applyTextStyle(`object`, view, node.get("title"), null)
        }
    }

    // The caller's explicit color strings take over from the JSON colors. Text styling runs first,
    // and its background is then replaced here. With corner_radius a rounded shape is built, and
    // with no fg_color the text becomes white. Otherwise the view gets the plain bg_color, or 0
    // when bg_color is empty.
    @JvmStatic
    fun applyTextViewStyle(
        `object`: String, view: TextView, node: JsonNode, bg_color: String, border_color: String, fg_color: String
    ) {

        applyTextStyle(`object`, view, node, null)
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)

        if (unwrapped.has("corner_radius")) {
            val cornerDrawable = GradientDrawable().mutate() as GradientDrawable
            val radius = unwrapped.path("corner_radius").asText()
            // Integer.valueOf throws on a non-integer radius such as "4.5".
            cornerDrawable.cornerRadius = (if (!TextUtils.isEmpty(radius)) Integer.valueOf(radius).toFloat() else 0f)
                .scaleByDensity().toInt().toFloat()

            if (!TextUtils.isEmpty(bg_color)) {
                themeHelper.applyDrawableColor(cornerDrawable, bg_color)
            }

            if (!TextUtils.isEmpty(border_color)) {
                val borderColor = themeHelper.parseColor(border_color)
                if (borderColor != null) {
                    cornerDrawable.setStroke(dpToPx(1f).toInt(), borderColor)
                }
            }
            if (!TextUtils.isEmpty(fg_color)) {
                themeHelper.applyFontColor(fg_color, null, view)
            } else {
                view.setTextColor(Color.WHITE)
            }
            ThemeHelper.applyBackground(cornerDrawable, view)
        }
        // single color
        else if (!TextUtils.isEmpty(bg_color)) {
            // An unparsable bg_color falls back to 0.
            val color = themeHelper.parseColor(bg_color, 0)
            view.setBackgroundColor(color)
        } else {
            view.setBackgroundColor(0)
        }
    }

    // The view is shown with a chevron only when disclosure_color parses. Otherwise it is hidden.
    // A null view makes this a no-op.
    @JvmStatic
    fun applyDisclosure(`object`: String, view: ImageView?, node: JsonNode) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        val color = unwrapped.path("disclosure_color").asText()
        val disclosureColor = themeHelper.parseColor(color)

        if (view == null || disclosureColor == null) {
            view?.visibility = View.GONE
            return
        }

        view.visibility = View.VISIBLE
        val arrowDrawable = ChevronDrawable(disclosureColor)
        view.setImageDrawable(arrowDrawable)
    }

    // Exposes the `object` lookup plus selector resolution for callers that read other keys
    // themselves.
    @JvmStatic
    fun selectNode(`object`: String, node: JsonNode): JsonNode {
        return resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
    }


    // Reads the node as given, without selector resolution. Returns null when font_size is absent
    // or not numeric.
    @JvmStatic
    fun fontSizeOf(node: JsonNode): Float? {
        var fontSize: Float? = null
        if (node.has("font_size")) {
            fontSize = CouchTyper.asFloatOrNull(node.path("font_size").asText())
        }
        return fontSize
    }


    // Also reads the node unresolved. A contrast color needs a key, and otherwise font_color falls
    // back to BLACK.
    @JvmStatic
    fun fontColorOf(node: JsonNode, key: ContrastModeColor?): Int {
        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default && key != null) {
            return contrastHelper.colorFor(key, Color.BLACK)
        }

        return themeHelper.parseColor(node.path("font_color").asText(), Color.BLACK)
    }

    // An absent inset_color gives TRANSPARENT, while one present but unparsable gives WHITE.
    @JvmStatic
    fun insetColorOf(`object`: String, node: JsonNode): Int {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        if (unwrapped.has("inset_color")) {
            return themeHelper.parseColor(unwrapped.path("inset_color").asText(), Color.WHITE)
        }
        return Color.TRANSPARENT
    }

    // Styles text and then the background, in that order. Text size comes first, then the typeface
    // reset, color, shadow and alignment. The background follows, chosen in this precedence:
    // rounded shape from corner_radius, then background_color pair, then inset_color in a rounded
    // shape. The hidden flag comes last.
    @JvmStatic
    fun applyTextStyle(`object`: String?, view: TextView, node: JsonNode, key: ContrastModeColor?) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        val selected = unwrapped.path(SpecificThemeSelector.Selected.suffix)

        if (unwrapped.has("font_size")) {
            // `!!` means a non-numeric font_size throws.
            ThemeHelper.applyTextSize(CouchTyper.asFloatOrNull(unwrapped.path("font_size").asText())!!, view)
        }

        // Reset on every call, so a bold or custom typeface set earlier is lost.
        view.typeface = Typeface.DEFAULT

        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default && key != null) {
            view.setTextColor(contrastHelper.colorFor(key, Color.BLACK))

        } else if (unwrapped.has("font_color")) {
            themeHelper.applyFontColor(
                unwrapped.path("font_color").asText(),
                selected.path("font_color").asText(),
                view
            )
        }

        if (unwrapped.has("font_shadow_color")) {
            themeHelper.applyShadow(
                unwrapped.path("font_shadow_color").asText(),
                unwrapped.path("font_shadow_offset").asText(),
                view
            )
        }

        if (unwrapped.has("alignment")) {
            val gravity = TextGravity.fromDbStrig(unwrapped.path("alignment").asText())

            // An unrecognised alignment leaves the current gravity in place.
            if (gravity !== TextGravity.UNDEFINED) {
                view.gravity = gravity.gravity
            }
        }

        if (unwrapped.has("alignment_vertical")) {
            val layoutParams = view.layoutParams
            // For relative layouts
            if (layoutParams is RelativeLayout.LayoutParams) {
                val relativeParams = layoutParams as RelativeLayout.LayoutParams
                // Every vertical rule is removed before one is added, so rules from an earlier
                // styling cannot conflict with the new one.
                for (gravity in VerticalGravity.values()) {
                    relativeParams.removeRule(gravity.alignmentRule)
                }

                relativeParams.addRule(
                    VerticalGravity.fromDbStrig(unwrapped.path("alignment_vertical").asText()).alignmentRule
                )
                // The params are set again so that the changed rules take effect on the next
                // layout.
                view.layoutParams = relativeParams
            }
        }

        if (unwrapped.has("corner_radius")) {
            val cornerDrawable = GradientDrawable().mutate() as GradientDrawable
            val radius = unwrapped.path("corner_radius").asText()
            // Integer.valueOf throws on a non-integer radius. The shape is filled only when
            // background_color is present, so it may stay unfilled.
            cornerDrawable.cornerRadius = (if (!TextUtils.isEmpty(radius)) Integer.valueOf(radius).toFloat() else 0f)
                .scaleByDensity().toInt().toFloat()
            if (unwrapped.has("background_color")) {
                themeHelper.applyDrawableColor(cornerDrawable, unwrapped.path("background_color").asText())
            }
            ThemeHelper.applyBackground(cornerDrawable, view)

        } else if (unwrapped.has("background_color")) {
            themeHelper.applyColorPair(unwrapped.path("background_color").asText(), selected.path("background_color").asText(), view)

        } else if (unwrapped.has("inset_color")) {
            // inset_color is already known to be present here, so the inner check always passes.
            val shape = GradientDrawable().mutate() as GradientDrawable
            shape.cornerRadius = 10f.scaleByDensity().toInt().toFloat()
            if (unwrapped.has("inset_color")) {
                themeHelper.applyDrawableColor(shape, unwrapped.path("inset_color").asText())
            }
            ThemeHelper.applyBackground(shape, view)
        }
        applyHidden(view, unwrapped)
    }


    // Like applyTextStyle but without contrast, corner or hidden handling. An existing background
    // is recolored in place, so it must be a GradientDrawable or the cast throws.
    @JvmStatic
    fun applyLabelStyle(`object`: String, view: TextView, node: JsonNode) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
        val selected = unwrapped.path(SpecificThemeSelector.Selected.suffix)

        if (view.background != null) {
            val drawable = view.background.mutate() as GradientDrawable
            themeHelper.applyDrawableColor(drawable, unwrapped.path("background_color").asText())
            ThemeHelper.applyBackground(drawable, view)
        }

        if (unwrapped.has("font_size")) {
            // `!!` means a non-numeric font_size throws.
            ThemeHelper.applyTextSize(CouchTyper.asFloatOrNull(unwrapped.path("font_size").asText())!!, view)
        }

        view.typeface = Typeface.DEFAULT

        if (unwrapped.has("font_color")) {
            themeHelper.applyFontColor(
                unwrapped.path("font_color").asText(),
                selected.path("font_color").asText(),
                view
            )
        }

        if (unwrapped.has("font_shadow_color")) {
            themeHelper.applyShadow(
                unwrapped.path("font_shadow_color").asText(),
                unwrapped.path("font_shadow_offset").asText(),
                view
            )
        }

        if (unwrapped.has("alignment")) {
            val gravity = TextGravity.fromDbStrig(unwrapped.path("alignment").asText())

            if (gravity !== TextGravity.UNDEFINED) {
                view.gravity = gravity.gravity
            }
        }

        if (unwrapped.has("alignment_vertical")) {
            val layoutParams = view.layoutParams
            // For relative layouts
            if (layoutParams is RelativeLayout.LayoutParams) {
                val relativeParams = layoutParams as RelativeLayout.LayoutParams
                for (gravity in VerticalGravity.values()) {
                    relativeParams.removeRule(gravity.alignmentRule)
                }

                // As in applyTextStyle, the earlier vertical rules are cleared first so only this
                // one applies.
                relativeParams.addRule(VerticalGravity.fromDbStrig(unwrapped.path("alignment_vertical").asText()).alignmentRule)

                view.layoutParams = relativeParams
            }
        }
    }


    // Acts only in contrast mode. It then tints the navigation icon with the Primary contrast
    // color, falling back to WHITE.
    @JvmStatic
    fun tintNavigationIcon(toolbar: Toolbar) {

        if (contrastHelper.appearance === ContrastModeHelper.Appearance.Default) return

        val navigationIcon = toolbar.navigationIcon
        if (navigationIcon != null) {
            val whiteColor = contrastHelper.colorFor(ContrastModeColor.Primary, Color.WHITE)
            navigationIcon.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP)
        }
    }


    // margin_top is a fraction of fullPageHeight. For example, 0.25 on a 2000 px page gives a 500
    // px top margin. The view's layout params must be MarginLayoutParams or the cast throws.
    @JvmStatic
    fun applyTopMargin(`object`: String, view: View, node: JsonNode, fullPageHeight: Int) {
        val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)

        if (unwrapped.has("margin_top")) {
            val topMargin = CouchTyper.asFloatOrNull(unwrapped.path("margin_top").asText())!!
            // Values below 0 or above 0.99 are only logged, and the margin stays as it was.
            if (topMargin < 0 || topMargin > 0.99f) {
                AppLogger.write(
                    TAG,
                    "Unexpected vertical position: " + topMargin + " : It takes target view " + view + " away from visible screen area"
                )
            } else {
                marginParams.topMargin = (fullPageHeight * topMargin).toInt()
                view.layoutParams = marginParams
            }
        }
    }


    // tint_color takes precedence over background_color. The filter multiplies each pixel by
    // BLACK, which zeroes its RGB, then adds the color, so the whole drawable takes that color
    // while keeping its alpha.
    @JvmStatic
    fun applyProgressTint(`object`: String, bar: ProgressBar, node: JsonNode) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)

        if (unwrapped.has("tint_color")) {
            val highlightRaw = unwrapped.path("tint_color").asText()
            val highlightTColor = themeHelper.parseColor(highlightRaw)
            if (highlightTColor != null) {
                bar.indeterminateDrawable.setColorFilter(LightingColorFilter(Color.BLACK, highlightTColor))
            }

        } else if (unwrapped.has("background_color")) {
            val fillRaw = unwrapped.path("background_color").asText()
            val fillTColor = themeHelper.parseColor(fillRaw)
            if (fillTColor != null) {
                bar.indeterminateDrawable.setColorFilter(LightingColorFilter(Color.BLACK, fillTColor))
            }
        }
    }

    // In contrast mode with a key, the background takes the contrast color. Otherwise it is
    // derived from font_color by string edit, and an unparsable result leaves the background
    // unchanged.
    @JvmStatic
    fun applyFontBackground(`object`: String, view: View, node: JsonNode, key: ContrastModeColor?) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)

        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default && key != null) {
            view.setBackgroundColor(contrastHelper.colorFor(key, Color.WHITE))

        } else if (unwrapped.has("font_color")) {
            // Every "#" is replaced, so "#FF0000" becomes "#1AFF0000". A value that already has
            // eight digits would gain two more.
            val colorHex = unwrapped.path("font_color").asText().replace("#", "#1A")
            val backColor = themeHelper.parseColor(colorHex)
            if (backColor != null) {
                view.setBackgroundColor(backColor)
            }
        }
    }

    // Unlike the other methods, the whole node is resolved first and the `object` child read
    // afterwards, so the child's own selector blocks are not folded in. A missing child or
    // font_color raises an exception that is logged, and the view is left unchanged.
    @JvmStatic
    fun applyExpanderColor(`object`: String, view: ImageView, node: JsonNode) {
        try {
            val root = resolveSelectors(node)
            val colorStr = root.path(`object`).get("font_color").asText()
            val color = themeHelper.parseColor(colorStr)

            view.setImageDrawable(ExpanderDrawable(color))
        } catch (e: Exception) {
            AppLogger.write(TAG, "Unable to set the expander color: $e")
        }
    }

    // A null view is a no-op. In contrast mode the track takes Background2 and the progress takes
    // Primary.
    @JvmStatic
    fun applyProgressColors(`object`: String, view: HorizontalProgressView?, node: JsonNode) {
        if (view == null) return

        if (contrastHelper.appearance !== ContrastModeHelper.Appearance.Default) {
            view.setBackgroundColor(contrastHelper.colorFor(ContrastModeColor.Background2, Color.BLACK))
            view.setProgressColor(contrastHelper.colorFor(ContrastModeColor.Primary, Color.WHITE))

        } else {
            val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)
            var progressColorRaw = unwrapped.path("progression_color").asText()
            val progressionTintColorRaw =
                unwrapped.path("progression_tint_color").asText()
            if (progressColorRaw.isEmpty()) {
                // progression_color is preferred, and progression_tint_color is used when it is
                // empty.
                progressColorRaw = progressionTintColorRaw
            }
            val bgColorRaw = unwrapped.path("background_color").asText()
            val trackTintColorRaw = unwrapped.path("track_tint_color").asText()
            // background_color is preferred for the track, and track_tint_color is used when it is
            // empty.
            val trackColorRaw = if (bgColorRaw.isEmpty()) trackTintColorRaw else bgColorRaw

            val trackColor = themeHelper.parseColor(trackColorRaw)
            // Each color is applied only when it parses, so the other stays as it was.
            if (trackColor != null) {
                view.setBackgroundColor(trackColor)
            }

            val progressColor = themeHelper.parseColor(progressColorRaw)
            if (progressColor != null) {
                view.setProgressColor(progressColor)
            }
        }
    }


    // image_width is a fraction of fullPageWidth and the height always fills the parent. For
    // example, 0.4 on a 1080 px page gives a width of 432 px.
    @JvmStatic
    fun applyImageWidth(`object`: String, view: View, node: JsonNode, fullPageWidth: Int) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)

        if (unwrapped.has("image_width")) {
            val imageWidth = CouchTyper.asFloat(unwrapped.path("image_width").asText())
            val layoutParams = view.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = (fullPageWidth * imageWidth).toInt()
            view.layoutParams = layoutParams
        }
    }


    // tint_color becomes the fill of the current-page dot and circle_color the stroke of the
    // circles. Unparsable values are skipped.
    @JvmStatic
    fun applyPageIndicator(`object`: String, indicator: CirclePageIndicator, node: JsonNode) {
        val unwrapped = resolveSelectors(if (node.has(`object`)) node.path(`object`) else node)

        if (unwrapped.has("tint_color")) {
            val color = themeHelper.parseColor(unwrapped.path("tint_color").asText())
            if (color != null) {
                indicator.setFillColor(color)
            }
        }
        if (unwrapped.has("circle_color")) {
            val color = themeHelper.parseColor(unwrapped.path("circle_color").asText())
            if (color != null) {
                indicator.setStrokeColor(color)
            }
        }

        applyHidden(indicator, unwrapped)
    }


    // Unlike refresh, this keeps the current helpers and only forces selectors to be resolved
    // again.
    @JvmStatic
    fun clearCache() {
        resolvedCache.clear()
    }


    // Both colors are passed on as parsed, so either may be null when missing or unparsable.
    @JvmStatic
    fun applyCheckmark(imageView: ImageView, node: JsonNode) {
        val unwrapped = resolveSelectors(node)
        val selector = unwrapped.path("checkmark_color").asText()
        val checkColor = themeHelper.parseColor(selector)

        val borderColor = themeHelper.parseColor(unwrapped.path("background_color").asText())
        imageView.setImageDrawable(WarningDrawable(checkColor, borderColor))
    }


    // The same inputs as applyCheckmark, drawn with a different drawable.
    @JvmStatic
    fun applyCheckmarkAlt(imageView: ImageView, node: JsonNode) {
        val unwrapped = resolveSelectors(node)

        val selector = unwrapped.path("checkmark_color").asText()
        val checkColor = themeHelper.parseColor(selector)

        val borderColor = themeHelper.parseColor(unwrapped.path("background_color").asText())
        imageView.setImageDrawable(CheckmarkStateDrawable(checkColor, borderColor))
    }

    // State blocks are read as child nodes through `suffix` (e.g. "_selected"). Their names are
    // not ThemeSelector suffixes, so resolveSelectors leaves them in place. Only Selected is read
    // here.
    enum class SpecificThemeSelector(@JvmField var suffix: String) {
        Disabled("_disabled"),
        Highlighted("_highlighted"),
        Selected("_selected"),
        Secondary("_secondary"),
        Placeholder("_placeholder"),
    }

    // Selector key parts and their conditions, checked each time a node is resolved. Android
    // always matches and iOS never does, so "_ios" blocks are always dropped. Phone and Tablet
    // both come from appContext.isTablet(), so exactly one of them matches.
    enum class ThemeSelector(private val suffix: String, private val condition: Condition) {
        Android("_android", { true }),
        iOS("_ios", { false }),
        Landscape("_landscape", { appContext.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }),
        Phone("_phone", { !appContext.isTablet() }),
        Portrait("_portrait", { appContext.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT }),
        Tablet("_tablet", { isTablet() });

        /**
         * A condition that throws counts as not matching, so its block is dropped rather than
         * failing the styling.
         */
        fun matches() = try {
            condition.check()
        } catch (exception: Exception) {
            false
        }

        companion object {

            @JvmStatic
            fun isTablet(): Boolean = appContext.isTablet()

            /**
             * Splits on "_" and lowercases each part with the default locale. For example,
             * "_Tablet_Landscape" gives "", "Tablet" and "Landscape", then the suffixes "_",
             * "_tablet" and "_landscape", and so the list [Tablet, Landscape]. Unknown parts are
             * skipped, and a key not starting with "_" or a null key gives an empty list.
             */
            @JvmStatic
            fun parse(key: String?): List<ThemeSelector> {
                val theme_selectors = arrayListOf<ThemeSelector>()

                if (key == null) return theme_selectors

                if (key.startsWith("_")) {
                    val selectorSuffixes = listOf(*key.split("_").toTypedArray<String>())
                    for (selectorSuffix in selectorSuffixes.map { "_${it.lowercase(Locale.getDefault())}" }) {
                        val selector = fromSuffix(selectorSuffix)
                        if (selector != null) {
                            theme_selectors.add(selector)
                        }
                    }
                }

                return theme_selectors
            }

            /**
             * Linear search over the enum values. Returns null for a suffix that names no
             * selector.
             */
            private fun fromSuffix(suffix: String): ThemeSelector? {
                for (selector in ThemeSelector.values()) {
                    if (selector.suffix == suffix) {
                        return selector
                    }
                }
                return null
            }
        }
    }

    // A functional interface, so the enum entries can pass their conditions as lambdas.
    fun interface Condition {
        fun check(): Boolean
    }
}
