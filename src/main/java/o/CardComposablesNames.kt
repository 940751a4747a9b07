/*
 * Gives the card composables names for the card block model and for the Compose, coil and material
 * pieces they use. Typealiases and extension getters map the model's fields onto the names the
 * card code reads, and turn numeric sizes into Floats on the way. The items(...) classes come in
 * threes: a $1 object gives the content type of a card or tag, a $3 class maps an index through
 * it, and a $4 class composes the card or tag at that index. LazyRow and material's Divider are
 * reached by reflection, so a missing or ambiguous library method fails when its holder object is
 * first used.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import cardblock.CarouselRenderer
import cardblock.DividerElementTask
import cardblock.TextElementTask
import com.prirero.android.cardblock.elements.tag.TagElementConfig
import com.prirero.android.cardblock.elements.tag.TagElementImpl
import com.prirero.android.models.AppScriptInfo
import java.lang.reflect.InvocationTargetException

// The compose card's model (CardComposables.kt) is the card block item and its element tasks (o.BlockItemMapper).
typealias CardElement = BlockItem
typealias CardActionsElement = ActionsElement
typealias CardCarouselElement = common.CarouselElement
typealias CardDividerElement = DividerElementTask
typealias CardImageElement = app.ImageElement
typealias CardMediaTextElement = MediaTextElement
typealias CardTextElement = TextElementTask
typealias CarouselLayout = CarouselRenderer
typealias DividerStyle = ElementConfig
typealias ImageStyle = ImageConfig
typealias MediaTextContent = MediaTextConfig
typealias CardTextStyle = app.TextConfig
typealias PaddedElement = ElementMargin
typealias TagGroup = TagElementConfig
typealias TagItem = TagElementImpl
typealias ContrastColors = common.ThemeColors

val CarouselLayout.widthFraction get() = cardWeight
val CarouselLayout.padding get() = elementMargin
val CardTextElement.style get() = elementRenderer
val CardTextStyle.textAlign get() = alignment
/**
 * The config's size goes through toFloat, so a size of 14 reads as 14.0f.
 */
val CardTextStyle.fontSize get() = size.toFloat()
val CardTextStyle.maxLines get() = maxNumOfLines
val MediaTextContent.imageUrl get() = imageSrc
val MediaTextContent.showInitials get() = shouldShowUserInitials
/**
 * Title, subtitle and side-title sizes are converted the same way; line limits, the side title's
 * colour and its action pass through unchanged.
 */
val MediaTextContent.titleSize get() = titleFontSize.toFloat()
val MediaTextContent.titleMaxLines get() = titleMaxNumOfLines
val MediaTextContent.subtitleSize get() = subtitleFontSize.toFloat()
val MediaTextContent.subtitleMaxLines get() = subtitleMaxNumOfLines
val MediaTextContent.actionText get() = sideTitle
val MediaTextContent.actionTextSize get() = sideTitleFontSize.toFloat()
val MediaTextContent.actionTextColor get() = sideTitleColor
val MediaTextContent.actionScript get() = sideTitleAction
/**
 * Declared nullable, so callers must handle a tag group with no tag list before building items
 * from it.
 */
val TagGroup.items: List<TagItem>? get() = tagElements

// A divider's renderer keeps no thickness or colour (the element factory gives dividers its NoopRenderer): a 1 dp line
// in the divider's default colour.
val DividerStyle.thickness get() = 1
val DividerStyle.color: String? get() = null

/** A card's tag group; the element factory makes no such element (tags are its DefaultElementTask). */
class CardTagElement(val tag: TagGroup)

/** The card's spacing, in dp. */
object CardDimens {
    @JvmStatic
    fun getSpacing() = 16f
}

/** The contrast colours of the Compose screens; a colour is held as its packed value. */
object ContrastColorsProvider {
    /**
     * Returns common.LocalThemeColors itself rather than a value read from it, so reading the
     * colours is left to the caller.
     */
    @JvmStatic
    fun getLocal() = common.LocalThemeColors
}

/**
 * The packed Long is reinterpreted as a ULong to build the Color, resolved for the slot and theme
 * flag, and the result's value turned back into a Long. toULong and toLong keep all 64 bits, so
 * -1L becomes ULong.MAX_VALUE and comes back as -1L.
 */
fun ContrastColors.resolve(color: Long, slot: com.prirero.android.helpers.ContrastModeColor, themed: Boolean): Long =
    resolveColor(Color(color.toULong()), slot, themed).value.toLong()

/** foundation's LazyRow. */
object `AndroidEdgeEffectOverscrollEffect$effectModifier$1$1` {
    // Found once, when the object is first used: the only public LazyDslKt method named LazyRow
    // with exactly 12 parameters, matching the 12 arguments passed below. If none or several
    // match, single throws and the object's initialisation fails.
    private val lazyRow = Class.forName("androidx.compose.foundation.lazy.LazyDslKt").methods
        .single { it.name == "LazyRow" && it.parameterCount == 12 }

