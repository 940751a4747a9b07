/*
 * Acts as an IntParserAction that reads orientation from a file descriptor. Apply rewinds the
 * descriptor, wraps it in a pooled buffered stream and asks the parser, then closes the stream and
 * rewinds again.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FileDescriptorParser(private val rewinder: ParcelFileDescriptorRewinder, private val arrayPool: ArrayPool): ImageDrawCache.IntParserAction {
    @Throws(IOException::class)
    override fun apply(parser: ImageHeaderParser): Int {
        var `is`: InputStream? = null
        return try {
            `is` = RecyclableBufferedInputStream(
                FileInputStream(rewinder.rewinder
                    .rewind().fileDescriptor), arrayPool)
            parser.getOrientation(`is`, arrayPool)
        } finally {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    // Ignored.
                }
            }
            // Rewinding in finally leaves the descriptor at its start for the next parser in
            // findOrientation, even when this parser threw.
            rewinder.rewinder.rewind()
        }
    }
}
