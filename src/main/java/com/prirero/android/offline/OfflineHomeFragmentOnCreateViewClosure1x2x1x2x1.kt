/*
 * Draws the offline home screen's top bar as a Compose lambda. It passes `ScreenTopBar.show` the
 * translated `offline.home.screen_title` string, or an empty string when the translation is null.
 * It also passes `startColor` and `endColor`, each converted through `SizeConverter`.
 */
package com.prirero.android.offline

import kotlin.jvm.internal.Intrinsics
import o.ComposeTracing
import o.Composer
import o.Localizer
import o.ScreenTopBar
import o.SizeConverter

internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x2x1(
        private val action: Localizer,
        private val startColor: Long,
        private val endColor: Long
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips drawing only when the masked changed bits equal 2 and the composer reports it can
        // skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposeTracing.tracer?.isTraceInProgress() == true) {
                Intrinsics.checkNotNullParameter(
                        "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:117)",
                        ""
                )
            }
            ScreenTopBar.show(
                    action.translate("offline.home.screen_title").orEmpty(),
                    SizeConverter.convert(startColor),
                    SizeConverter.convert(endColor),
                    null, 0.0f, null, composer, 3072, 6 shl 3
            )
        }
    }
}
