/*
 * Callback for a target holder: on read, it swaps the target's URL for one built from the no-photo
 * icon path when the photo source has no photo. Start and cancel notifications are ignored.
 */
package com.prirero.android.homefeed

import o.LocalStorage
import o.PhotoSource
import o.`RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`
import o.TargetFragmentUsageViolation
import o.UrlBuilder

/**
 * Switches the shown url to the "no photo" icon when there is no photo.
 */
class PhotoFallbackCallback(
    private val photo: PhotoSource,
    private val target: `RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`
) : TargetFragmentUsageViolation.IconCompatParcelizer {

    override fun read() {
        // A URL already containing the icon path is left unchanged, as is any URL when the photo
        // exists.
        if (!photo.hasPhoto && !WriteAPostBlockHelper.getUrl(target).contains(
                "icon.nophoto/file.png"
            )
        ) {
            WriteAPostBlockHelper.setUrl(
                target, UrlBuilder.build(
                    "icon.nophoto/file.png",
                    LocalStorage.getDefault(), false
                )
            )
        }
    }

    override fun onStart(violation: TargetFragmentUsageViolation) {}

    override fun onCancel(violation: TargetFragmentUsageViolation) {}
}
