/*
 * Builds the live stream screen's composable content for a fragment. Each run picks a color scheme
 * from the cached computed colors, using contrast-mode helper colors when contrast mode is on, and
 * then remembers a saveable LiveStreamViewState. It then builds the fragment callbacks, registers
 * a remembered back-press callback on the activity dispatcher tied to the view lifecycle, and
 * starts a disposable effect. Last, it provides the chosen scheme as the local color scheme around
 * the content closure. The scheme and the state are created first because the callbacks and the
 * content capture them.
 */
package com.prirero.android.ui.livestream

import androidx.activity.OnBackPressedCallback
import com.prirero.android.helpers.ContrastModeColor
import kotlin.jvm.internal.Intrinsics
import lib.BackHandler
import lib.CachedComputedColor
import lib.accentColor
import lib.isInContrastMode
import lib.primaryColor
import androidx.compose.ui.graphics.Color as ColorValue
import o.Composer
import o.ComposerHolder
import lib.ContrastLocals
import o.ServiceLocator
import lib.EffectHandler
import lib.InsetsSide
import o.ScreenState as LiveStreamViewState
import lib.LocalsProvider
import lib.PinnableParent
import lib.SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure
import o.StateFactory
import lib.ThemeDefaults

/**
 * Content lambda taking the composer and change flags, holding only the fragment its callbacks act
 * on.
 */
internal class LiveStreamComposeFragmentOnCreateViewClosure1x1x1(
    private val fragment: LiveStreamComposeFragment,
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Runs unless the masked flags equal 0b0010 and the composer may skip: changed=2 gives 2
        // and 11 = 2, so it skips; changed=3 gives 3, so it runs.
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            // Composition trace marker for this content block
            val tracer = ComposerHolder.compositionTracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.LiveStreamComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (LiveStreamComposeFragment.kt:66)",
                    "",
                )
            }
            val cachedComputedColor = composer.consume(ContrastLocals.localCachedComputedColorScheme()) as CachedComputedColor
            // In contrast mode the scheme's two color lists come from helper colors, and the
            // accent is replaced by Foreground1.
            val computedColor = if (cachedComputedColor.isInContrastMode()) {
                val helper = ServiceLocator.contrastModeHelper()
                val foreground1 = helper.colorFor(ContrastModeColor.Foreground1)
                val foreground2 = helper.colorFor(ContrastModeColor.Foreground2)
                val greyWhenDisabled = helper.colorFor(ContrastModeColor.Background3)
                val greyWhenDisabled2 = helper.colorFor(ContrastModeColor.Background4)
                val colorScheme = ThemeDefaults.defaultColorScheme()
                // Colors are packed as ARGB in the upper 32 bits
                colorScheme.copy(
                    listOf(
                        ColorValue(foreground1.toULong() shl 32),
                        ColorValue(foreground2.toULong() shl 32),
                        ColorValue((4294177779L.toULong() and 0xffffffffUL) shl 32),
                    ),
                    listOf(
                        ColorValue(greyWhenDisabled.toULong() shl 32),
                        ColorValue(greyWhenDisabled2.toULong() shl 32),
                    ),
                    primaryColor = cachedComputedColor.accentColor(),
                    accentColor = ColorValue(foreground1.toULong() shl 32),
                )
            } else {
                // Outside contrast mode the default scheme is kept and only its primary and accent
                // colors are overridden.
                ThemeDefaults.defaultColorScheme().copy(
                    primaryColor = cachedComputedColor.primaryColor(),
                    accentColor = cachedComputedColor.accentColor(),
                )
            }
            // This group must be closed by the endReplaceGroup call below, or the composer's group
            // structure breaks.
            composer.startReplaceGroup(817125394)
            val stateTracer = ComposerHolder.compositionTracer
            if (stateTracer != null && stateTracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.state.rememberLiveStreamViewState (LiveStreamViewState.kt:105)",
                    "",
                )
            }
            // There are no keys and the saver is passed, so the state is kept across
            // recompositions instead of being rebuilt.
            val framesMetrics = PinnableParent.rememberSaveable(
                emptyArray<Any?>(),
                LiveStreamViewState.Saver,
                null,
                StateFactory(),
                composer,
                3144,
                4,
            ) as LiveStreamViewState
            composer.endReplaceGroup()
            val contrastModeHelper = InsetsSide.current(composer)
            val newFeature = LiveStreamComposeFragmentOnFinishClosure1x1x1x1(fragment)
            val onPipClick = LiveStreamComposeFragmentOnCreateViewActivityEnterPipModeClosure1x1x1x1(fragment)
            // The back handler captures the view state, contrastModeHelper and newFeature, so
            // those are built before it.
            val onBackPressed = LiveStreamComposeFragmentOnCreateViewOnBackPressedClosure1x1x1x1(
                framesMetrics,
                fragment,
                contrastModeHelper,
                newFeature,
            )
            val dispatcher = fragment.requireActivity().onBackPressedDispatcher
            val owner = fragment.viewLifecycleOwner
            // Remember the back callback, recreating it when onBackPressed changes
            composer.startReplaceGroup(1157296644)
            val currentValue = composer.changedInstance(onBackPressed)
            var rememberedValue = composer.rememberedValue()
            // A new wrapper is built only when onBackPressed is a different instance or nothing
            // has been remembered yet.
            if (currentValue || rememberedValue === Composer.Empty) {
                rememberedValue = LiveStreamComposeFragmentOnCreateViewClosure1x1x1x1x1(onBackPressed)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceGroup()
            // Registration is bound to the view lifecycle owner, so it follows the fragment's view
            // rather than the activity.
            BackHandler.addCallback(dispatcher, owner, true, rememberedValue as (OnBackPressedCallback) -> Unit)
            val handleArticleRedirect = LiveStreamComposeFragmentOnRedirectClosure1x1x1x1(fragment)
            val selectedTabIndex = LiveStreamComposeFragmentOnSpotMeUrlClosure1x1x1x1
            val onThirdPartyButtonClick = LiveStreamComposeFragmentOnThirdPartyButtonClickClosure1x1x1x1(
                fragment,
                handleArticleRedirect,
            )
            // The key is Unit and never changes, so recomposition does not restart this effect.
            EffectHandler.disposableEffect(
                Unit,
                LiveStreamComposeFragmentOnCreateViewClosure1x1x1x2(fragment, framesMetrics, newFeature),
                composer,
                0,
            )
            // The computed scheme replaces the local color scheme only for the content inside the
            // provider.
            val providedValues = arrayOf(
                SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure(
                    ThemeDefaults.localColorScheme(),
                    computedColor,
                    true,
                ),
            )
            LocalsProvider.provide(
                providedValues,
                BackHandler.composableLambda(
                    composer,
                    330080757,
                    LiveStreamComposeFragmentOnCreateViewClosure1x1x1x3(
                        fragment,
                        framesMetrics,
                        onBackPressed,
                        newFeature,
                        onPipClick,
                        handleArticleRedirect,
                        selectedTabIndex,
                        onThirdPartyButtonClick,
                    ),
                ),
                composer,
                56,
            )
        } else {
            // Skipping leaves the earlier composition in place.
            composer.skipToGroupEnd()
        }
    }
}
