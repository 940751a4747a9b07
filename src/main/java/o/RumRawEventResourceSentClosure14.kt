/*
 * A function wrapper that, when invoked, simply runs the captured action.
 */
package o

class RumRawEventResourceSentClosure14 internal constructor(private val action: Function0<Unit>) : Function0<Unit> {

    override fun invoke() {
        action.invoke()
    }
}
