/*
 * Binds one Jackson-deserialised agenda row onto a RegularAgendaViewHolder: start and end times,
 * title, an optional subtitle, a flex row of coloured tag labels, a flex row of inline images and
 * a registration check mark. bindToViewHolder drives everything: it rebuilds both flex layouts on
 * each call, sets the check mark and the bottom padding, and applies contrast-mode styling last.
 * Each inline image either loads from its URL through ImageLoader or uses a round drawable made
 * from the image title, depending on AppComponents.api.shouldShowInitials(). Tag and InlineImage
 * are Serializable holders whose values arrive through their @JsonProperty names and whose setters
 * are private.
 */
package com.prirero.android.models.agenda

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout
import com.infiniti.meetings.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import java.io.Serializable
import app.ImageLoader
import common.ImageTint
import o.AppComponents
import o.PlaceholderDrawables
import o.PlaceholderKeys
import o.WarningDrawable as RegisteredCheckImage
import common.ViewUtils
import o.hide
import o.show

/*
 * Regular row for Agenda Day list
 *
 */
class RegularAgendaRowInfo : BaseAgendaRowInfo() {

    companion object {
        /**
         * Pins the Java serialization form of this row class.
         */
        private const val serialVersionUID = -3845899632905316365L

        /**
         * A single instance held by the companion and given to the check view of every registered
         * row this class binds.
         */
        private val registeredImage = RegisteredCheckImage()

    }
    /**
     * Read from the "tags" JSON array; null and empty lists are treated alike and both hide
     * tagsLayout.
     */
    @JsonProperty("tags")
    var tags: List<Tag>? = null
        private set
    /**
     * Read from the "inline_images" JSON array; each entry becomes one square ImageView in
     * imagesLayout.
     */
    @JsonProperty("inline_images")
    var inlineImages: List<InlineImage>? = null
        private set

