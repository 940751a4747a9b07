/*
 * Declares a Float evaluator that interpolates between two values by fraction or by elapsed time
 * and duration. It also nests a resolver that turns the camera torch on and ties the torch request
 * to a listenable future.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Float specialisation of [ValueEvaluator].
 */
interface TimedFloatEvaluator : ValueEvaluator<Float> {

    fun evaluate(fraction: Float, startValue: Float, endValue: Float): Float

    fun duration(fraction: Float, startValue: Float, endValue: Float): Long

    fun evaluateAt(time: Long, startValue: Float, endValue: Float, duration: Float): Float

    fun rateAt(time: Long, startValue: Float, endValue: Float, duration: Float): Float

    class TorchCompleter(
        var controller: CameraControl.TorchTask
    ) : CallbackToFutureAdapter.Resolver<String?> {
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<String?>): Any? {
            controller.camera.torchControl.setTorch(completer, true)
            // The returned string only labels the future; the result arrives through the completer
            // handed to setTorch.
            return "TorchOn"
        }
    }

}
