/*
 * Renders a card block as a column whose children come from sending each CardElement through
 * toComposable to a renderer for its type: carousel, divider, image, media-with-text row, tag
 * group or text. Each renderer follows the same Compose pattern. It opens a restart group, may
 * skip when its changed bits say the inputs are the same, and emits layout nodes inside start/end
 * groups that must balance. It then registers an updateScope lambda that calls itself again with
 * the force bit set. A single onAction callback is passed down, and clickable parts call it with
 * an id and an AppScriptInfo. Colours are parsed by ThemeHelper and most go through the consumed
 * ContrastColors; margins are applied by cardElementPadding.
 */
@file:JvmName("CardComposables")

package o

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import kotlin.jvm.internal.Intrinsics

/**
 * Reads the string through readValue; CardText's layout callback uses it to get the current text
 * before appending padding lines.
 */
fun `RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`<String>.getText(): String {
    return readValue(this)
}

/**
 * Writes through writeValue; CardText's layout callback uses it to replace the text with a padded
 * version.
 */
fun `RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`<String>.setText(s: String) {
    writeValue(this, s)
}

/**
 * Emits one column node for the block, made clickable when block.action is set, and renders every
 * element of block.data inside it in list order. The defaults mask says which optional arguments
 * the caller left out, and changed carries the caller's per-parameter change bits.
 */
fun CardBlockComposable(
    block: CardBlock,
    onAction: (String, AppScriptInfo?) -> Unit,
    modifier: Modifier,
    parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`,
    changed: Int,
    defaults: Int,
) {
    // Opens the restart group that endRestartGroup closes at the end; every start/end pair in
    // between must close in reverse order of opening.
    val composer = parentComposer.startRestartGroup(1363046807)
    // In the defaults mask, bit value 4 belongs to the third parameter, modifier. When the caller
    // omits it (defaults = 4), the
    // `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver` value is used in place
    // of the argument.
    val blockModifier = if ((defaults and 4) != 0) {
        `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`
    } else {
        modifier
    }
    // Composition trace marker
    val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
    // The trace call runs only when a tracer exists and reports a trace in progress; otherwise
    // nothing is done here.
    if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardBlockComposable (CardComposables.kt:41)", "")
    }
    // Stays null when block.action is null, so the column gets no click handling at all.
    var clickModifier: Modifier? = null
    if (block.action != null) {
        // The lambda passes the block's own id with its action, so onAction can tell which block
        // was tapped.
        clickModifier = `AnimatedVisibilityKt$AnimatedVisibility$2`.read(
            `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
            false, null, null, { onAction(block.id, block.action) }, 7
        )
    }
    val arrangement = `MutatorMutex$mutate$2`.write()
    val alignment = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.IconCompatParcelizer.AudioAttributesImplApi26Parcelizer()
    // The click modifier (or the default value when there is none) comes first, and the caller's
    // modifier is chained after it with then.
    val columnModifier = (clickModifier ?: `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`).then(blockModifier)
    // The two replaceable groups opened here are closed last, after endNode, matching the order of
    // the ends at the bottom.
    composer.startReplaceableGroup(-483455358)
    val measurePolicy = `SuspendAnimationKt$animate$6`.RemoteActionCompatParcelizer(
        arrangement as Arrangement.Vertical, alignment, composer, 54
    )
    composer.startReplaceableGroup(-1323940314)
    // The three values are read from the composition at this point, then handed to the node below
    // together with the measure policy.
    val density = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.RemoteActionCompatParcelizer()) as `DrawModifierKt$drawWithCache$2`
    val layoutDirection = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
    val viewConfiguration = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.MediaMetadataCompat()) as `TextFieldImplKt$CommonDecorationBox$3$decoratedTrailing$1$1`
    val nodeFactory = `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
    val skippableContent = `MaterialTheme_androidKt$PlatformMaterialTheme$1`.read(columnModifier)
    // Throws IllegalStateException before any node is started when the composer's applier is not
    // of this type.
    if (composer.applier !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
        throw IllegalStateException("Invalid applier")
    }
    composer.startNode()
    // During first insertion a new node is built from nodeFactory; on later compositions the node
    // already in place is reused.
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    // Reusing is turned off while the measure policy, density, layout direction and view
    // configuration are each passed with their own companion value, then turned back on.
    composer.disableReusing()
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, measurePolicy, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, density, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.read())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, layoutDirection, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, viewConfiguration, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
    composer.enableReusing()
    // Runs the content derived from columnModifier before the children are emitted.
    skippableContent.invoke(`SizeKt$requiredSize_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-1163856341)
    // The mask keeps only bits 4 to 6 of changed, the onAction slot, so toComposable sees the
    // caller's state for onAction. It ORs in 8, the high bit of the element's slot, so the element
    // itself is never reported as unchanged.
    for (element in block.data) {
        toComposable(element, onAction, composer, (changed and 0x70) or 8)
    }
    // Closes the two inner groups, then the node, then the two outer groups, in reverse of their
    // opening.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // If the scope needs recomposing, the lambda calls this function again with the force bit (1)
    // added. It passes blockModifier, which is already resolved, so the same modifier is used
    // whether or not the defaults bit is still set.
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        CardBlockComposable(block, onAction, blockModifier, nextComposer, changed or 1, defaults)
    }
}

