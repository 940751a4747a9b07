/*
 * Composes an icon painted from the drawable resource in the loading state's iconRes and skips its
 * work when the composer reports nothing changed.
 */
package o

import kotlin.jvm.internal.Intrinsics

/**
 * Draws the icon of the given loading state.
 */
internal class OnResourceDroppedClosure6x1x3(private val loading: LoadingState) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val __composer = p1
        // The body runs unless the masked flags equal 0b0010 and the composer can skip.
        if (p2 and 0b1011 != 0b0010 || !__composer.canSkip()) {
            if (ComposerHolder.tracer?.isTraceInProgress() ?: false) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.Pager.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Pager.kt:123)", "")
            }
            // The painter is resolved from iconRes on each run, so a changed resource id shows up
            // on the next recomposition.
            IconComponent.icon(
                ComposeSupport.painterResource(
                    loading.iconRes,
                    __composer
                ),
                null,
                null,
                0L,
                __composer,
                0b111000,
                0b1100
            )
        } else {
            __composer.skipToGroupEnd()
        }
    }
}
