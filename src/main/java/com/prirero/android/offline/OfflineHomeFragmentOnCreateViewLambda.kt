/*
 * Builds the offline home screen inside a Compose content scope as nested layout nodes: an outer
 * column holding a banner image, a notice column and a lazy list. The banner's height bounds come
 * from a remembered provider fed by the image painter and the screen width. The notice column
 * holds an icon-and-title row, a translated message and a retry button wired to the fragment's
 * view model. Each layout opens replaceable groups and a node in a fixed order and closes them in
 * reverse before its next sibling, so these steps can't be reordered freely.
 */
package com.prirero.android.offline

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.LayoutDirection
import coil.request.CachePolicy
import coil.size.Scale
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KFunction
import o.Alignments
import o.Arrangements
import shared.Backgrounds
import o.BasicShapes
import shared.ButtonColorDefaults
import shared.Buttons
import shared.ColorPacker
import o.ColumnLayout
import support.ComposeNode
import shared.ComposeResources
import shared.Composer
import o.ComposerHolder
import o.ComposerKeys
import o.ComposerUtils
import shared.ContentScales
import shared.ContentScope
import support.DecoratedSlot
import shared.DerivedStates
import shared.DimensionProvider
import o.FractionProvider.of as Dp
import shared.FabPlacementHolder
import shared.IconDrawer
import shared.ImageLoaders
import coil.compose.AsyncImagePainter as ImagePainter
import shared.Images
import shared.LazyLists
import coil.request.ImageRequest as LoadRequest
import o.Localizer
import o.OffsetConverter
import shared.OfflineEvent
import shared.OfflineListSource
import shared.PainterFactory
import shared.RecompositionRunner
import app.RowLayout
import shared.SizeConverter
import o.SlotWrapper
import support.StoredSlot
import o.TextStyler
import o.ThemeColors
import shared.ThemeProvider
import o.TransformParams
import shared.ViewRegistry

/**
 * Content of the offline home screen: cached banner image, offline notice with icon,
 * retry button and the list below.
 */