/**
 * Picks a renderer from the element's runtime type and passes each one only the fields it needs.
 * onAction goes only to the carousel and media-text renderers.
 */
fun toComposable(
    element: CardElement,
    onAction: (String, AppScriptInfo?) -> Unit,
    parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`,
    changed: Int,
) {
    val composer = parentComposer.startRestartGroup(-1418522944)
    val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
    if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.toComposable (CardComposables.kt:57)", "")
    }
    // Each branch sits in its own replaceable group with a distinct key. When an element's type
    // changes between compositions, the composer replaces the group instead of mixing slots of two
    // renderers.
    when (element) {
        is CardActionsElement -> {
            composer.startReplaceableGroup(-1649080575)
            CardActions(composer, 0)
            composer.endReplaceableGroup()
        }
        is CardCarouselElement -> {
            composer.startReplaceableGroup(-1649080531)
            // onAction is in bits 4 to 6 (0x70) here and bits 7 to 9 (0x380) in CardCarousel,
            // because it is that function's third parameter. Example: changed = 0x20 becomes
            // 0x100. The `as CarouselLayout` cast throws ClassCastException if config returns any
            // other type.
            CardCarousel(element.data(), element.config() as CarouselLayout, onAction, composer, 8 or ((changed shl 3) and 0x380))
            composer.endReplaceableGroup()
        }
        is CardDividerElement -> {
            composer.startReplaceableGroup(-1649080455)
            CardDivider(element.elementRenderer, composer, 0)
            composer.endReplaceableGroup()
        }
        is CardImageElement -> {
            composer.startReplaceableGroup(-1649080408)
            CardImage(element.getUrl(), element.getConfig(), composer, 0)
            composer.endReplaceableGroup()
        }
        is CardMediaTextElement -> {
            composer.startReplaceableGroup(-1649080354)
            // Uses the same shift for onAction, which is also CardMediaText's third parameter.
            // 0x40 sets the high bit of the second slot, content.
            CardMediaText(element.getId(), element.getConfig(), onAction, composer, ((changed shl 3) and 0x380) or 0x40)
            composer.endReplaceableGroup()
        }
        is CardTagElement -> {
            composer.startReplaceableGroup(-1649080283)
            // Passes 8, so only the tag parameter's slot gets its high bit and no change state is
            // forwarded.
            CardTag(element.tag, composer, 8)
            composer.endReplaceableGroup()
        }
        is CardTextElement -> {
            composer.startReplaceableGroup(-1649080241)
            CardText(element.text, element.style, composer, 0)
            composer.endReplaceableGroup()
        }
        else -> {
            composer.startReplaceableGroup(-1649080209)
            composer.endReplaceableGroup()
        }
    }
    // Recomposing this scope runs the dispatch again with the same element and the force bit set.
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        toComposable(element, onAction, nextComposer, changed or 1)
    }
}

/**
 * Skips to the group end only when no change bits are set and the composer is skipping. In every
 * other case the trace check is the only work done.
 */
fun CardActions(parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
    val composer = parentComposer.startRestartGroup(104620626)
    if (changed == 0 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardActions (CardComposables.kt:70)", "")
        }
    }
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        CardActions(nextComposer, changed or 1)
    }
}

/**
 * Lays out the nested blocks as items of a lazy list. Each item gets one computed width and the
 * caller's onAction.
 */
fun CardCarousel(
    blocks: Sequence<CardBlock>,
    layout: CarouselLayout,
    onAction: (String, AppScriptInfo?) -> Unit,
    parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`,
    changed: Int,
) {
    val composer = parentComposer.startRestartGroup(7489802)
    val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
    if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardCarousel (CardComposables.kt:75)", "")
    }
    // Reads the screen width from the Configuration consumed from the composition.
    val screenWidthDp = (composer.consume(`SwipeableKt$swipeable$3$3`.AudioAttributesCompatParcelizer()) as Configuration).screenWidthDp
    // A full-width item spans the screen minus the horizontal padding
    val itemWidth = if (layout.widthFraction == 1.0) {
        // Example: screenWidthDp 360 with left and right padding of 16 gives 360 − 16 − 16 = 328.
        // The exact comparison with 1.0 means a value such as 0.999 takes the other branch and
        // ignores padding.
        `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
            (screenWidthDp - layout.padding.left - layout.padding.right).toFloat()
        )
    } else {
        // Example: widthFraction 0.8 on a 360 screen gives 288.0; padding is not subtracted in
        // this branch.
        `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer((layout.widthFraction * screenWidthDp).toFloat())
    }
    // The same 8f spacing value is used for all four values of contentPadding.
    val spacing = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(8.0f)
    val contentPadding = `VectorConvertersKt$FloatToVector$1`(spacing, spacing, spacing, spacing, 0.toByte())
    // The list's modifier is built from the default value with half of CardDimens.getSpacing() as
    // one of its padding arguments. contentPadding is passed alongside, and the lambda registers
    // the items.
    `AndroidEdgeEffectOverscrollEffect$effectModifier$1$1`.RemoteActionCompatParcelizer(
        `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(
            `VectorConvertersKt$DpOffsetToVector$1`.read(
                `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
                0.0f,
                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(CardDimens.getSpacing() / 2.0f),
                0.0f, 0.0f, 13
            )
        ),
        null, contentPadding, false, null, null, null, false,
        { scope: `BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1` ->
            val items = blocks.toList()
            // The list built above from the sequence is taken again each time this lambda runs.
            // The item count, the content-type factory and the item content all share that one
            // list.
            val contentType = `CardComposables$4$invoke$$inlined$items$default$1`.INSTANCE
            val count = items.size
            val contentTypeFactory = `CardComposables$4$invoke$$inlined$items$default$3`(contentType, items)
            // Item content captures onAction, the computed itemWidth and changed, so every item
            // renders at the same width.
            val itemContent = `CardComposables$4$invoke$$inlined$items$default$4`(items, onAction, itemWidth, changed)
            val composableContent = `LazySaveableStateHolder$Companion$saver$2`(-632812321, true)
            composableContent.IconCompatParcelizer(itemContent)
            // Registers count items with no key function, using the content-type factory and the
            // wrapped item content.
            scope.AudioAttributesCompatParcelizer(count, null, contentTypeFactory, composableContent)
        },
        composer, 390, 250
    )
    // Recomposition calls the carousel again with the same sequence and layout, adding the force
    // bit.
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        CardCarousel(blocks, layout, onAction, nextComposer, changed or 1)
    }
}

