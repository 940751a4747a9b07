/*
 * Declares a contract for any object that can supply a Rect on demand.
 */
package app

import android.graphics.Rect

interface RectProvider {
    fun getRect(): Rect
}
