/*
 * Wraps a raw SQL string as a SupportSQLiteQuery that binds its arguments by type. Its companion
 * object also draws menu rows with Jetpack Compose: sync rows, item rows, tab-bar item rows,
 * section headers and a profile row. Item-like rows all go through SpotManItemRow. It resolves a
 * row theme from three inputs (the current theme, the theme node supplied through a composition
 * local and the row's JSON override) and styles the title, image and badge from it. The profile
 * row chains its children's constraints inside a ConstraintLayout, and every picture is fetched
 * through Coil with a loader obtained from rowImageLoader.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import app.EventHolder
import app.ImageLoader as ImageUrls
import com.fasterxml.jackson.databind.JsonNode
import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow

/**
 * Holds the SQL text and an optional argument array. The database calls bindTo with the compiled
 * program and reads argCount to learn how many values are supplied.
 */
class SqlQuery private constructor(
    override val sql: String,
    private val bindArgs: Array<Any?>?
) : SupportSQLiteQuery {

    /**
     * The only public way to build a query, and it passes null for bindArgs. A query made here
     * therefore binds nothing, and its argCount is 0.
     */
    constructor(sql: String) : this(sql, null)

    // Binds each argument at its 1-based position.
    override fun bindTo(statement: SupportSQLiteProgram) {
        // A null array means there are no arguments, so the whole block is skipped and the program
        // receives no bind calls.
        bindArgs?.let {
            // forEachIndexed counts from 0, while SQLite parameters count from 1, so array slot 0
            // binds to ?1 and slot 2 binds to ?3.
            it.forEachIndexed { index, arg ->
                val sqlIndex = index + 1
                // The runtime type picks the bind call. Whole numbers of every width become long,
                // Float is widened to double, ByteArray goes in as a blob and Boolean is stored as
                // 1L or 0L. Any other type throws IllegalArgumentException, which stops binding of
                // the remaining arguments. For example, a Date in slot 2 throws with the message
                // naming index 3.
                when (arg) {
                    null -> statement.bindNull(sqlIndex)
                    is ByteArray -> statement.bindBlob(sqlIndex, arg)
                    is Float -> statement.bindDouble(sqlIndex, arg.toDouble())
                    is Double -> statement.bindDouble(sqlIndex, arg)
                    is Long -> statement.bindLong(sqlIndex, arg)
                    is Int -> statement.bindLong(sqlIndex, arg.toLong())
                    is Short -> statement.bindLong(sqlIndex, arg.toLong())
                    is Byte -> statement.bindLong(sqlIndex, arg.toLong())
                    is String -> statement.bindString(sqlIndex, arg)
                    is Boolean -> statement.bindLong(sqlIndex, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $sqlIndex Supported " +
                                "types: null, byte[], float, double, long, int, short, byte," +
                                " string"
                    )
                }
            }
        }
    }

    /**
     * Recomputed on each read from the array length, with 0 for a null array. Three arguments give
     * 3.
     */
    override val argCount: Int get() = bindArgs?.size ?: 0

    companion object {
        /**
         * Emits three siblings with no wrapping layout, so the caller's layout stacks them. They
         * are a 16 dp empty colored band, an ordinary item row for the title and image, and a band
         * holding the localized last-update label followed by row.syncTime.
         */
        @JvmStatic
        @Composable
        fun SpotManSyncRow(
            row: SyncRow,
            hideDivider: Boolean,
            onClick: () -> Unit
        ) {
            val contrastModeHelper = LocalContrastModeHelper.current
            // Both bands share this color: the theme's Background2 in dark appearance and a fixed
            // color otherwise.
            val backgroundColor =
                if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                    Color(contrastModeHelper.colorFor(ContrastModeColor.Background2))
                } else {
                    Color(0xD9F7F7F7)
                }
            // The box is left empty and serves only as a colored spacer above the item row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(backgroundColor)
            ) {
            }
            // Passing null as the badge means no count is shown. Passing false as disabled keeps
            // the row fully opaque and clickable.
            SpotManItemRow(
                row.title,
                null,
                row.imgUrl,
                row.rowThemeOverride,
                hideDivider,
                false,
                onClick
            )
            Box(
                modifier = Modifier
                    .background(backgroundColor)
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Joins the translated label and the sync time with a single space.
                val text = "${LocalLocalizer.current.translate("sync.last_update")} ${row.syncTime}"
                Text(
                    text = text,
                    color = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                        Color(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
                    } else {
                        Color(0xFF747576)
                    },
                    fontSize = 12.sp
                )
            }
        }

        /**
         * Shared renderer for item, tab-bar item and sync rows. It draws a 72 dp row with the
         * title on the left taking all spare width. On the right is a box holding an optional 32
         * dp image with a count badge pinned to its top-end corner. An optional divider sits
         * underneath. A disabled row is drawn at 10% opacity and ignores taps.
         */
        @JvmStatic
        @Composable
        fun SpotManItemRow(
            title: String?,
            badge: String?,
            imgUrl: String?,
            themeOverride: JsonNode,
            hideDivider: Boolean,
            disabled: Boolean,
            onClick: () -> Unit = {}
        ) {
            val themeResolver = LocalThemeStyleResolver.current
            val themeNode = LocalThemeNode.current
            val themeHelper = LocalThemeHelper.current
            // remember has no keys, so the row theme is resolved once when the row enters
            // composition and then kept. Later changes to themeOverride or to the theme node take
            // effect only after the row leaves and re-enters composition.
            val rowTheme = remember {
                themeHelper.currentTheme.getRow(RowRenderType.SpotManItemRow, themeNode, themeOverride)
            }
            // Also resolved once. The divider below reuses this style's color.
            val titleStyle = remember {
                themeResolver.rowTextStyle("title", rowTheme, ContrastModeColor.Foreground2)
            }
            // Alpha is set on the column, so the row and its divider fade together.
            Column(
                modifier = Modifier
                    .background(Color(Themer.backgroundColorOrDefault("", rowTheme, ContrastModeColor.Background4)))
                    .alpha(if (disabled) 0.1f else 1f)
            ) {
                // The click handler stays attached in both states. The disabled check runs inside
                // the lambda, so tapping a disabled row does nothing.
                Row(
                    modifier = Modifier
                        .background(Color(Themer.backgroundColorOrDefault("", rowTheme, ContrastModeColor.Background4)))
                        .clickable { if (!disabled) onClick() }
                        .padding(start = 16.dp, end = 16.dp)
                        .height(72.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title whatever width the image box leaves over. Long
                    // titles stop at three lines and end in an ellipsis.
                    Text(
                        text = title.orEmpty(),
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = titleStyle
                    )
                    Box {
                        // A null or empty URL skips the image entirely, which can leave the box
                        // holding only the badge.
                        imgUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                            val tint = themeResolver.optionalColor(rowTheme, "image_view")
                            // When the theme defines no image_view color, the tint is null, so the
                            // colorFilter is null too and the picture keeps its own colors.
                            val colorFilter = tint?.let { ColorFilter.tint(it) }
                            val resolvedUrl = ImageUrls.resolveUrl(url, ignoreImageSize = true)
                            Image(
                                painter = rememberAsyncImagePainter(resolvedUrl, rowImageLoader()),
                                contentDescription = null,
                                modifier = Modifier.size(32.dp),
                                colorFilter = colorFilter
                            )
                        }
                        // The badge arrives as text, and anything that does not parse as an Int
                        // counts as 0. For example, "7" shows 7, while null, "", "abc" and "-2"
                        // all hide the badge because only positive counts are drawn.
                        val count = badge?.toIntOrNull() ?: 0
                        if (count > 0) {
                            // Aligned to the box's top-end corner, the badge overlaps the image.
                            // It sits on a circle filled with the theme's badge color.
                            Text(
                                text = count.toString(),
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .background(themeResolver.color("badge", rowTheme), CircleShape)
                                    .padding(horizontal = 4.dp, vertical = 0.dp),
                                fontSize = 10.sp,
                                textAlign = TextAlign.Center,
                                style = themeResolver.rowTextStyle("badge", rowTheme, ContrastModeColor.Primary)
                            )
                        }
                    }
                }
                // Inset 16 dp to line up with the row's padding, and drawn in the title color at
                // 10% opacity.
                if (!hideDivider) {
                    Divider(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .alpha(0.1f),
                        color = titleStyle.color,
                        thickness = 1.dp
                    )
                }
            }
        }

        /**
         * Adapts an ItemRow to SpotManItemRow by passing each of its fields straight through.
         */
        @JvmStatic
        @Composable
        fun SpotManMenuItemRow(
            row: ItemRow,
            hideDivider: Boolean,
            disabled: Boolean,
            onClick: () -> Unit
        ) {
            SpotManItemRow(
                title = row.title,
                badge = row.badge,
                imgUrl = row.imgUrl,
                themeOverride = row.rowThemeOverride,
                hideDivider = hideDivider,
                disabled = disabled,
                onClick = onClick
            )
        }

        /**
         * Same mapping as SpotManMenuItemRow, but it reads a TabBarItemRow instead.
         */
        @JvmStatic
        @Composable
        fun SpotManTabBarItemRow(
            row: TabBarItemRow,
            hideDivider: Boolean,
            disabled: Boolean,
            onClick: () -> Unit
        ) {
            SpotManItemRow(
                title = row.title,
                badge = row.badge,
                imgUrl = row.imgUrl,
                themeOverride = row.rowThemeOverride,
                hideDivider = hideDivider,
                disabled = disabled,
                onClick = onClick
            )
        }

        /**
         * Draws a 40 dp section header with a semibold title indented 16 dp. Unlike the item row,
         * it takes the theme from ThemeHelper.getOrCreate() rather than from the composition
         * local. It also does not remember the row theme, so the theme is resolved again on every
         * recomposition.
         */
        @JvmStatic
        @Composable
        fun SpotManHeaderRow(row: HeaderRow) {
            val themeResolver = LocalThemeStyleResolver.current
            val themeNode = LocalThemeNode.current
            val rowTheme = ThemeHelper.getOrCreate().currentTheme
                .getRow(RowRenderType.SpotManSectionHeaderRow, themeNode, row.rowThemeOverride)
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(themeResolver.rowColor(rowTheme, "", ContrastModeColor.Background4)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = row.title.orEmpty(),
                    modifier = Modifier.padding(start = 16.dp),
                    fontWeight = FontWeight.SemiBold,
                    style = themeResolver.rowTextStyle("title", rowTheme, ContrastModeColor.Foreground2)
                )
            }
        }

        /**
         * Draws the profile header: a background picture, a clickable title with a gear icon, a
         * subtitle, a clickable other-events link, an avatar with optional initials, and a bottom
         * divider. Each callback is wrapped inside a remember keyed on that callback, so
         * recomposing with the same lambdas reuses the same click handlers.
         */
        @JvmStatic
        @Composable
        fun SpotManNewProfileRow(
            row: ProfileRow,
            showInitials: Boolean,
            onProfileClick: () -> Unit,
            onOtherEventsClick: () -> Unit
        ) {
            val themeResolver = LocalThemeStyleResolver.current
            val themeNode = LocalThemeNode.current
            // Remembered without keys, like the item row's theme, so row.rowThemeOverride is read
            // only on first composition.
            val rowTheme = remember {
                ThemeHelper.getOrCreate().currentTheme
                    .getRow(RowRenderType.SpotManNewProfileRow, themeNode, row.rowThemeOverride)
            }
            // The title and subtitle styles, by contrast, are resolved again on each
            // recomposition.
            val titleStyle = themeResolver.rowTextStyle("title", rowTheme, ContrastModeColor.Foreground2)
            val subtitleStyle = themeResolver.rowTextStyle("subtitle", rowTheme, ContrastModeColor.Foreground2)
            val contrastModeHelper = LocalContrastModeHelper.current
            // Two background modifiers are chained. The second is drawn over the first, so
            // wherever it is opaque the dark/light color is what shows.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(Themer.backgroundColorOrDefault("", rowTheme, ContrastModeColor.Background4)))
                    .background(
                        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                            Color(contrastModeHelper.colorFor(ContrastModeColor.Background2))
                        } else {
                            Color(0xD9F7F7F7)
                        }
                    )
            ) {
                // There is one reference per child, and each child binds its own through
                // constrainAs. Each constraint block is built from the reference passed to it and
                // kept by a remember keyed on that reference. The keys run from the barrier to the
                // header, from the header to the subtitle, from the subtitle to the other-events
                // link and from that link to the divider.
                val (backgroundRef, headerRef, subtitleRef, avatarRef, otherEventsRef, dividerRef, initialsRef) =
                    createRefs()
                // Vertical line right of both the background image and the avatar.
                val barrier = createEndBarrier(backgroundRef, avatarRef)

                // The request uses Scale.FILL and the Image uses ContentScale.Crop, so the picture
                // covers the row and any overflow is cut off. defaultMinSize gives the picture a
                // minimum height of 45 dp.
                val backgroundUrl = ImageUrls.resolveUrl(row.image)
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(backgroundUrl).scale(Scale.FILL).build(),
                        rowImageLoader()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(backgroundRef, RumRawEventResourceSentClosure13)
                        .defaultMinSize(minHeight = 45.dp),
                    contentScale = ContentScale.Crop
                )

                // The title and gear together form one tap target of at least 48 by 48 dp, which
                // calls onProfileClick. Its constraint block is built from the barrier and rebuilt
                // only when the barrier changes.
                Row(
                    modifier = Modifier
                        .clickable(onClick = remember(onProfileClick) {
                            RumRawEventResourceSentClosure14(onProfileClick)
                        })
                        .defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
                        .padding(start = 16.dp, end = 16.dp, bottom = 4.dp, top = 4.dp)
                        .constrainAs(headerRef, remember(barrier) { RumRawEventResourceSentClosure15(barrier) }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = row.title.orEmpty(),
                        modifier = Modifier.padding(end = 8.dp),
                        fontWeight = FontWeight.Bold,
                        style = titleStyle
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_gear),
                        contentDescription = null,
                        tint = titleStyle.color
                    )
                }

                // The subtitle has no tap handler. Its constraint block is keyed on headerRef.
                Text(
                    text = row.subtitle,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .constrainAs(subtitleRef, remember(headerRef) { RumRawEventResourceSentClosure16(headerRef) }),
                    style = subtitleStyle
                )

                // A second tap target, sized like the header, that calls onOtherEventsClick. Its
                // label becomes an empty string when translate returns null.
                Row(
                    modifier = Modifier
                        .clickable(onClick = remember(onOtherEventsClick) {
                            ResourceSentInvoker(onOtherEventsClick)
                        })
                        .defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
                        .padding(start = 16.dp, end = 16.dp, bottom = 4.dp, top = 4.dp)
                        .constrainAs(otherEventsRef, remember(subtitleRef) { ResourceSentWriter(subtitleRef) }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_my_events),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp),
                        tint = titleStyle.color
                    )
                    Text(
                        text = LocalLocalizer.current.translate("section_title.other_events").orEmpty(),
                        color = titleStyle.color,
                        style = subtitleStyle
                    )
                }

                // When avatarDisabled is set, neither the initials nor the avatar are drawn.
                // Otherwise the avatar is always composed, and the initials circle is added as
                // well when showInitials is true.
                if (!row.avatarDisabled) {
                    if (showInitials) {
                        val themeHelper = LocalThemeHelper.current
                        // Composed before AvatarPic, so it is drawn beneath the avatar. The circle
                        // color comes from the default theme's navigation_bar background_color,
                        // and the letters use the accent color.
                        Text(
                            text = common.ViewUtils.initials(row.title.orEmpty()),
                            modifier = Modifier
                                .constrainAs(initialsRef, remember(backgroundRef) {
                                    RumRawEventResourceSentClosure10(backgroundRef)
                                })
                                .padding(start = 12.dp)
                                .size(60.dp)
                                .background(
                                    Color(
                                        themeHelper.parseColor(
                                            themeHelper.currentTheme.getDefault()
                                                .path("navigation_bar").path("background_color").asText(),
                                            -1
                                        )
                                    ),
                                    CircleShape
                                )
                                .wrapContentHeight(Alignment.CenterVertically),
                            color = Color(themeHelper.accentColor()),
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    // This Modifier carries the avatar's constraint block, keyed on backgroundRef.
                    // AvatarPic then adds its padding, border and size after it.
                    AvatarPic(
                        showInitials,
                        row,
                        rowTheme,
                        Modifier.constrainAs(avatarRef, remember(backgroundRef) {
                            RumRawEventResourceSentClosure11(backgroundRef)
                        })
                    )
                }

                // The divider's constraints come from otherEventsRef. Its color is a fixed value
                // for each appearance rather than a theme color.
                Divider(
                    modifier = Modifier.constrainAs(dividerRef, remember(otherEventsRef) {
                        RumRawEventResourceSentClosure12(otherEventsRef)
                    }),
                    color = Color(
                        if (LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark) {
                            0xFF484D51
                        } else {
                            0xFFDDDDDD
                        }
                    ),
                    thickness = 1.dp
                )
            }
        }

        /**
         * Shows the profile picture as a 60 dp circle with a 2 dp themed border. The URL is kept
         * in remembered state so the error listener can swap it. Writing that state recomposes
         * this function, which then builds a new request for the new URL. The request asks Coil
         * for a 100-pixel image cropped to a circle.
         */
        @JvmStatic
        @Composable
        fun AvatarPic(
            showInitials: Boolean,
            row: ProfileRow,
            rowTheme: JsonNode,
            modifier: Modifier? = null
        ) {
            val themeResolver = LocalThemeStyleResolver.current
            // Remembered without keys, so a later change to row.imgUrl is not followed while this
            // avatar stays in composition.
            val avatarPath = remember {
                mutableStateOf(ImageUrls.resolveUrl(row.imgUrl, EventHolder.getInstance(), false))
            }
            val context = LocalContext.current
            val request = ImageRequest.Builder(context)
                .data(avatarPath.value)
                .size(100)
                .transformations(CircleCropTransformation())
                .listener(onError = { _, _ ->
                    // Without initials behind it, a failed avatar falls back to the placeholder photo.
                    if (!showInitials) {
                        // If the placeholder also fails, the same string is written again.
                        // mutableStateOf compares values by equality by default, so no further
                        // recomposition follows and the error handling cannot loop.
                        avatarPath.value = ImageUrls.resolveUrl(
                            "icon.nophoto/file.png",
                            EventHolder.getInstance(),
                            false
                        )
                    }
                })
                .build()
            // A null modifier falls back to a plain Modifier, so the padding, border and size are
            // always applied after the caller's constraints.
            Image(
                painter = rememberAsyncImagePainter(request, rowImageLoader()),
                contentDescription = null,
                modifier = (modifier ?: Modifier)
                    .padding(start = 12.dp)
                    .border(
                        2.dp,
                        themeResolver.rowColor(rowTheme, "background_color", ContrastModeColor.Foreground1),
                        CircleShape
                    )
                    .size(60.dp)
            )
        }

        /** Coil's loader for the rows' pictures, made once per composition as the offline home does. */
        @Composable
        private fun rowImageLoader(): ImageLoader {
            // The context is read in the composable body because remember's calculation lambda
            // cannot read composition locals. Each call site keeps its own loader, built with the
            // context seen on first composition.
            val context = LocalContext.current
            return remember { ImageLoader(context) }
        }
    }
}
