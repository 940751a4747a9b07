/*
 * Builds, for a target color space, a converter between packed colors and vectors of alpha plus
 * three channels. The forward half converts to SRGB_SPACE, mixes x, y and z with FORWARD_MATRIX
 * through matrixRowDot and raises each sum to the power 0.333…; the backward half cubes, mixes
 * with INVERSE_MATRIX, clamps, packs in SRGB_SPACE and converts to the target. The closing
 * extension hands out the one shared factory lambda.
 */
package o

private val FORWARD_MATRIX = floatArrayOf(
    0.80405736f, 0.026893456f, 0.04586542f,
    0.3188387f, 0.9319606f, 0.26299807f,
    -0.11419419f, 0.05105356f, 0.83999807f
)

private val INVERSE_MATRIX = floatArrayOf(
    1.2485008f, -0.032856926f, -0.057883114f,
    -0.48331892f, 1.1044513f, -0.3194066f,
    0.19910365f, -0.07159331f, 1.202023f
)

/**
 * Treats the nine floats as three columns: row 1 reads indices 1, 4 and 7, so each output takes
 * one entry from every triple.
 */
private fun matrixRowDot(row: Int, x: Float, y: Float, z: Float, matrix: FloatArray): Float {
    return matrix[row] * x + matrix[row + 3] * y + matrix[row + 6] * z
}

// Converts a color to an (alpha, l, a, b) vector through the cube roots of its transformed
// components, and back into the requested color space.
private val colorToVector: (ColorSpaceRef) -> ColorConverter<ColorPacker, FloatVector4> = { space ->
    ColorConverters.combine(
        { value: ColorPacker ->
            val linear = value.convert(ColorSpaceCatalog.SRGB_SPACE)
            val x = linear.x
            val y = linear.y
            val z = linear.z
            val l = Math.pow(
                matrixRowDot(0, x, y, z, FORWARD_MATRIX).toDouble(),
                0.3333333432674408
            ).toFloat()
            val a = Math.pow(
                matrixRowDot(1, x, y, z, FORWARD_MATRIX).toDouble(),
                0.3333333432674408
            ).toFloat()
            val b = Math.pow(
                matrixRowDot(2, x, y, z, FORWARD_MATRIX).toDouble(),
                0.3333333432674408
            ).toFloat()
            FloatVector4(value.alpha, l, a, b)
        },
        { vector: FloatVector4 ->
            val l = Math.pow(vector.l.toDouble(), 3.0).toFloat()
            val a = Math.pow(vector.a.toDouble(), 3.0).toFloat()
            val b = Math.pow(vector.b.toDouble(), 3.0).toFloat()
            val x = matrixRowDot(0, l, a, b, INVERSE_MATRIX)
            val y = matrixRowDot(1, l, a, b, INVERSE_MATRIX)
            val z = matrixRowDot(2, l, a, b, INVERSE_MATRIX)
            // The channels are held within -2..2 and alpha within 0..1 before packing in
            // SRGB_SPACE; only then is the color converted to the caller's space.
            pack(
                x.coerceIn(-2.0f, 2.0f),
                y.coerceIn(-2.0f, 2.0f),
                z.coerceIn(-2.0f, 2.0f),
                vector.alpha.coerceIn(0.0f, 1.0f),
                ColorSpaceCatalog.SRGB_SPACE
            ).convert(space)
        }
    )
}

fun ColorPacker.Companion.toOklabConverter(): (ColorSpaceRef) -> ColorConverter<ColorPacker, FloatVector4> =
    colorToVector
