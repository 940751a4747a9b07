/*
 * Adapter that passes an int to IntConverter.requestCross and returns the resulting request.
 */
package o

object ScrollableFlingFour : (IntConverter, Int) -> PredictedScrollRequest {
    override fun invoke(converter: IntConverter, value: Int) = converter.requestCross(value)
}