/**
 * Draws one divider line using the style's margin, thickness and colour.
 */
fun CardDivider(divider: DividerStyle, parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
    val composer = parentComposer.startRestartGroup(-890236947)
    var dirty = changed
    // Only when the caller left the divider's slot uncertain (bits 1 to 3 zero) does the composer
    // compare it: 4 means changed, 2 means the same.
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(divider)) 4 else 2) or changed
    }
    // The body runs unless the masked bits equal exactly 2 (divider the same, no force bit, no
    // high bit) while the composer is skipping. Example: dirty = 2 while skipping goes to
    // skipToGroupEnd.
    if ((dirty and 0xb) != 2 || !composer.skipping) {
        val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardDivider (CardComposables.kt:121)", "")
        }
        // Shifting dirty left by 3 moves the divider's slot into bits 4 to 6, which is
        // cardElementPadding's second slot (element). The 6 fills the first slot, for the
        // modifier.
        val dividerModifier = cardElementPadding(
            `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
            divider.margin, composer, ((dirty shl 3) and 0x70) or 6
        )
        val thickness = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(divider.thickness.toFloat())
        // parseColor can return null; that case uses the `TextFieldKeyInput$process$2$4` fallback
        // below.
        val themeColor = ThemeHelper.getOrCreate().parseColor(divider.color)
        val color = if (themeColor != null) {
            // The ARGB int goes into the top 32 bits with the low bits zero. Example: 0xFF112233
            // becomes 0xFF11223300000000. The sign extension from toULong is shifted out.
            `TextFieldKeyInput$process$2$4`.IconCompatParcelizer((themeColor.toInt().toULong() shl 32).toLong())
        } else {
            `TextFieldKeyInput$process$2$4`.`MediaBrowserCompat$ItemReceiver`()
        }
        // The padded modifier, colour and thickness are passed to the drawing call along with a 0f
        // value.
        `DraggableKt$draggable$4`.write(dividerModifier, color, thickness, 0.0f, composer, 0, 8)
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        CardDivider(divider, nextComposer, changed or 1)
    }
}

/**
 * Loads the image at url and shows it at the style's width and height, with the style's margin
 * applied after the size.
 */
fun CardImage(url: String, image: ImageStyle, parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
    val composer = parentComposer.startRestartGroup(274567502)
    var dirty = changed
    // Bits 1 to 3 hold url's state: 4 when it changed, 2 when it is the same. This is only
    // computed when the caller left the state uncertain.
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(url)) 4 else 2) or changed
    }
    // Bits 4 to 6 hold image's state: 32 when it changed, 16 when it is the same.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(image)) 32 else 16)
    }
    // Skipping needs url = 2 and image = 16, so 18 in total, with the force bit and both high bits
    // (mask 0x5b) clear. Example: dirty 18 while skipping redraws nothing.
    if ((dirty and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardImage (CardComposables.kt:130)", "")
        }
        // ignoreImageSize = true is passed here, unlike CardMediaText, which calls resolveUrl with
        // only the URL.
        val resolvedUrl = app.ImageLoader.resolveUrl(url, ignoreImageSize = true)
        composer.startReplaceableGroup(1998134191)
        val painter = AudioAttributesImplBaseParcelizer.IconCompatParcelizer(resolvedUrl, composer)
        composer.endReplaceableGroup()
        // The size is applied first, then cardElementPadding adds the margin. dirty and 0x70
        // forwards image's slot into the element slot of cardElementPadding, since both are second
        // parameters.
        `CrossfadeKt$Crossfade$3$1`.IconCompatParcelizer(
            painter as `TextFieldSelectionManagerKt$TextFieldSelectionHandle$2`,
            null,
            cardElementPadding(
                `VectorConvertersKt$IntSizeToVector$1`.write(
                    `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
                    `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(image.width.toFloat()),
                    `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(image.height.toFloat())
                ),
                image.margin, composer, dirty and 0x70
            ),
            null, null, 0.0f, null, composer, 48, 120
        )
    }
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        CardImage(url, image, nextComposer, changed or 1)
    }
}

