/*
 * Parses a string input into an android.net.Uri.
 */
package o

import android.net.Uri

class UriConverter : ValueConverter {
    override fun convert(input: Any?, format: ConversionContext?): Any {
        // A non-String input throws ClassCastException; format is ignored.
        val uri: Uri = Uri.parse(input as String?)
        return uri
    }
}
