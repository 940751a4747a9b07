/*
 * Draws one lazy-list card, first computing the same scope and index change flags as the simple
 * row. When it does not skip, it wraps items[index] in a modifier with a shadow, padding, a size
 * bound and a themed rounded background, then draws it with content.
 */
package o

import androidx.preference.PreferenceGroup
import com.prirero.android.helpers.ContrastModeColor
import kotlin.jvm.internal.Intrinsics

class LazyItemsContentLambda4(
    private val items: List<Any?>,
    private val content: Function2<Any?, Any?, Any?>,
    private val spacing: Float,
    private val `$changed`: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {

        val scope: PreferenceGroup.write = p1 as PreferenceGroup.write
        val index: Int = (p2 as Number).toInt()
        val composer: UiComposer = p3 as UiComposer
        val changed: Int = (p4 as Number).toInt()

        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.hasChanged(scope)) 4 else 2) or changed
        }
        // Each check runs only when the caller left that bit group empty, so changed 0 with a new
        // index adds 32 rather than 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.hasIntChanged(index)) 32 else 16)
        }
        // Skip the item when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipGroupToEnd()
        } else {
            val tracer = ComposerRuntime.tracer
            if (tracer != null && tracer.isTracing()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                        "")
            }
            val item = items[index] as CardListItem
            val onItem = content
            // The modifier is built from the inside out: first an 8dp shadow with 8dp rounded
            // corners and the base tint at 0.15 alpha for both colors, then padding, then a 116dp
            // size bound, and last the spacing width.
            val cardModifier = SizeModifiers.width(
                    SizeModifiers.sizeIn(
                            PaddingModifiers.padding(
                                    ShadowModifiers.shadow(
                                            UiModifier as UiModifier,
                                            Dimensions.dp(8.0f),
                                            Shapes.roundedCorners(Dimensions.dp(8.0f)) as UiShape,
                                            false,
                                            UiColors.withAlpha(ShadowTint.baseColor(), 0.15f),
                                            UiColors.withAlpha(ShadowTint.baseColor(), 0.15f)),
                                    0.0f, 0.0f, Dimensions.dp(8.0f), 0.0f, 11),
                            0.0f, Dimensions.dp(116.0f), 1),
                    spacing)
            // The theme colors are read from the composition, and the background resolves
            // Background1 against the default color with the same 8dp corners.
            val colors = composer.consumeLocal(ThemeLocals.currentColors() as UiLocal) as ThemeColors
            // The flags are ((`$changed` shr 3) and 0x70) or 8, so a `$changed` of 256 gives 32 or
            // 8 = 40.
            ItemRows.cardItemRow(item, onItem,
                    PaddingModifiers.paddingSymmetric(
                            BackgroundModifiers.background(
                                    cardModifier,
                                    colors.resolve(UiColors.defaultColor(), ContrastModeColor.Background1, true),
                                    Shapes.roundedCorners(Dimensions.dp(8.0f)) as UiShape),
                            Dimensions.dp(8.0f),
                            Dimensions.dp(0.0f)),
                    composer, `$changed` shr 3 and 0x70 or 8, 0)
        }
        return Unit
    }
}
