/*
 * Draws the localized refresh label and then the refresh icon inside a row, both in the same
 * color. The icon's rotation comes from an animation whose target is 360 while the refreshing
 * state is true and 0 otherwise. Because that state is read here, the icon's rotation follows it.
 */
package com.prirero.android.offline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import com.infiniti.meetings.R
import o.Localizer
import o.AudioAttributesImplBaseParcelizer
import o.`BoxKt$boxMeasurePolicy$1$measure$1`
import o.`CoreTextFieldKt$CoreTextField$1`
import o.`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`
import o.`ScrollableKt$awaitScrollEvent$1`
import o.`VectorConvertersKt$DpOffsetToVector$1`
import o.getContentPaddingBottom
import o.getRadius
import o.AudioAttributesCompatParcelizer
import o.IconCompatParcelizer
import o.RemoteActionCompatParcelizer
import o.write

/**
 * Content showing the refresh label and an icon that rotates while refreshing.
 */
class OfflineDialogOnCreateViewClosure1x1x3x3(
    private val action: Localizer,
    private val color: Long,
    private val refreshing: MutableState<Boolean>
) : (RowScope, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        // The body runs unless the bits selected by 0x51 equal exactly 0x10 and the composer is
        // skipping. For example, changed 0x12 masks to 0x10 and can skip, while 0x11 masks to 0x11
        // and always runs.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            if (`IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer?.isTraceInProgress() == true) {
                "com.prirero.android.offline.OfflineDialog.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineDialog.kt:131)"
            }
            // The label gets the same color value as the icon below, so the two stay matched
            // whenever color differs.
            `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
                action.getText("offline.notification.refresh"),
                `VectorConvertersKt$DpOffsetToVector$1`.read(
                    `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
                    0.0f,
                    0.0f,
                    `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(8.0f),
                    0.0f,
                    11
                ),
                color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 48, 0, 65528
            )
            val elevation = getRadius.RemoteActionCompatParcelizer(composer)
            // Chosen on each run from the refreshing state; flipping it from false to true moves
            // the target from 0 to 360.
            val targetRotation = if (refreshing.value) 360.0f else 0.0f
            // The icon call reads rotationAnimation.value rather than targetRotation, so it takes
            // whatever value this call yields for the current target instead of jumping straight
            // to it.
            val rotationAnimation = getRadius.AudioAttributesCompatParcelizer(
                elevation,
                targetRotation,
                AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
                    AudioAttributesImplBaseParcelizer.IconCompatParcelizer(
                        2000, 0, getContentPaddingBottom.RemoteActionCompatParcelizer(), 2
                    ),
                    null, 0L, 6
                ),
                composer
            )

            `ScrollableKt$awaitScrollEvent$1`.IconCompatParcelizer(
                AudioAttributesImplBaseParcelizer.RemoteActionCompatParcelizer(
                    R.drawable.ic_offline_refresh,
                    composer
                ),
                null,
                AudioAttributesImplBaseParcelizer.write(
                    `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
                    rotationAnimation.value
                ),
                color,
                composer,
                0x38,
                0
            )
        } else {
            // When the skip test passes, the group's previous output is kept instead of being
            // rebuilt.
            composer.skipToGroupEnd()
        }
    }
}
