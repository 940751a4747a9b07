/*
 * Supplies a static fallback for AdViewProvider's ad-overlay lookup that reports no overlays.
 */
package com.google.android.exoplayer2.ui;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.google.common.collect.ImmutableList;

import java.util.List;

// Holds the default method bodies of AdViewProvider.
@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class AdViewProvider$_CC {
    /**
     * The provider is passed as _this and is not consulted.
     */
    public static List $default$getAdOverlayInfos(AdViewProvider _this) {
        // Returns an empty immutable list, so callers cannot add to it.
        return ImmutableList.of();
    }
}
