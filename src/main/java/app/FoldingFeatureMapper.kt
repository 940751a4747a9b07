/*
 * Turns the window extension's layout report into the app's own LayoutInfo.WindowLayout. It keeps
 * only folding features with a known type and state whose bounds match the window along an edge.
 * Each feature is checked in turn: its type and state are mapped first, and an unknown value of
 * either drops it. Then its bounds are compared with the activity's current window bounds. A
 * feature that passes becomes a DefaultFoldInfo, and any feature that is not a FoldingFeature is
 * skipped.
 */
package app

import android.app.Activity
import android.graphics.Rect
import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo

object FoldingFeatureMapper {
    fun mapFolds(activity: Activity, info: WindowLayoutInfo): LayoutInfo.WindowLayout {
        val folds = info.displayFeatures
            .mapNotNull { feature ->
                if (feature is FoldingFeature) {
                    // Any type other than fold or hinge drops this feature from the result.
                    val type = when (feature.type) {
                        FoldingFeature.TYPE_FOLD -> DefaultFoldInfo.Type.fold()
                        FoldingFeature.TYPE_HINGE -> DefaultFoldInfo.Type.hinge()
                        else -> return@mapNotNull null
                    }
                    val state = when (feature.state) {
                        FoldingFeature.STATE_FLAT -> FoldInfo.State.FLAT
                        FoldingFeature.STATE_HALF_OPENED -> FoldInfo.State.HALF_OPENED
                        else -> return@mapNotNull null
                    }
                    val foldBounds = WindowGeometry.Bounds(feature.bounds)
                    // Window bounds are queried again for every folding feature in the report.
                    val windowBounds = WindowMetricsProvider.instance.computeCurrentWindowMetrics(activity).bounds

                    val windowRect = Rect(
                        windowBounds.left,
                        windowBounds.top,
                        windowBounds.right,
                        windowBounds.bottom
                    )
                    // For a 1080x2160 window, fold bounds (0,1070,1080,1090) give width 1080 and
                    // height 20, so the fold is kept.
                    val foldWidth = foldBounds.right - foldBounds.left
                    val foldHeight = foldBounds.bottom - foldBounds.top
                    // Keep only non-empty folds that span the window in exactly one dimension.
                    val isValid = !(
                        (foldHeight == 0 && foldWidth == 0) ||
                            (foldWidth != windowRect.width() && foldHeight != windowRect.height()) ||
                            (foldWidth < windowRect.width() && foldHeight < windowRect.height()) ||
                            (foldWidth == windowRect.width() && foldHeight == windowRect.height())
                        )
                    // A zero-size fold is rejected, and so is one covering the whole window
                    // (1080x2160) or one shorter in both dimensions.
                    if (isValid) {
                        DefaultFoldInfo(WindowGeometry.Bounds(feature.bounds), type, state)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        return LayoutInfo.WindowLayout(folds)
    }
}
