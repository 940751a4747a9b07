/*
 * Encodes a string with ZXing's MultiFormatWriter into a bit matrix and copies it, pixel by pixel,
 * into an ARGB_8888 bitmap.
 */
package o

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Draws a code as a square black-on-white bitmap. */
object QrEncoder {
    @JvmStatic
    fun encode(contents: String, format: BarcodeFormat, size: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, format, size, size)
        // Pixels are filled row by row: index i is column i % width and row i / width, so with
        // width 200 index 450 is column 50, row 2.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