    @JvmStatic
    fun RemoteActionCompatParcelizer(
        modifier: Modifier?, state: Any?, contentPadding: PaddingValues?, reverseLayout: Boolean, horizontalArrangement: Any?,
        verticalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: (LazyListScope) -> Unit,
        composer: Composer, changed: Int, default: Int
    ) {
        try {
            // Static target, so the receiver is null; the arguments go in LazyRow's own order,
            // composer and masks included.
            lazyRow.invoke(null, modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment,
                flingBehavior, userScrollEnabled, content, composer, changed, default)
        } catch (e: InvocationTargetException) {
            // Rethrows what LazyRow or the row's content threw instead of the reflection wrapper,
            // so callers see the original exception type.
            throw e.targetException
        }
    }
}

/** PaddingValues of Dp values held as floats. */
@Suppress("UNUSED_PARAMETER")
fun `VectorConvertersKt$FloatToVector$1`(start: Float, top: Float, end: Float, bottom: Float, marker: Byte) =
    PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))

/** The lazy list's scope and its items(count) of a runtime composable lambda. */
typealias `BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1` = LazyListScope

/**
 * Passes all four arguments straight to items; a count of 0 adds nothing, and key may be null.
 */
fun LazyListScope.AudioAttributesCompatParcelizer(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: SaveableStateSaver) =
    items(count, key, contentType, itemContent)

typealias `LazySaveableStateHolder$Companion$saver$2` = SaveableStateSaver

fun SaveableStateSaver.IconCompatParcelizer(block: Any) = update(block)

/** items(list)'s default content type: none. */
object `CardComposables$4$invoke$$inlined$items$default$1` : (CardBlock) -> Any? {
    // Gives the object itself, so callers written against an INSTANCE property get this same
    // singleton.
    val INSTANCE get() = this

    // Null for every card, so no card gets a content type of its own; the $3 class below reads
    // this through an index.
    override fun invoke(item: CardBlock): Any? = null
}

/** items(list)'s content type of an index. */
class `CardComposables$4$invoke$$inlined$items$default$3`(
    private val contentType: (CardBlock) -> Any?, private val items: List<CardBlock>
) : (Int) -> Any? {
    /**
     * Looks up the card at the index and asks the content-type function about it; an index outside
     * items makes the list lookup throw.
     */
    override fun invoke(index: Int) = contentType(items[index])
}

/** The carousel's item: the card at the index, as wide as the carousel's item width. */
class `CardComposables$4$invoke$$inlined$items$default$4`(
    private val items: List<CardBlock>, private val onAction: (String, AppScriptInfo?) -> Unit,
    private val itemWidth: Float, private val changed: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * The mask passed on is built from the captured changed value, not the one given to invoke:
     * its 0x70 bits are kept and 8 is set, e.g. a captured 0x36 gives 0x30 or 8 = 0x38, and the
     * default mask is 0.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        CardBlockComposable(items[index], onAction, Modifier.width(Dp(itemWidth)), composer, (this.changed and 0x70) or 8, 0)
    }
}

object `CardComposables$10$invoke$$inlined$items$default$1` : (TagItem) -> Any? {
    val INSTANCE get() = this

    override fun invoke(item: TagItem): Any? = null
}

class `CardComposables$10$invoke$$inlined$items$default$3`(
    private val contentType: (TagItem) -> Any?, private val items: List<TagItem>
) : (Int) -> Any? {
    /**
     * Maps an index to the tag at that position and asks contentType about it; an index outside
     * items throws.
     */
    override fun invoke(index: Int) = contentType(items[index])
}

/** The tag group's item: the tag at the index with its selection. */
class `CardComposables$10$invoke$$inlined$items$default$4`(
    private val items: List<TagItem>, private val tag: TagGroup
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Selection is read from the tag at the index each time the item composes, and the changed
        // mask is always 8.
        CardTagItem(items[index], items[index].isSelected, composer, 8)
    }
}

/** Alignment's constants. */
object `ComposableSingletons$BasicTextFieldKt$lambda_1$1` {
    @JvmField
    val IconCompatParcelizer = CardAlignments
}

object CardAlignments {
    fun AudioAttributesImplApi26Parcelizer() = Alignment.CenterHorizontally
    fun AudioAttributesImplBaseParcelizer() = Alignment.CenterVertically
    fun RatingCompat() = Alignment.Start
}

/** Arrangement's constants. */
object `MutatorMutex$mutate$2` {
    @JvmStatic
    fun write() = Arrangement.Center

    @JvmStatic
    fun AudioAttributesCompatParcelizer() = Arrangement.Start

    @JvmStatic
    fun AudioAttributesImplApi21Parcelizer() = Arrangement.Top
}

/** TextOverflow.Ellipsis, held as its int value. */
object `ComposedModifierKt$WrapFocusRequesterModifier$1` {
    @JvmStatic
    fun IconCompatParcelizer() = 2
}

