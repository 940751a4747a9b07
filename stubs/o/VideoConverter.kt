// Stand-in for the video transcoding library (not served): copies the source video to the output file unchanged.
package o

import android.content.Context
import android.net.Uri
import java.io.File

class VideoConverter private constructor() {

    /** Writes [uri]'s video to [outputDir]/[fileName]; the size and bitrate arguments are ignored. Returns true once the file is written. */
    fun convert(context: Context, uri: Uri, start: Any?, outputDir: File, fileName: String, width: Int, height: Int, bitrate: Int): Boolean {
        outputDir.mkdirs()
        val file = File(outputDir, fileName)
        val input = context.contentResolver.openInputStream(uri) ?: return false
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        outputFile = file
        return true
    }

    companion object {
        private val converter by lazy { VideoConverter() }

        @JvmStatic
        fun getInstance(): VideoConverter = converter

        @JvmStatic
        var outputFile: File? = null
            private set
    }
}