/**
 * Builds a row that holds an optional image or initials avatar, a weighted column with optional
 * title and subtitle, and an optional action text. The action text calls onAction with elementId
 * when it has a script.
 */
fun CardMediaText(
    elementId: String,
    content: MediaTextContent,
    onAction: (String, AppScriptInfo?) -> Unit,
    parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`,
    changed: Int,
) {
    val composer = parentComposer.startRestartGroup(1543503104)
    val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
    if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardMediaText (CardComposables.kt:147)", "")
    }
    val rowAlignment = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.IconCompatParcelizer.AudioAttributesImplBaseParcelizer()
    // Padding from content.margin is applied to the row modifier; 70 is the changed mask passed
    // with it.
    val rowModifier = cardElementPadding(
        `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(`CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`),
        content.margin, composer, 70
    )
    // Node nesting is row, then image, column and action text as the row's children, in that
    // order. The groups closed at the bottom of the function belong to the row.
    composer.startReplaceableGroup(693286680)
    val rowPolicy = `VectorConvertersKt$IntOffsetToVector$1`.RemoteActionCompatParcelizer(`MutatorMutex$mutate$2`.AudioAttributesCompatParcelizer(), rowAlignment, composer, 48)
    composer.startReplaceableGroup(-1323940314)
    val rowDensity = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.RemoteActionCompatParcelizer()) as `DrawModifierKt$drawWithCache$2`
    val rowLayoutDirection = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
    val rowViewConfiguration = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.MediaMetadataCompat()) as `TextFieldImplKt$CommonDecorationBox$3$decoratedTrailing$1$1`
    val rowNodeFactory = `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
    val rowContent = `MaterialTheme_androidKt$PlatformMaterialTheme$1`.read(rowModifier)
    if (composer.applier !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
        throw IllegalStateException("Invalid applier")
    }
    composer.startNode()
    if (composer.inserting) {
        composer.createNode(rowNodeFactory)
    } else {
        composer.useNode()
    }
    composer.disableReusing()
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, rowPolicy, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, rowDensity, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.read())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, rowLayoutDirection, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, rowViewConfiguration, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
    composer.enableReusing()
    rowContent.invoke(`SizeKt$requiredSize_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-678309503)
    // The row scope is needed later for weight on the column modifier.
    val rowScope = `VectorConvertersKt$IntOffsetToVector$2`.write as RowScope
    val imageUrl = content.imageUrl
    composer.startReplaceableGroup(516203160)
    // With no imageUrl nothing is emitted here, and the column is the row's first child.
    if (imageUrl != null) {
        // The initials avatar is used only when the URL contains that path and showInitials is
        // true. A URL with that path and showInitials false still loads as a normal image.
        if (imageUrl.contains("icon.nophoto/file.png") && content.showInitials) {
            // No photo: show the title's initials instead
            composer.startReplaceableGroup(1854300334)
            val avatarSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(content.imageWidth.toFloat())
            val title = content.title
            // The initials come from the title, or from "" when the title is null. Its size is
            // imageWidth.
            Avatars.InitialsAvatar(
                avatarSize, null,
                AudioAttributesImplBaseParcelizer.AudioAttributesImplBaseParcelizer(title ?: ""),
                null, true, null, composer, 24576, 42
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1854300607)
            // resolveUrl is called with only the URL here, while CardImage passes ignoreImageSize
            // = true.
            val resolvedUrl = app.ImageLoader.resolveUrl(imageUrl)
            composer.startReplaceableGroup(309201794)
            // ImageRequest.Builder needs a Context, so one is consumed from the composition.
            val context = composer.consume(`SwipeableKt$swipeable$3$3`.IconCompatParcelizer()) as Context
            val request = coil.request.ImageRequest.Builder(context)
            request.data(resolvedUrl)
            request.transitionFactory(`FlowLiveDataConversions$asFlow$1$1`.AudioAttributesCompatParcelizer(100, 2))
            // CIRCLE gets a single shape transformation. Any other shape gets a rounded
            // transformation with the same imageCornerRadius on all four corners.
            if (content.imageShape == CardElementShape.CIRCLE) {
                request.transformations(
                    arrayOf<`EmittedSource$disposeNow$2`>(`FlowLiveDataConversions$asFlow$1`()).toList()
                )
            } else {
                val cornerRadius = content.imageCornerRadius.toFloat()
                request.transformations(
                    arrayOf<`EmittedSource$disposeNow$2`>(
                        `FlowLiveDataConversions$asLiveData$1`(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
                    ).toList()
                )
            }
            // The painter is built from the finished request inside the replaceable group that
            // closes on the next line.
            val painter = AudioAttributesImplBaseParcelizer.IconCompatParcelizer(request.build(), composer)
            composer.endReplaceableGroup()
            // The image is sized to imageWidth by imageHeight. Unlike CardImage, no margin is
            // added to the image itself; the row's margin covers it.
            `CrossfadeKt$Crossfade$3$1`.IconCompatParcelizer(
                painter as `TextFieldSelectionManagerKt$TextFieldSelectionHandle$2`,
                null,
                `VectorConvertersKt$IntSizeToVector$1`.write(
                    `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
                    `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(content.imageWidth.toFloat()),
                    `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(content.imageHeight.toFloat())
                ),
                null, null, 0.0f, null, composer, 48, 120
            )
            composer.endReplaceableGroup()
        }
    }
    composer.endReplaceableGroup()
    // weight(1f, true) makes the column take all of the row's remaining width, which pushes the
    // action text emitted after it to the row's far end.
    val columnModifier = with(rowScope) { `VectorConvertersKt$DpOffsetToVector$1`.read(
            `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
            `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(8.0f), 0.0f, 0.0f, 0.0f, 14
        ).weight(1.0f, true) }
    // The column's children are the title and the subtitle, in that order.
    val columnArrangement = `MutatorMutex$mutate$2`.write() as Arrangement.Vertical
    composer.startReplaceableGroup(-483455358)
    val columnPolicy = `SuspendAnimationKt$animate$6`.RemoteActionCompatParcelizer(
        columnArrangement, `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.IconCompatParcelizer.RatingCompat(), composer, 6
    )
    composer.startReplaceableGroup(-1323940314)
    val columnDensity = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.RemoteActionCompatParcelizer()) as `DrawModifierKt$drawWithCache$2`
    val columnLayoutDirection = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
    val columnViewConfiguration = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.MediaMetadataCompat()) as `TextFieldImplKt$CommonDecorationBox$3$decoratedTrailing$1$1`
    val columnNodeFactory = `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
    val columnContent = `MaterialTheme_androidKt$PlatformMaterialTheme$1`.read(columnModifier)
    if (composer.applier !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
        throw IllegalStateException("Invalid applier")
    }
    composer.startNode()
    if (composer.inserting) {
        composer.createNode(columnNodeFactory)
    } else {
        composer.useNode()
    }
    composer.disableReusing()
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, columnPolicy, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, columnDensity, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.read())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, columnLayoutDirection, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, columnViewConfiguration, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
    composer.enableReusing()
    columnContent.invoke(`SizeKt$requiredSize_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-1163856341)
    val title = content.title
    composer.startReplaceableGroup(1854302083)
    // Only a null title is skipped; an empty title is still emitted. That differs from the action
    // text, which also drops empty strings.
    if (title != null) {
        val overflow = `ComposedModifierKt$WrapFocusRequesterModifier$1`.IconCompatParcelizer()
        // Packs the font size as an sp text unit
        val fontSize = `PainterModifierKt$paint$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
            java.lang.Float.floatToIntBits(content.titleSize).toLong() and 0xffffffffL or 0x100000000L
        )
        val contrastColors = composer.consume(ContrastColorsProvider.getLocal()) as ContrastColors
        // If the title colour doesn't parse, a second parseColor call supplies the value. The ARGB
        // int then goes into the top 32 bits and is resolved against the contrast colours as
        // Foreground1.
        val themeColor: Number? = ThemeHelper.getOrCreate().parseColor(content.titleColor)
        val color = contrastColors.resolve(
            `TextFieldKeyInput$process$2$4`.IconCompatParcelizer(
                ((themeColor?.toInt() ?: ThemeHelper.getOrCreate().parseColor("", -1)).toULong() shl 32).toLong()
            ),
            ContrastModeColor.Foreground1, false
        )
        val textStyle = `ComposerImpl$doCompose$2$4`(
            color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L,
            null, null, null, null, 0L, null, 262140
        )
        // The title is limited to titleMaxLines and uses the overflow value and the style built
        // just above.
        `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
            title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, overflow, false,
            content.titleMaxLines, null, textStyle, composer, 0, 48, 22526
        )
    }
    composer.endReplaceableGroup()
    val subtitle = content.subtitle
    composer.startReplaceableGroup(516205995)
    if (subtitle != null) {
        val overflow = `ComposedModifierKt$WrapFocusRequesterModifier$1`.IconCompatParcelizer()
        // Example: subtitleSize 14f has float bits 0x41600000, so the packed value is 0x141600000,
        // with the unit flag in bit 32.
        val fontSize = `PainterModifierKt$paint$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
            java.lang.Float.floatToIntBits(content.subtitleSize).toLong() and 0xffffffffL or 0x100000000L
        )
        val contrastColors = composer.consume(ContrastColorsProvider.getLocal()) as ContrastColors
        val themeColor: Number? = ThemeHelper.getOrCreate().parseColor(content.subtitleColor)
        // The subtitle resolves as Foreground2, the title as Foreground1.
        val color = contrastColors.resolve(
            `TextFieldKeyInput$process$2$4`.IconCompatParcelizer(
                ((themeColor?.toInt() ?: ThemeHelper.getOrCreate().parseColor("", -1)).toULong() shl 32).toLong()
            ),
            ContrastModeColor.Foreground2, false
        )
        val textStyle = `ComposerImpl$doCompose$2$4`(
            color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L,
            null, null, null, null, 0L, null, 262140
        )
        `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
            subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, overflow, false,
            content.subtitleMaxLines, null, textStyle, composer, 0, 48, 22526
        )
    }
    composer.endReplaceableGroup()
    // These ends close the column's groups and node before the action text is emitted, so the
    // action text is a child of the row, not of the column.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // A null or empty actionText both mean no action text is drawn.
    val actionText = content.actionText?.takeIf { it.isNotEmpty() }
    if (actionText != null) {
        val overflow = `ComposedModifierKt$WrapFocusRequesterModifier$1`.IconCompatParcelizer()
        val fontSize = `PainterModifierKt$paint$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
            java.lang.Float.floatToIntBits(content.actionTextSize).toLong() and 0xffffffffL or 0x100000000L
        )
        val contrastColors = composer.consume(ContrastColorsProvider.getLocal()) as ContrastColors
        val themeColor: Number? = ThemeHelper.getOrCreate().parseColor(content.actionTextColor)
        // Same fallback as title and subtitle, written as an if/else on the parsed colour.
        val colorValue = if (themeColor != null) {
            themeColor.toInt()
        } else {
            ThemeHelper.getOrCreate().parseColor("", -1)
        }
        val color = contrastColors.resolve(
            `TextFieldKeyInput$process$2$4`.IconCompatParcelizer((colorValue.toULong() shl 32).toLong()),
            ContrastModeColor.Foreground2, false
        )
        val textStyle = `ComposerImpl$doCompose$2$4`(
            color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L,
            null, null, null, null, 0L, null, 262140
        )
        val script = content.actionScript
        // Clickable only when actionScript is non-null. The click reports elementId with that
        // script, and without a script the text is plain.
        val actionModifier = (if (script != null) {
            `AnimatedVisibilityKt$AnimatedVisibility$2`.read(
                `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
                false, null, null, { onAction(elementId, script) }, 7
            )
        } else {
            null
        }) ?: `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`
        // The action text passes 0 where the title and subtitle pass their maxLines value.
        `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
            actionText, actionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, overflow, false,
            0, null, textStyle, composer, 0, 48, 30716
        )
    }
    // These close the row's two inner groups, its node and its two outer groups, before the
    // restart group ends.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        CardMediaText(elementId, content, onAction, nextComposer, changed or 1)
    }
}

/**
 * Emits a column with an optional title text above a lazy list of the tag group's items.
 */
fun CardTag(tag: TagGroup, parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
    val composer = parentComposer.startRestartGroup(-2000963413)
    val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
    if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardTag (CardComposables.kt:259)", "")
    }
    composer.startReplaceableGroup(-483455358)
    val columnModifier = `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`
    // The column's arrangement comes from AudioAttributesImplApi21Parcelizer, not from the write
    // value that CardBlockComposable uses.
    val arrangement = `MutatorMutex$mutate$2`.AudioAttributesImplApi21Parcelizer()
    val measurePolicy = `SuspendAnimationKt$animate$6`.RemoteActionCompatParcelizer(
        arrangement, `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.IconCompatParcelizer.RatingCompat(), composer, 0
    )
    composer.startReplaceableGroup(-1323940314)
    val density = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.RemoteActionCompatParcelizer()) as `DrawModifierKt$drawWithCache$2`
    val layoutDirection = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
    val viewConfiguration = composer.consume(`SwipeableState$special$$inlined$filter$1$2$1`.MediaMetadataCompat()) as `TextFieldImplKt$CommonDecorationBox$3$decoratedTrailing$1$1`
    val nodeFactory = `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
    val skippableContent = `MaterialTheme_androidKt$PlatformMaterialTheme$1`.read(columnModifier)
    if (composer.applier !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
        throw IllegalStateException("Invalid applier")
    }
    composer.startNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    composer.disableReusing()
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, measurePolicy, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, density, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.read())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, layoutDirection, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.IconCompatParcelizer(composer, viewConfiguration, `ScaffoldKt$LocalFabPlacement$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
    composer.enableReusing()
    skippableContent.invoke(`SizeKt$requiredSize_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-1163856341)
    // A null or empty title emits no text, but the lazy list below is still emitted.
    val title = tag.title?.takeIf { it.isNotEmpty() }
    composer.startReplaceableGroup(-1651720646)
    if (title != null) {
        `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
            title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
            composer, 0, 0, 65534
        )
    }
    composer.endReplaceableGroup()
    // The list call passes only null, false and default values apart from the item lambda.
    `AndroidEdgeEffectOverscrollEffect$effectModifier$1$1`.RemoteActionCompatParcelizer(
        null, null, null, false, null, null, null, false,
        { scope: `BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1` ->
            val items = tag.items ?: emptyList()
            // A null items list becomes empty, so the list registers 0 items.
            val contentType = `CardComposables$10$invoke$$inlined$items$default$1`.INSTANCE
            val count = items.size
            val contentTypeFactory = `CardComposables$10$invoke$$inlined$items$default$3`(contentType, items)
            // Item content captures both the item list and the whole tag group.
            val itemContent = `CardComposables$10$invoke$$inlined$items$default$4`(items, tag)
            val composableContent = `LazySaveableStateHolder$Companion$saver$2`(-632812321, true)
            composableContent.IconCompatParcelizer(itemContent)
            scope.AudioAttributesCompatParcelizer(count, null, contentTypeFactory, composableContent)
        },
        composer, 0, 255
    )
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        CardTag(tag, nextComposer, changed or 1)
    }
}