typealias `ComposerImpl$deactivateToEndGroup$2` = androidx.compose.ui.text.TextLayoutResult

/** TextStyle of a colour and a font size (packed values, sp); the other fields (mask 0x3fffc) keep their defaults. */
@Suppress("UNUSED_PARAMETER")
fun `ComposerImpl$doCompose$2$4`(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, textDecoration: Any?, shadow: Any?, textAlign: Any?, textDirection: Any?,
    lineHeight: Long, textIndent: Any?, default: Int
) = TextStyle(color = Color(color.toULong()), fontSize = java.lang.Float.intBitsToFloat(fontSize.toInt()).sp)

/** material's Divider; the colour is held as its packed value, the Dps as their floats. */
object `DraggableKt$draggable$4` {
    // Looked up once, when the object is first used; if DividerKt has no single Divider-oMI9zvI
    // method, initialisation fails.
    private val divider = LoweredComposable("androidx.compose.material.DividerKt", "Divider-oMI9zvI")

    @JvmStatic
    fun write(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) {
        divider(modifier, color, thickness, startIndent, composer, changed, default)
    }
}

// coil's transformations and crossfade.
typealias `EmittedSource$disposeNow$2` = coil.transform.Transformation
typealias `FlowLiveDataConversions$asFlow$1` = coil.transform.CircleCropTransformation
typealias `FlowLiveDataConversions$asLiveData$1` = coil.transform.RoundedCornersTransformation

object `FlowLiveDataConversions$asFlow$1$1` {
    /**
     * The default mask is not read; the duration goes straight into coil's
     * CrossfadeTransition.Factory.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun AudioAttributesCompatParcelizer(durationMillis: Int, default: Int) = coil.transition.CrossfadeTransition.Factory(durationMillis)
}

/** coil's painter of an image model (rememberAsyncImagePainter), the state of a text and a title's initials. */
fun AudioAttributesImplBaseParcelizer.IconCompatParcelizer(model: Any?, composer: Composer): Painter =
    shared.PainterFactory.rememberPainter(model, shared.ImageLoaders.imageLoader(), null, null, null, 0, composer, 0, 60)

/**
 * The policy argument is not passed on, so mutableStateOf uses its default structural-equality
 * policy.
 */
@Suppress("UNUSED_PARAMETER")
fun AudioAttributesImplBaseParcelizer.write(value: String, policy: Any?) = mutableStateOf(value)

fun AudioAttributesImplBaseParcelizer.AudioAttributesImplBaseParcelizer(name: String) = common.ViewUtils.initials(name)

typealias `RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`<T> = androidx.compose.runtime.MutableState<T>

/** foundation-layout's Column and Row measure policies, and a plain Row's scope. */
object `SuspendAnimationKt$animate$6` {
    @JvmStatic
    fun RemoteActionCompatParcelizer(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        ColumnLayout.measurePolicy(arrangement, alignment, composer, changed)
}

object `VectorConvertersKt$IntOffsetToVector$1` {
    @JvmStatic
    fun RemoteActionCompatParcelizer(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        app.RowLayout.measurePolicy(arrangement, alignment, composer, changed)
}

object `VectorConvertersKt$IntOffsetToVector$2` {
    @JvmField
    val write: RowScope = app.RowScopeImpl.INSTANCE
}

/** TextAlign.Center. */
fun `SnapshotStateObserver$readObserver$1`.read() = TextAlign.Center

/** A round avatar of a name's initials, as material's Text on a circle of the colour; a Dp is held as its float. */
object Avatars {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun InitialsAvatar(
        size: Float, modifier: Modifier?, initials: String, color: androidx.compose.ui.graphics.Color?, circle: Boolean,
        textStyle: TextStyle?, composer: Composer, changed: Int, default: Int
    ) {
        // A null modifier starts from the empty Modifier and a null colour becomes LightGray. The
        // size is applied to width and height before the circle background, so a size of 40f gives
        // a 40 by 40 dp circle.
        val shaped = (modifier ?: Modifier).size(Dp(size)).background(color ?: Color.LightGray, CircleShape)
        // Text gets the initials with TextAlign.Center, overflow 2, soft wrap on and maxLines 1.
        // The two default masks differ only by 0x8000, bit 15, and style is the sixteenth argument
        // of the Text forwarder, so that bit follows whether a textStyle was given.
        `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
            initials, shaped, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 2, true, 1, null, textStyle,
            composer, 0, 0, if (textStyle == null) 0xd7fc else 0x57fc
        )
    }
}

/** Color's constructor of a packed value given as a Long, and Color.Unspecified. */
fun `TextFieldKeyInput$process$2$4`.IconCompatParcelizer(value: Long) = value

/**
 * Returns Color.Unspecified's packed value reinterpreted as a Long, so it can go wherever colours
 * travel as Longs.
 */
fun `TextFieldKeyInput$process$2$4`.`MediaBrowserCompat$ItemReceiver`() = Color.Unspecified.value.toLong()
