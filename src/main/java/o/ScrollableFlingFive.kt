/*
 * Adapter that turns an int into a PredictedScrollRequest through
 * IntConverter.requestCrossReverse.
 */
package o

object ScrollableFlingFive :
    (IntConverter, Int) -> PredictedScrollRequest {

    override fun invoke(
        converter: IntConverter,
        value: Int
    ) = converter.requestCrossReverse(value)
}
