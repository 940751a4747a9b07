/*
 * Camera helpers that convert display rotations to degrees and degrees to EXIF orientation codes,
 * build a centered scale animation that shows or hides a view, and track device tilt.
 * RotationListener sorts raw sensor angles into 0, 90, 180 or 270 and calls its subclass hook only
 * when that value changes; the result is in the same degree form that toExifOrientation accepts.
 */
package app

import android.content.Context
import android.hardware.SensorManager
import android.media.ExifInterface.ORIENTATION_NORMAL
import android.media.ExifInterface.ORIENTATION_ROTATE_180
import android.media.ExifInterface.ORIENTATION_ROTATE_270
import android.media.ExifInterface.ORIENTATION_ROTATE_90
import android.view.OrientationEventListener
import android.view.Surface.ROTATION_180
import android.view.Surface.ROTATION_270
import android.view.Surface.ROTATION_90
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object CameraUtils {

    @JvmStatic
    fun createVisibilityAnimation(target: View, visibility: Int): Animation {
        // Showing grows the view from zero to full size, and hiding shrinks it to zero, with both
        // axes scaled around the view's center through the 0.5 relative pivots.
        val startScale = if (visibility == View.VISIBLE) 0f else 1f
        val endScale = if (visibility == View.VISIBLE) 1f else 0f

        val animation = ScaleAnimation(startScale, endScale, startScale, endScale,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)

        animation.duration = 300
        animation.interpolator = AccelerateDecelerateInterpolator()

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Visibility is set only when the animation ends, so a view being hidden stays
                // visible while it shrinks; the caller still has to start the animation on the
                // target.
                target.visibility = visibility
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        return animation
    }

    @JvmStatic
    fun toAngle(rotation: Int): Int {
        // Any other value, including ROTATION_0, maps to 0.
        when (rotation) {
            ROTATION_270 -> return 270
            ROTATION_90 -> return 90
            ROTATION_180 -> return 180
            else -> return 0
        }
    }

    abstract class RotationListener(context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

        @JvmField
        var rotation: Int = 0
        @JvmField
        var lastRotation: Int = 0

        override fun onOrientationChanged(orientation: Int) {
            // -1 is the listener's unknown-orientation value, reported when the device lies flat;
            // returning early keeps the last rotation.
            if (orientation == -1) return
            if (rotationFor(orientation) != rotation) {
                rotation = rotationFor(orientation)
                onRotationChanged(rotation)
            }
        }

        abstract fun onRotationChanged(rotation: Int)

        private fun rotationFor(orientation: Int): Int {
            // Each range spans 90 degrees around a right angle: for example, 300 falls in 226..315
            // and gives 270, while 350 wraps to 0.
            return if (orientation > 315 || orientation <= 45) {
                0
            } else if (45 < orientation && orientation < 136) {
                90
            } else if (135 < orientation && orientation < 226) {
                180
            } else if (225 < orientation && orientation < 316) {
                270
            } else {
                0
            }
        }
    }

    @JvmStatic
    fun toExifOrientation(degrees: Int): Int {
        // Adding 360 once folds small negatives, so -90 becomes 270 and 450 becomes 90; values
        // that are not multiples of 90, or are below -360, reach the throwing branch.
        val normalizedDegrees = (360 + degrees) % 360
        return when (normalizedDegrees) {
            0 -> ORIENTATION_NORMAL
            90 -> ORIENTATION_ROTATE_90
            180 -> ORIENTATION_ROTATE_180
            270 -> ORIENTATION_ROTATE_270
            else -> throw RuntimeException("The peasant broke physics as we all know it. ($normalizedDegrees) is not a valid degree")
        }
    }

}
