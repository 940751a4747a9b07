/*
 * Adapter that turns an int into a PredictedScrollRequest through IntConverter.requestReverse.
 */
package o

object ScrollableFlingTwo :
    (IntConverter, Int) -> PredictedScrollRequest {

    override fun invoke(
        converter: IntConverter,
        value: Int
    ) = converter.requestReverse(value)
}
