/*
 * Gives Java-callable static entry points for Compose layout values kept in primitive form: a Dp
 * as a Float, and a Color or TextUnit as a Long. The Float and Long helpers return their argument
 * untouched, so a value passes through them unchanged. The modifier helpers wrap the float in Dp
 * and then call the foundation-layout extension. Several names are aliases with identical bodies,
 * such as fillSize and fillMaxSize, or withHeight and height. No state is kept, and every call
 * returns a new modifier chained after the one passed in.
 */
package o

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Dp values, which the lowered code holds as floats. */
object Dimensions {
    @JvmStatic
    fun dp(value: Float) = value
}

/**
 * DpUnit.of and DpUnit.dp resolve to these same methods, so both names return the float unchanged.
 */
typealias DpUnit = DpValues

object DpValues {
    @JvmStatic
    fun of(value: Float) = value

    @JvmStatic
    fun dp(value: Float) = value
}

/** foundation-layout's size modifiers. */
object SizeModifiers {
    @JvmStatic
    fun fillMaxSize(modifier: Modifier) = modifier.fillMaxSize()

    @JvmStatic
    fun fillSize(modifier: Modifier) = modifier.fillMaxSize()

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()

    @JvmStatic
    fun fillWidth(modifier: Modifier) = modifier.fillMaxWidth()

    /**
     * Example: size(m, 24f) gives the same modifier as m.size(24.dp), fixing both width and height
     * to 24 dp.
     */
    @JvmStatic
    fun size(modifier: Modifier, size: Float) = modifier.size(Dp(size))

    @JvmStatic
    fun withSize(modifier: Modifier, size: Float) = modifier.size(Dp(size))

    @JvmStatic
    fun height(modifier: Modifier, height: Float) = modifier.height(Dp(height))

    @JvmStatic
    fun withHeight(modifier: Modifier, height: Float) = modifier.height(Dp(height))

    @JvmStatic
    fun width(modifier: Modifier, width: Float) = modifier.width(Dp(width))

    /** defaultMinSize; a defaulted bound (bit 1 width, bit 2 height) stays unspecified. */
    @JvmStatic
    fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, default: Int) = modifier.defaultMinSize(
        if (default and 1 != 0) Dp.Unspecified else Dp(minWidth),
        if (default and 2 != 0) Dp.Unspecified else Dp(minHeight)
    )
}

/** foundation-layout's padding; a defaulted side is 0 dp, which is what the callers pass for it. */
object PaddingModifiers {
    /**
     * Example: padding(m, 8f, 0f, 8f, 0f, mask) pads 8 dp at start and end whatever the mask
     * holds, because all four sides come from the float arguments.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int) =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    @JvmStatic
    fun padding(modifier: Modifier, all: Float) = modifier.padding(Dp(all))

    @JvmStatic
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int) =
        padding(modifier, start, top, end, bottom, default)

    /**
     * horizontal goes to start and end, and vertical goes to top and bottom, so padding(m, 16f,
     * 4f) gives 16, 4, 16 and 4 dp.
     */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(Dp(horizontal), Dp(vertical))

    /**
     * Gives the same result as the two-float padding; the mask is not consulted.
     */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, default: Int) =
        modifier.padding(Dp(horizontal), Dp(vertical))

    @JvmStatic
    fun paddingAll(modifier: Modifier, all: Float) = modifier.padding(Dp(all))
}

/**
 * Each returns the foundation Arrangement constant itself: Start is horizontal and suits a Row,
 * Top is vertical and suits a Column, and Center fits either.
 */
object Arrangements {
    @JvmStatic
    fun start() = Arrangement.Start

    @JvmStatic
    fun top() = Arrangement.Top

    @JvmStatic
    fun center() = Arrangement.Center
}

/**
 * The return types differ. start and centerHorizontally give Alignment.Horizontal,
 * centerVertically gives Alignment.Vertical, and the rest give a two-dimensional Alignment, so a
 * value only fits where its type is taken. defaultAlignment and topStart return the same TopStart
 * constant.
 */
class Alignments {
    companion object {
        @JvmStatic
        fun start() = Alignment.Start

        @JvmStatic
        fun centerVertically() = Alignment.CenterVertically

        @JvmStatic
        fun centerHorizontally() = Alignment.CenterHorizontally

        @JvmStatic
        fun topStart() = Alignment.TopStart

        @JvmStatic
        fun defaultAlignment() = Alignment.TopStart

        @JvmStatic
        fun centerAlignment() = Alignment.Center
    }

    /**
     * Repeats four constants under a nested object, so Presets.start and the companion's start
     * return the identical instance; bottom is the only one found only here.
     */
    object Presets {
        @JvmStatic
        fun start() = Alignment.Start

        @JvmStatic
        fun centerVertically() = Alignment.CenterVertically

        @JvmStatic
        fun topStart() = Alignment.TopStart

        @JvmStatic
        fun bottom() = Alignment.Bottom
    }
}

/** Color's constructor and constants: the lowered code holds a Color as its packed value. */
object ColorValue {
    @JvmStatic
    fun of(value: Long) = value

    @JvmStatic
    fun fromBits(value: Long) = value

    /**
     * Color.value is the packed ULong, and toLong keeps its bits as they are, so a set top bit
     * makes the Long negative; SizeConverter.convert turns the Long back into the same Color.
     */
    @JvmStatic
    fun transparent() = Color.Transparent.value.toLong()

    @JvmStatic
    fun white() = Color.White.value.toLong()

    @JvmStatic
    fun unspecified() = Color.Unspecified.value.toLong()
}

/** TextUnit's constructor: the lowered code holds a TextUnit as its packed value. */
object TextUnits {
    /**
     * All four names return the packed Long unchanged, and none of them checks the unit bits.
     */
    @JvmStatic
    fun of(packed: Long) = packed

    @JvmStatic
    fun fromBits(packed: Long) = packed

    @JvmStatic
    fun fromPacked(packed: Long) = packed

    @JvmStatic
    fun pack(packed: Long) = packed
}
