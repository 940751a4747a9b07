/*
 * Builds one shared TapPressState from strokes of 4f, 4f and 0f, which defaults() returns.
 */
package o

private val values = TapPressState(
    Strokes.from(FractionProvider.of(4f)),
    Strokes.from(FractionProvider.of(4f)),
    Strokes.from(FractionProvider.of(0f))
)

fun defaults() = values
