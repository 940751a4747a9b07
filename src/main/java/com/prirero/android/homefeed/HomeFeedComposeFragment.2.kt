/*
 * Builds the "write a post" card of a home feed list as one lazy-list item. writeAPostBlock reads
 * the app script info from the state holder and adds nothing when it is null. Otherwise it wraps a
 * composable lambda in a SaveableStateSaver and passes it to the LazyItemsScope. The lambda emits
 * a Row node by hand through the Composer, holding an avatar loaded from the profile's image url,
 * a translated label and a button coloured from the theme document. The companion counters are
 * stepped on each call.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.layout.RowScope
import androidx.preference.PreferenceGroup
import coil.memory.MemoryCache
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.jvm.internal.Intrinsics
import o.Alignment
import o.AndroidLocals
import o.Arrangement
import o.Avatar
import o.ButtonStyles
import o.Buttons
import o.Color
import o.ComposeTracing
import o.Composer
import o.CompositionLocals
import o.DefaultRowScope
import o.Dp
import o.FadeTransition
import o.FlowLiveDataConversionsAsFlowClosure
import o.ImageLoadRequest
import o.ImageTransformation
import o.LazyItemsScope
import o.Modifier
import o.MutableState
import o.SaveableStateSaver
import o.ShadowDefaults
import o.Shapes
import o.SlotWrapper
import o.SnapshotStates
import o.TextUnits
import o.Texts
import o.ThemeLocals
import o.UiApplier
import o.UiHelpers
import o.UiNode
import o.Updater
import o.UserProfile
import o.background
import o.clickable
import o.fillMaxWidth
import o.materializerOf
import o.padding
import o.rowMeasurePolicy
import o.roundedCornerShape
import o.shadow
import o.symmetricPadding
import o.toImageUrl

/**
 * Fragment navigated to with a BlocksListNavDoc; the shown member adds the post-writing card to a
 * lazy list.
 */
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    companion object {
        private var cacheArray: IntArray? = null

        // Control-flow counters
        internal var counter5: Int = 0
        internal var counter4: Int = 0
    }

    /**
     * Adds at most one item to scope, and none when holder has no app script info; profile
     * supplies the avatar url, name and placeholder.
     */
    private fun writeAPostBlock(
        scope: LazyItemsScope,
        holder: BlocksListStateHolder,
        profile: UserProfile
    ) {
        // With counter4 = 0, counter is 55 and counter5 becomes 55; 55 is odd, so branch is 35.
        // Both branches make the same null check, and only the 35 branch also makes the no-op
        // hashCode call.
        val counter = counter4 + 55
        counter5 = counter % 128
        val branch = if (counter % 2 != 0) 35 else 66
        // The same info object is captured by both click closures below, so the card and the
        // button act on one snapshot of it.
        val info = holder.getAppScriptInfo()
        if (branch != 35) {
            // On the null path counter4 becomes (counter5 + 43) % 128, for example 55 + 43 = 98,
            // and the method returns before any item is added.
            if (info == null) {
                val next = counter5 + 43
                counter4 = next % 128
                next % 2
                return
            }
        } else {
            // Null-safe call with no effect
            (null as HomeFeedComposeFragment?)?.hashCode()
            if (info == null) {
                val next = counter5 + 43
                counter4 = next % 128
                next % 2
                return
            }
        }

        // The changed bits are masked with 0x51; when only bit 16 remains and the composer allows
        // skipping, the previous output is kept and nothing below runs.
        val content: (PreferenceGroup.write, Composer, Int) -> Unit = { itemScope, composer, changed ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val tracer = ComposeTracing.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.homefeed.HomeFeedComposeFragment.writeAPostBlock.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:384)",
                        ""
                    )
                }
                val verticalAlignment = Alignment.centerVertically()
                // Because the top padding follows the shadow and clickable, the shadow and click
                // area include the 8dp strip above the row, while the background added next starts
                // below that strip.
                val cardModifier = Modifier
                    .shadow(
                        Dp(8.0f),
                        roundedCornerShape(Dp(8.0f)),
                        false,
                        Color.withAlpha(ShadowDefaults.color(), 0.15f),
                        Color.withAlpha(ShadowDefaults.color(), 0.15f)
                    )
                    .clickable(onClick = HomeFeedComposeFragmentWriteAPostBlockClosure1x1x1(this, info))
                    .padding(top = Dp(8.0f))
                    .fillMaxWidth()
                // The row background comes from the theme colors resolved for
                // ContrastModeColor.Background3, with an unspecified base color.
                val themeColors = composer.consume(ThemeLocals.colors())
                val rowModifier = cardModifier
                    .background(
                        themeColors.resolve(Color.unspecified(), ContrastModeColor.Background3, false),
                        Shapes.rectangle()
                    )
                    .symmetricPadding(Dp(16.0f), Dp(12.0f))

                // Row layout node
                composer.startReplaceableGroup(693286680)
                val measurePolicy = rowMeasurePolicy(Arrangement.start(), verticalAlignment, composer, 48)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(CompositionLocals.localDensity())
                val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection())
                val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration())
                val factory = UiNode.Constructor
                val materializer = materializerOf(rowModifier)
                // Row nodes can only be emitted into a UiApplier; any other applier throws here
                // instead of building a broken tree.
                if (composer.applier !is UiApplier) {
                    error("Invalid applier")
                }
                composer.startReusableNode()
                // A new node is created on first insertion; on recomposition the existing node at
                // this slot is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Reusing is turned off while the measure policy and locals are written to the
                // node, then turned back on.
                composer.disableReusing()
                Updater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
                Updater.set(composer, density, UiNode.SetDensity)
                Updater.set(composer, layoutDirection, UiNode.SetLayoutDirection)
                Updater.set(composer, viewConfiguration, UiNode.SetViewConfiguration)
                composer.enableReusing()
                // Applies rowModifier to the node just started, so the shadow, click, padding and
                // background take effect on this Row.
                materializer.invoke(SlotWrapper(composer), composer, 0)
                // These two groups, together with the three outer ones, are closed in reverse
                // order at the end of the lambda, and the pairing must stay matched.
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                val rowScope: RowScope = DefaultRowScope

                // Avatar image url, remembered per source url
                val urlState = SnapshotStates.derivedStateOf(HomeFeedComposeFragmentWriteAPostBlockUrlClosure1x1x2x2(profile))
                val url: String = urlState.value
                composer.startReplaceableGroup(1157296644)
                // The remembered state is rebuilt only when the derived url differs from the last
                // composition or nothing is remembered yet. Otherwise the same MutableState
                // survives recomposition.
                val urlChanged = composer.changed(url)
                var cachedState = composer.rememberedValue()
                if (urlChanged || cachedState === Composer.Empty) {
                    cachedState = UiHelpers.mutableStateOf(toImageUrl(urlState.value), null)
                    composer.updateRememberedValue(cachedState)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val imageUrlState = cachedState as MutableState<String>
                val imageUrl = imageUrlState.value

                composer.startReplaceableGroup(309201794)
                val context = composer.consume(AndroidLocals.localContext())
                val requestBuilder = ImageLoadRequest.Builder(context)
                requestBuilder.data = imageUrl
                // The listener gets both the profile and the remembered url state, so it can act
                // on this item's own url holder.
                requestBuilder.listener = HomeFeedComposeFragmentWriteAPostBlockImageListener(profile, imageUrlState)
                val placeholderKey = cacheKeys.first
                // A null first or second element of cacheKeys means no placeholder or memory cache
                // key is set on the request.
                requestBuilder.placeholderMemoryCacheKey = if (placeholderKey != null) MemoryCache.Key(placeholderKey) else null
                val memoryKey = cacheKeys.second
                requestBuilder.memoryCacheKey = if (memoryKey != null) MemoryCache.Key(memoryKey) else null
                requestBuilder.transitionFactory = FadeTransition.Factory(100)
                requestBuilder.transformations = UiHelpers.toImmutableList(
                    arrayOf<ImageTransformation>(FlowLiveDataConversionsAsFlowClosure()).toList()
                )
                val painter = UiHelpers.rememberImagePainter(requestBuilder.build(), composer)
                composer.endReplaceableGroup()

                val avatarSize = Dp(40.0f)
                val name = profile.name
                // A null profile name is passed as an empty string.
                Avatar.render(avatarSize, painter, name ?: "", null, profile.avatarPlaceholder, null, composer, 6, 40)

                val label = trHelper.translate("feed.write_a_post")
                // 14sp
                val fontSize = TextUnits.of(0x100000000L or (14.0f.toBits().toLong() and 0xffffffffL))
                // A fixed color is packed into the upper 32 bits of the color value and resolved
                // against ContrastModeColor.Foreground2.
                val textColor = composer.consume(ThemeLocals.colors())
                    .resolve(
                        Color.fromValue((4286414978L.toULong() and 0xffffffffUL) shl 32),
                        ContrastModeColor.Foreground2,
                        false
                    )
                Texts.text(
                    label,
                    with(rowScope) { Modifier.weight(1.0f, true) }.padding(start = Dp(8.0f)),
                    textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 3072, 0, 65520
                )

                val onWriteClick = HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x1(this, info)
                val buttonShape = roundedCornerShape(Dp(4.0f))
                val themeHelper = this.themeHelper
                // The button's container color is read from the theme document's navigation_bar
                // background_color, parsed with -1 passed alongside and shifted into the upper 32
                // bits like the text color.
                Buttons.button(
                    onWriteClick, null, false, null, null, buttonShape, null,
                    ButtonStyles.colors(
                        Color.fromValue(
                            themeHelper.parseColor(
                                themeHelper.getThemeDocument()
                                    .getDefault().path("navigation_bar").path("background_color").asText(),
                                -1
                            ).toULong() shl 32
                        ),
                        0L, 0L, 0L, composer, 32768, 14
                    ),
                    null,
                    UiHelpers.composableLambda(composer, -1353756843, HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x2(this)),
                    composer, 805306368, 350
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Closes the Row node started with startReusableNode; it must come after all of
                // the row's children.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
        // The content lambda is stored in a SaveableStateSaver and handed to scope.item with null
        // key and content type.
        val itemContent = SaveableStateSaver(-2097802967, true)
        itemContent.update(content)
        scope.item(null, null, itemContent)
    }
}
