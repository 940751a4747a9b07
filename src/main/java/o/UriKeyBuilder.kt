package o

import android.net.Uri

/** Builds the identifying string for [Uri] data. */
class UriKeyBuilder : KeyBuilder<Uri> {
    override fun key(data: Uri, options: KeyOptions): String {
        // Resource URIs also depend on the current configuration.
        return if (data.scheme == "android.resource") {
            "$data-${ConfigurationUtils.configurationKey(options.context.resources.configuration)}"
        } else {
            // Other schemes are identified by the URI string alone.
            data.toString()
        }
    }
}
