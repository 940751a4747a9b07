package com.prirero.android.models.block

/**
 * Creator of banner blocks: a slider shown in the banner layout (full width, no elevation).
 */
open class BannerBlockCreator : SliderBlockCreator()
