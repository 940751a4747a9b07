package com.prirero.android.models.enums

import android.net.Uri

/** The scheme of a document's URL: none (relative), a local file, HTTP(S), or another one the app can't load. */
enum class UriScheme(val scheme: String?) {
    FILE("file"),
    HTTP("http"),
    HTTPS("https"),
    UNDEFINED(null),
    UNSUPPORTED(null);

    companion object {
        @JvmStatic
        fun fromUriString(uri: String): UriScheme {
            val scheme = Uri.parse(uri).scheme ?: return UNDEFINED
            // The two entries with a null scheme never match a parsed, non-null scheme.
            return values().firstOrNull { it.scheme.equals(scheme, ignoreCase = true) } ?: UNSUPPORTED
        }
    }
}
