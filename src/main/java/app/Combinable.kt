/*
 * Wraps a CombinableParts bundle: merge combines two instances part by part with this one winning,
 * and equality and hashing depend only on those parts. CaptureCallback adapts a ResultCheck into a
 * capture result listener.
 */
package app

import android.hardware.camera2.TotalCaptureResult

sealed class Combinable {

    abstract fun config(): CombinableParts

    // Parts set on this instance win; missing ones are taken from [other].
    fun merge(other: Combinable): Combinable {
        return CombinableImpl(
            CombinableParts(
                config().observer ?: other.config().observer,
                config().state ?: other.config().state,
                config().adapter ?: other.config().adapter,
                config().audioState ?: other.config().audioState
            )
        )
    }

    /**
     * Any two instances with equal parts are equal, whatever their concrete subclass.
     */
    override fun equals(other: Any?): Boolean {
        return other is Combinable &&
                other.config() == config()
    }

    override fun hashCode(): Int {
        return config().hashCode()
    }

    class CaptureCallback private constructor() : CaptureResultMonitor.Session.ResultListener {

        constructor(callback: CaptureResultMonitor.ResultCheck) : this() {
            this.callback = callback
        }

        var callback: CaptureResultMonitor.ResultCheck? = null
        override fun onCaptureResult(result: TotalCaptureResult): Boolean {
            // The listener's answer is whatever the wrapped check returns for this result.
            return callback!!.matches(result)
        }
    }

    companion object {
        /**
         * Every part is unset, so EMPTY.merge(x) and x.merge(EMPTY) both yield x's parts.
         */
        val EMPTY: Combinable = CombinableImpl(CombinableParts())
    }
}