internal class OfflineHomeFragmentOnCreateViewLambda internal constructor(
    private val eventStream: OfflineEvent,
    private val isDarkTheme: Boolean,
    private val localizer: Localizer,
    private val buttonBackgroundColor: Long,
    private val buttonContentColor: Long,
    private val fragment: OfflineHomeFragment,
    private val listSource: OfflineListSource
) : Lambda<Unit>(3), Function3<ContentScope, Composer, Int, Unit> {

    /**
     * Emits the whole tree on each composition from the values captured by the constructor; the
     * scope argument is never read, and changed only drives the skip check below.
     */
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        // When the masked change flags match and the composer is skipping, the group is skipped
        // instead of emitting the tree again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val tracer = ComposerHolder.compositionTracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:125)", "")
        }
        val eventStream = this.eventStream
        val isDarkTheme = this.isDarkTheme
        val localizer = this.localizer
        val buttonBackgroundColor = this.buttonBackgroundColor
        val buttonContentColor = this.buttonContentColor
        val fragment = this.fragment
        val listSource = this.listSource

        // Outer column
        composer.startReplaceableGroup(-483455358)
        val modifier: ThemeColors = ThemeColors
        // Stacks children from the top, aligned to the start edge; the notice column below uses
        // the same policy.
        val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top(), Alignments.start(), composer, 0)
        composer.startReplaceableGroup(-1323940314)
        // Density, layout direction and view configuration come from composition locals and are
        // written onto the node below, so it lays out with the current environment.
        val density = composer.consume(ComposerKeys.localDensity()) as StoredSlot
        val layoutDirection = composer.consume(ComposerKeys.localLayoutDirection()) as LayoutDirection
        val viewConfiguration = composer.consume(ComposerKeys.localViewConfiguration()) as DecoratedSlot
        val nodeFactory = FabPlacementHolder.nodeFactory()
        val columnContent = ThemeProvider.materializerOf(modifier)
        // Nodes can only be emitted into a ComposeNode applier; any other applier aborts
        // composition with an IllegalStateException.
        if (composer.applier !is ComposeNode) {
            throw IllegalStateException("Invalid applier".toString())
        }
        composer.startReusableNode()
        // On first insertion a new node is created from the factory; on recomposition the node
        // already at this slot is used again.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        // Reusing is switched off around the four property writes and back on right after; the
        // pair must stay balanced.
        composer.disableReusing()
        ComposerUtils.set(composer, columnPolicy, FabPlacementHolder.setMeasurePolicy())
        ComposerUtils.set(composer, density, FabPlacementHolder.setDensity())
        ComposerUtils.set(composer, layoutDirection, FabPlacementHolder.setLayoutDirection())
        ComposerUtils.set(composer, viewConfiguration, FabPlacementHolder.setViewConfiguration())
        composer.enableReusing()
        // The materialized modifier content runs before the children's groups open.
        columnContent.invoke(SlotWrapper(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-1163856341)

        // Banner image, read only from the disk cache
        val context = composer.consume(ViewRegistry.localContext()) as Context
        // The request is keyed by the banner URL for both its data and its disk cache entry.
        val builder = LoadRequest.Builder(context)
        builder.data(eventStream.bannerUrl)
        // The memory cache is skipped and the disk cache is only read, never written, so any disk
        // hit must already exist under that key.
        builder.memoryCachePolicy(CachePolicy.DISABLED)
        builder.diskCacheKey(eventStream.bannerUrl)
        builder.diskCachePolicy(CachePolicy.READ_ONLY)
        // Requests the image at original size, scaled to fit.
        val transformedBuilder = builder.size(TransformParams.ORIGINAL)
        transformedBuilder.scale(Scale.FIT)
        val request = transformedBuilder.build()
        // The painter's state is read twice below to detect a failed load.
        val painter = PainterFactory.rememberPainter(request, ImageLoaders.imageLoader(), null, null, null,
                0, composer, 72, 60)
        // Reading the screen width from the configuration makes a width change recompute the
        // height provider.
        val screenWidthDp = (composer.consume(ViewRegistry.localConfiguration()) as Configuration).screenWidthDp
        composer.startReplaceableGroup(511388516)
        val painterChanged = composer.changed(painter)
        val widthChanged = composer.changed(screenWidthDp)
        // The provider is rebuilt when the painter or the width changed, or on first composition
        // when the slot is still Empty; otherwise the remembered instance is kept.
        var maxHeight = composer.rememberedValue()
        if (painterChanged or widthChanged || maxHeight === Composer.Empty) {
            maxHeight = MaxHeightProvider(painter, screenWidthDp)
            composer.updateRememberedValue(maxHeight)
        }
        composer.endReplaceableGroup()
        // Wraps the provider in derived state, so the height is read through state rather than by
        // calling the provider on every pass.
        val maxHeightState = DerivedStates.derivedStateOf(maxHeight as Function0<Float?>)
        val contentScale = ContentScales.fit()
        val fullWidth = SizeConverter.fillMaxWidth(ThemeColors)
        // A failed load collapses the image to zero height
        val minHeight = if (painter.state is ImagePainter.State.Error) Dp(0.0f) else Dp(45.0f)
        val maxImageHeight: Float
        if (painter.state is ImagePainter.State.Error) {
            maxImageHeight = Dp(0.0f)
        } else {
            // Example: a provider value of 120.7 truncates to 120 dp; null falls back to 45 dp,
            // which equals the minimum and pins the image at 45 dp.
            val height = maxHeightState.value as Float?
            maxImageHeight = Dp((height?.toInt() ?: 45).toFloat())
        }
        // The image fills the width and its height stays between the two bounds.
        val imageModifier = SizeConverter.heightIn(fullWidth, minHeight, maxImageHeight)
        // No content description is passed, so accessibility services get no label for the banner.
        Images.image(painter, null, imageModifier, null, contentScale, 0.0f, null, composer, 24624, 104)

        // Offline notice column
        val topPadding = OffsetConverter.padding(ThemeColors, 0.0f, Dp(12.0f), 0.0f, 0.0f, 13)
        val noticeBackground = if (isDarkTheme) {
            // The 32-bit value is shifted into the upper half of the 64-bit packed color; the
            // light theme uses a transparent background instead.
            ColorPacker.of((4280624679L.toULong() and 0xffffffffUL) shl 32)
        } else {
            ColorPacker.transparent()
        }
        // Order matters: the top padding is applied before the background, so the 12 dp gap stays
        // unpainted, and the 16 dp padding after it insets the content inside the painted area.
        val noticeModifier = OffsetConverter.paddingAll(
                Backgrounds.background(topPadding, noticeBackground, BasicShapes.rectangle()), Dp(16.0f))
        composer.startReplaceableGroup(-483455358)
        val noticePolicy = ColumnLayout.measurePolicy(Arrangements.top(), Alignments.start(), composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val noticeDensity = composer.consume(ComposerKeys.localDensity()) as StoredSlot
        val noticeLayoutDirection = composer.consume(ComposerKeys.localLayoutDirection()) as LayoutDirection
        val noticeViewConfiguration = composer.consume(ComposerKeys.localViewConfiguration()) as DecoratedSlot
        val noticeNodeFactory = FabPlacementHolder.nodeFactory()
        val noticeContent = ThemeProvider.materializerOf(noticeModifier)
        if (composer.applier !is ComposeNode) {
            throw IllegalStateException("Invalid applier".toString())
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(noticeNodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        ComposerUtils.set(composer, noticePolicy, FabPlacementHolder.setMeasurePolicy())
        ComposerUtils.set(composer, noticeDensity, FabPlacementHolder.setDensity())
        ComposerUtils.set(composer, noticeLayoutDirection, FabPlacementHolder.setLayoutDirection())
        ComposerUtils.set(composer, noticeViewConfiguration, FabPlacementHolder.setViewConfiguration())
        composer.enableReusing()
        noticeContent.invoke(SlotWrapper(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-1163856341)

        // Icon and title row
        val verticalCenter = Alignments.centerVertically()
        // Leaves 12 dp below the row, before the message.
        val rowModifier = OffsetConverter.padding(ThemeColors, 0.0f, 0.0f, 0.0f, Dp(12.0f), 7)
        composer.startReplaceableGroup(693286680)
        // Row children start at the leading edge and are centered vertically.
        val rowPolicy = RowLayout.measurePolicy(Arrangements.start(), verticalCenter, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        val rowDensity = composer.consume(ComposerKeys.localDensity()) as StoredSlot
        val rowLayoutDirection = composer.consume(ComposerKeys.localLayoutDirection()) as LayoutDirection
        val rowViewConfiguration = composer.consume(ComposerKeys.localViewConfiguration()) as DecoratedSlot
        val rowNodeFactory = FabPlacementHolder.nodeFactory()
        val rowContent = ThemeProvider.materializerOf(rowModifier)
        if (composer.applier !is ComposeNode) {
            throw IllegalStateException("Invalid applier".toString())
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowNodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        ComposerUtils.set(composer, rowPolicy, FabPlacementHolder.setMeasurePolicy())
        ComposerUtils.set(composer, rowDensity, FabPlacementHolder.setDensity())
        ComposerUtils.set(composer, rowLayoutDirection, FabPlacementHolder.setLayoutDirection())
        ComposerUtils.set(composer, rowViewConfiguration, FabPlacementHolder.setViewConfiguration())
        composer.enableReusing()
        rowContent.invoke(SlotWrapper(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        // Loads the offline icon from a drawable resource.
        val offlineIcon = ComposeResources.painterResource(com.infiniti.meetings.R.drawable.ic_offline, composer)
        val iconTint = if (isDarkTheme) {
            ColorPacker.of((4293191403L.toULong() and 0xffffffffUL) shl 32)
        } else {
            ColorPacker.of((4290691009L.toULong() and 0xffffffffUL) shl 32)
        }
        // The icon gets 12 dp of padding and is then sized to 36 dp, tinted by theme.
        IconDrawer.icon(offlineIcon, null,
                SizeConverter.size(OffsetConverter.padding(ThemeColors, 0.0f, 0.0f, Dp(12.0f), 0.0f, 11),
                        Dp(36.0f)), iconTint, composer, 440, 0)
        // A missing translation becomes empty text rather than null.
        val title = localizer.translate("offline.notification.title").orEmpty()
        // Packs the float's bits into the low 32 bits, with a tag bit set just above them.
        val titleSize = DimensionProvider.of((17.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
        val titleColor = if (isDarkTheme) {
            ColorPacker.of((4293191403L.toULong() and 0xffffffffUL) shl 32)
        } else {
            ColorPacker.of((4279835162L.toULong() and 0xffffffffUL) shl 32)
        }
        // Sets the title in medium weight with the theme-dependent color.
        TextStyler.text(title, null, titleColor, titleSize, null, RecompositionRunner.medium(), null, 0L, null,
                null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65490)
        // Closes the row's two inner groups, its node and its two outer groups, mirroring the
        // order they were opened in.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Shown under the title row with 12 dp of bottom padding, in a 14-unit size packed the
        // same way as the title.
        val message = localizer.translate("offline.home.message").orEmpty()
        val messageColor = if (isDarkTheme) {
            ColorPacker.of((4289835960L.toULong() and 0xffffffffUL) shl 32)
        } else {
            ColorPacker.of((4283124814L.toULong() and 0xffffffffUL) shl 32)
        }
        val messageSize = DimensionProvider.of((14.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
        TextStyler.text(message, OffsetConverter.padding(ThemeColors, 0.0f, 0.0f, 0.0f, Dp(12.0f), 7),
                messageColor, messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                3120, 0, 65520)
        // Uses the passed background and content colors; the third color slot is left unspecified.
        val buttonColors = ButtonColorDefaults.colors(buttonBackgroundColor, buttonContentColor,
                ColorPacker.unspecified(), buttonContentColor, composer, 33152, 0)
        // The click handler is built from the fragment's view model, and the button content lambda
        // gets the localizer, the content color and the event stream.
        val retry = OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x2(fragment.viewModel)
        Buttons.button(retry as Function0<Unit>, ThemeColors, false, null, null, null, null, buttonColors, null,
                ComposeResources.composableLambda(composer, 608405357,
                        OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x3(localizer, buttonContentColor, eventStream)),
                composer, 805306416, 380)
        // Closes the notice column's groups and node before the list is emitted as the outer
        // column's next child.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // The list sits 12 dp below the notice, and its rows come from RowsContent built on the
        // event stream and the list source.
        LazyLists.lazyColumn(OffsetConverter.padding(ThemeColors, 0.0f, Dp(12.0f), 0.0f, 0.0f, 13), null, null,
                false, null, null, null, false, RowsContent(eventStream, listSource),
                composer, 6, 254)
        // Closes the outer column; these five calls balance the groups and node opened at the top
        // of invoke.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
