/*
 * Supplies the row content of the write-a-post block: it shows the translated feed.post label in
 * the theme's navigation title colour, or skips its group. The colour value is shifted into the
 * high 32 bits before conversion, so 0xFF000000 becomes 0xFF00000000000000.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.layout.RowScope
import kotlin.jvm.internal.Intrinsics
import o.`BoxKt$boxMeasurePolicy$1$measure$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`
import o.`TextFieldKeyInput$process$2$4`

internal class HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x2(
    private val fragment: HomeFeedComposeFragment
    ) : (RowScope, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, p3: Int) {
        // The label is emitted when the flag argument masked with 81 differs from 16 or the
        // composer is not skipping, so either condition forces a full pass.
        if (p3 and 81 != 16 || !p2.skipping) {
            val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.writeAPostBlock.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:444)",
                    ""
                )
            }
            // Post label text tinted with the theme colour; the remaining arguments are defaults
            `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
                fragment.trHelper.getString(
                    "feed.post"
                ),
                null,
                `TextFieldKeyInput$process$2$4`.IconCompatParcelizer(
                    fragment.themeHelper.navigationTitleColor.toULong() shl 32
                ),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                p2, 0, 0, 65530
            )
        } else {
            // Reached only when the masked flags equal 16 and the composer is skipping, so neither
            // the translation nor the theme colour is read.
            p2.skipToGroupEnd()
        }
    }
}
