/*
 * Adapter that passes an int to IntConverter.request and returns the resulting request.
 */
package o

object ScrollableFlingOne : (IntConverter, Int) -> PredictedScrollRequest {
    override fun invoke(converter: IntConverter, value: Int) = converter.request(value)
}
