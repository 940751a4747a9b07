/*
 * Lets findType ask each ImageHeaderParser for the image type of one held ByteBuffer, through the
 * TypeParserAction interface.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException
import java.nio.ByteBuffer

class ByteBufferParser(private val buffer: ByteBuffer) : ImageDrawCache.TypeParserAction {
    @Throws(IOException::class)
    override fun apply(parser: ImageHeaderParser): ImageHeaderParser.ImageType {
        return parser.getType(buffer)
    }
}