    /**
     * Acts only when the holder is a RegularAgendaViewHolder and ignores any other holder type;
     * position and simpleDayInfo are not read here.
     */
    override fun bindToViewHolder(
        holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder,
        position: Int,
        simpleDayInfo: String
    ) {
        if (holder is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) {

            val binding = holder.binding
            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.text = title

            // TextUtils.isEmpty is true for both null and "", so a missing subtitle and a blank
            // one both hide the view.
            if (TextUtils.isEmpty(subtitle)) {
                binding.subtitle.hide()
            } else {
                binding.subtitle.text = subtitle
                binding.subtitle.show()
            }

            // The same holder can be bound again for another row, so both layouts are emptied
            // first; without this the previous row's tags and images would stay next to the new
            // ones.
            binding.tagsLayout.removeAllViews()
            binding.imagesLayout.removeAllViews()

            val flexContext = binding.tagsLayout.context
            // The title is set to bold on every bind instead of relying on the layout's default
            // style.
            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            // set only if tags aren't empty
            if (tags != null && tags!!.isNotEmpty()) {
                // Computed once and used as the right and bottom margin of every tag, which gives
                // 4dp gaps both between tags and between wrapped lines.
                val processAsDp = ViewUtils.dp(4)

                // Iterate through tag titles - add tag to flex layout
                for (tagObject in tags!!) {
                    val tagView = TextView(flexContext)

                    val lp = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    lp.setMargins(0, 0, processAsDp, processAsDp)
                    tagView.layoutParams = lp

                    val tagDrawable = flexContext.resources.getDrawable(R.drawable.shape_tag)
                    // A missing or unparseable background colour falls back to the primary theme
                    // colour. SRC_ATOP tints only the opaque pixels of the tag shape.
                    tagDrawable.setColorFilter(
                        ThemeHelper.getOrCreate().parseColor(tagObject.backgroundColor, Themer.getColorPrimary()),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    tagView.background = tagDrawable
                    tagView.text = tagObject.label
                    // A missing or unparseable font colour falls back to white.
                    tagView.setTextColor(
                        ThemeHelper.getOrCreate().parseColor(tagObject.fontColor, Color.WHITE)
                    )

                    // COMPLEX_UNIT_DIP keeps tag text at a fixed 13dp, so the system font scale
                    // does not enlarge it.
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    // Tags are kept out of the accessibility tree, and their content description
                    // is cleared as well.
                    tagView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    tagView.contentDescription = null


                    binding.tagsLayout.addView(tagView)
                }
                binding.tagsLayout.show()
            } else {
                binding.tagsLayout.hide()
            }

            if (inlineImages != null && inlineImages!!.isNotEmpty()) {
                // Each image is a 42dp square with a 6dp right and bottom margin, passed to
                // getInlineImage.
                val imageWidth = ViewUtils.dp(42)
                val imageMargins = ViewUtils.dp(6)

                for (inlineImage in inlineImages!!) {
                    binding.imagesLayout.addView(
                        getInlineImage(flexContext, inlineImage, imageWidth, imageMargins)
                    )
                }
                binding.imagesLayout.show()
            } else {
                binding.imagesLayout.hide()
            }

            // Relies on the show and hide calls just above, so it must run after both flex blocks.
            // If either layout is visible the padding is 4dp; if neither is (no tags and no
            // images) it is 8dp.
            var dpBetweenLayouts = if (binding.tagsLayout.visibility == View.VISIBLE ||
                    binding.imagesLayout.visibility == View.VISIBLE
            ) {
                ViewUtils.dp(4)
            } else {
                ViewUtils.dp(8)
            }

            // The drawable and visibility are set first, and the theme-based checkmark styling is
            // applied afterwards.
            showOrHideRegistrationCheckMark(binding, isRegistered, registeredImage)
            themeRegistrationCheckMarkIconEventually(binding, isRegistered)

            binding.root.setPadding(
                0, 0, 0, dpBetweenLayouts
            )

            // Runs after all text and visibility have been set.
            themeForContrastMode(binding)
        }
    }

    /**
     * Passes NullNode.instance as the directives, so the colour slot decides the style:
     * Background3 for the container, Foreground2 for the times and subtitle, and Foreground1 for
     * the title.
     */
    private fun themeForContrastMode(binding: RowAgendaRegularBinding) {
        Themer.applyBackground(binding.rowAgendaContainer, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyTextStyle(null, binding.startTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.endTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.subtitle, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.title, NullNode.instance, ContrastModeColor.Foreground1)
    }

    /**
     * When registered is true, checkImage is shown even if it is null; a null drawable leaves the
     * ImageView empty but visible.
     */
    fun showOrHideRegistrationCheckMark(
        binding: RowAgendaRegularBinding,
        registered: Boolean,
        checkImage: RegisteredCheckImage?
    ) {
        if (registered) {
            binding.registeredCheck.setImageDrawable(checkImage)
            binding.registeredCheck.show()
        } else {
            binding.registeredCheck.hide()
        }
    }


    /**
     * Does nothing unless the row is registered and the current theme has a "sessionslist_nav"
     * node with a "list_row" child. Otherwise the check view keeps the styling it already had.
     */
    fun themeRegistrationCheckMarkIconEventually(
        binding: RowAgendaRegularBinding,
        isRegistered: Boolean
    ) {
        if (isRegistered) {
            val theme = eventTheme
            val navNode = theme.getNav("sessionslist_nav")
            if (navNode != null && navNode.get("list_row") != null) {
                // Repeats the getNav lookup; navNode holds the same node.
                val rowDirectives = theme.getNav("sessionslist_nav").get("list_row")
                themeCheckMarkRight(binding.registeredCheck, rowDirectives)
            }
        }
    }

    fun themeCheckMarkRight(registeredCheck: ImageView, themeDirectives: JsonNode) {
        Themer.applyCheckmark(registeredCheck, themeDirectives)
    }

    /**
     * Read from the ThemeHelper singleton on every access, so it always reflects the theme that is
     * current at that moment.
     */
    val eventTheme: EventTheme
        get() = ThemeHelper.getOrCreate().currentTheme

    private fun getInlineImage(context: Context, imageData: InlineImage,
                               imageSize: Int, margin: Int): ImageView {

        val imageView = ImageView(context)

        val params = FlexboxLayout.LayoutParams(
            imageSize, imageSize
        )

        params.setMargins(0, 0, margin, margin)
        imageView.layoutParams = params

        // Decides both the placeholder passed to the loader and the fallback behaviour inside the
        // listener below.
        val isShowingUserInitials = AppComponents.api.shouldShowInitials()

        // A null URL with initials enabled never reaches the loader. A null URL with initials
        // disabled is loaded as "" and relies on the placeholder.
        if (imageData.url == null && isShowingUserInitials) {
            val roundDrawable = buildInlineRoundImageDrawable(imageData)
            imageView.setImageDrawable(roundDrawable)
        } else {

            val url = imageData.url ?: ""
            val placeholderUrl = ImageLoader.resolveUrl("icon.nophoto/file.png")

            ImageLoader.load(
                url,
                imageView,
                if (isShowingUserInitials) null else placeholderUrl,
                true,
                object: ImageLoader.LoadingListener() {

                    // With initials disabled, a failure adds nothing here. With initials enabled,
                    // the round drawable is set through a Handler created on the thread that runs
                    // this callback.
                    override fun onLoadingFailed(e: Exception?) {
                        if (!isShowingUserInitials) return

                        Handler().post {
                            val roundDrawable = buildInlineRoundImageDrawable(imageData)
                            imageView.setImageDrawable(roundDrawable)
                        }
                    }

                    // There are three outcomes: a loaded drawable is shown; a null result shows
                    // the round drawable when initials are enabled; otherwise a second load
                    // fetches the no-photo image with no placeholder.
                    override fun onLoadingComplete(resource: Drawable?) {
                        if (resource != null) {
                            imageView.setImageDrawable(resource)
                        }
                        else if (isShowingUserInitials) {

                            val roundDrawable =
                                buildInlineRoundImageDrawable(imageData)
                            imageView.setImageDrawable(roundDrawable)
                        } else {
                            ImageLoader.load(
                                ImageLoader.resolveUrl("icon.nophoto/file.png"),
                                imageView,
                                null,
                                true,
                                object: ImageLoader.LoadingListener() {
                                }
                            )
                        }
                    }

                },

                ImageTint(2,
                    context.resources.getColor(R.color.multiply_image_color))
            )

        }
        return imageView
    }

    /**
     * Builds initials only when the URL is empty and the title is non-empty. Any other case, such
     * as a failed load of a real URL or a missing title, gets a plain circle tinted with the
     * colour chosen from the title.
     */
    fun buildInlineRoundImageDrawable(imageData: InlineImage): Drawable {

        val url = imageData.url
        val title = imageData.title
        val materialColor = getMaterialColor(title)
        val backgroundDrawable: Drawable


        if (TextUtils.isEmpty(url) &&
            imageData.title != null &&
            imageData.title!!.isNotEmpty()
        ) {
            val initials = ViewUtils.initials(imageData.title!!)
            backgroundDrawable = getRoundTextDrawable(initials, materialColor)
        } else {
            // placeholder background circle
            backgroundDrawable = getOvalShapeDrawable()
            backgroundDrawable.setColorFilter(materialColor, PorterDuff.Mode.SRC_ATOP)
        }
        return backgroundDrawable
    }

    /**
     * Uses the key's string form, or null when the key is null, to pick an index into
     * PlaceholderDrawables.colors through PlaceholderKeys.forId.
     */
    fun getMaterialColor(key: Any?): Int = PlaceholderDrawables.colors[PlaceholderKeys.forId(key?.toString())]

    fun getRoundTextDrawable(text: String, color: Int): Drawable = o.TextDrawable.builder().create(text, color)

    /**
     * Returns a new drawable on every call, so the colour filter applied in
     * buildInlineRoundImageDrawable affects only that one circle.
     */
    fun getOvalShapeDrawable(): ShapeDrawable = ShapeDrawable(OvalShape())

    /**
     * A coloured label. Its colour strings go through ThemeHelper.parseColor, and a null or
     * unparseable colour uses the fallback given at the call site.
     */
    class Tag : Serializable {

        companion object {
            private const val serialVersionUID = 962804084259878542L
        }

        @JsonProperty("label") var label: String? = null; private set
        @JsonProperty("font_color") var fontColor: String? = null; private set
        @JsonProperty("background_color") var backgroundColor: String? = null; private set

        override fun toString(): String {
            return "Tag{" +
                    "label='" + label + '\''.toString() +
                    ", font_color='" + fontColor + '\''.toString() +
                    ", backgroundColor='" + backgroundColor + '\''.toString() +
                    '}'.toString()
        }
    }

    /**
     * An image reference. A null url routes it to the initials or circle drawable when initials
     * are shown, and the title both supplies initials and chooses the colour.
     */
    class InlineImage : Serializable {

        companion object {
            private const val serialVersionUID = 7130477987343384108L
        }

        @JsonProperty("title") var title: String? = null; private set
        @JsonProperty("url") var url: String? = null; private set

        override fun toString(): String {
            return "InlineImage{" +
                    "title='" + title + '\''.toString() +
                    ", url='" + url + '\''.toString() +
                    '}'.toString()
        }
    }
}