/**
 * Skips to the group end only when the force bit is clear and the composer is skipping. Otherwise
 * the trace check is the only work done.
 */
fun CardTagItem(item: TagItem, isSelected: Boolean, parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
    val composer = parentComposer.startRestartGroup(-1976595287)
    if ((changed and 1) == 0 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardTagItem (CardComposables.kt:272)", "")
        }
    }
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        CardTagItem(item, isSelected, nextComposer, changed or 1)
    }
}

@Suppress("UNCHECKED_CAST")
fun CardText(text: String, style: CardTextStyle, parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
    val composer = parentComposer.startRestartGroup(1696987662)
    var dirty = changed
    // text's state goes in bits 1 to 3 (4 when it changed, 2 when it is the same), and style's
    // state in bits 4 to 6 (32 or 16).
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(text)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(style)) 32 else 16)
    }
    // Skipping needs text = 2 and style = 16 (18), with the force bit and both high bits under
    // mask 0x5b clear.
    if ((dirty and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardText (CardComposables.kt:277)", "")
        }
        // The remembered state holder is created again when text changes or when the slot still
        // holds Empty on first composition. Otherwise the earlier holder, padding included, is
        // kept.
        composer.startReplaceableGroup(1157296644)
        val textChanged = composer.changed(text)
        var rememberedState = composer.rememberedValue()
        if (textChanged || rememberedState == `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`.Empty) {
            rememberedState = AudioAttributesImplBaseParcelizer.write(text, null)
            composer.updateRememberedValue(rememberedState)
        }
        composer.endReplaceableGroup()
        val textState = rememberedState as `RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`<String>
        // The shown string comes from the remembered holder, not straight from text, so padding
        // added by the layout callback shows up here.
        val currentText = readValue(textState)
        val overflow = `ComposedModifierKt$WrapFocusRequesterModifier$1`.IconCompatParcelizer()
        // "left" and any other string give the same alignment value; only "center" and "right"
        // differ.
        val textAlign = when (style.textAlign) {
            "center" -> `SnapshotStateObserver$readObserver$1`.read()
            "left" -> `SnapshotStateObserver$readObserver$1`.AudioAttributesImplApi21Parcelizer()
            "right" -> `SnapshotStateObserver$readObserver$1`.AudioAttributesCompatParcelizer()
            else -> `SnapshotStateObserver$readObserver$1`.AudioAttributesImplApi21Parcelizer()
        }
        // Example: fontSize 14f has float bits 0x41600000, giving 0x141600000 once the unit flag
        // in bit 32 is added.
        val fontSize = `PainterModifierKt$paint$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
            java.lang.Float.floatToIntBits(style.fontSize).toLong() and 0xffffffffL or 0x100000000L
        )
        val contrastColors = composer.consume(ContrastColorsProvider.getLocal()) as ContrastColors
        // A colour that doesn't parse falls back to the `TextFieldKeyInput$process$2$4` value.
        // Either result is then resolved as Foreground1.
        val themeColor = ThemeHelper.getOrCreate().parseColor(style.color)
        val baseColor = if (themeColor != null) {
            `TextFieldKeyInput$process$2$4`.IconCompatParcelizer((themeColor.toInt().toULong() shl 32).toLong())
        } else {
            `TextFieldKeyInput$process$2$4`.`MediaBrowserCompat$ItemReceiver`()
        }
        val color = contrastColors.resolve(baseColor, ContrastModeColor.Foreground1, false)
        val textStyle = `ComposerImpl$doCompose$2$4`(
            color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L,
            null, null, null, null, 0L, null, 262140
        )
        val maxLines = style.maxLines
        // Margin padding from style.margin is applied first, and the result is passed through
        // RemoteActionCompatParcelizer. dirty and 0x70 forwards style's slot.
        val textModifier = `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(
            cardElementPadding(
                `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
                style.margin, composer, (dirty and 0x70) or 6
            )
        )
        val alignment = `SnapshotStateObserver$readObserver$1`.AudioAttributesCompatParcelizer(textAlign)
        // The layout callback is built again when the style or the state holder changes, so it
        // always uses the current maxLines and writes to the current holder.
        composer.startReplaceableGroup(511388516)
        val styleChanged = composer.changed(style)
        val stateChanged = composer.changed(textState)
        var onTextLayout = composer.rememberedValue()
        if (styleChanged or stateChanged || onTextLayout == `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`.Empty) {
            // Pads the text with blank lines so it always fills maxLines lines
            onTextLayout = { layoutResult: `ComposerImpl$deactivateToEndGroup$2` ->
                if (layoutResult.lineCount < style.maxLines) {
                    // Example: maxLines 3 and lineCount 1 append "\n " twice, so "Hi" becomes
                    // "Hi\n \n ". When the padded text lays out at 3 lines, the condition fails
                    // and nothing more is written.
                    textState.setText(textState.getText() + "\n ".repeat(style.maxLines - layoutResult.lineCount))
                }
            }
            composer.updateRememberedValue(onTextLayout)
        }
        composer.endReplaceableGroup()
        // maxLines caps the text and the callback pads it up to the same count. With maxLines 0 or
        // less the callback never appends.
        `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
            currentText, textModifier, 0L, 0L, null, null, null, 0L, null, alignment, 0L, overflow, false,
            maxLines, onTextLayout as (`ComposerImpl$deactivateToEndGroup$2`) -> Unit, textStyle, composer, 0, 48, 5628
        )
    }
    // Recomposition calls CardText again with the original text and style, adding the force bit.
    composer.endRestartGroup()?.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
        CardText(text, style, nextComposer, changed or 1)
    }
}

/**
 * Plain read of the holder's value, used by getText and by CardText.
 */
private fun readValue(state: `RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`<String>): String {
    return state.value
}

/**
 * Wraps modifier with the element's left, top, right and bottom values, each converted to Float.
 * The result is returned inside its own replaceable group.
 */
private fun cardElementPadding(
    modifier: Modifier,
    element: PaddedElement,
    composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`,
    changed: Int,
): Modifier {
    composer.startReplaceableGroup(1350789738)
    val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
    if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.cardElementPadding (CardComposables.kt:312)", "")
    }
    // top and bottom are converted first, but the call receives the sides in the order left, top,
    // right, bottom.
    val top = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(element.top.toFloat())
    val bottom = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(element.bottom.toFloat())
    val padded = `VectorConvertersKt$DpOffsetToVector$1`.IconCompatParcelizer(
        modifier,
        `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(element.left.toFloat()),
        top,
        `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(element.right.toFloat()),
        bottom
    )
    composer.endReplaceableGroup()
    return padded
}

/**
 * Plain write of the holder's value, used by setText from CardText's layout callback.
 */
private fun writeValue(state: `RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`<String>, value: String) {
    state.value = value
}
