/*
 * Slider block description that differs from SliderBlockInfo only in building its view through a
 * BannerBlockCreator.
 */
package com.prirero.android.models.block;

public class BannerBlockInfo extends SliderBlockInfo {
    private static final long serialVersionUID = -3513931311322026091L;

    @Override
    protected SliderBlockCreator getBlockCreatorInner() {
        return new BannerBlockCreator();
    }
}
