/*
 * When invoked, builds a URL from the photo's base URL with LocalStorage's default and false,
 * rebuilding it on every call.
 */
package com.prirero.android.homefeed

import o.LocalStorage
import o.PhotoSource
import o.UrlBuilder

internal class HomeFeedComposeFragmentWriteAPostBlockUrlClosure1x1x2x2 (
    private val photo: PhotoSource
    ) : () -> String {
    override fun invoke(): String {
        return UrlBuilder.build(
            photo.baseUrl,
            LocalStorage.getDefault(),
            false
        )
    }

}
