package o

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers a value to an observer only once after each update.
 */
class SingleShotEvent<T> : `TextInputServiceAndroid$TextInputCommand`<T>() {

    private val pending = AtomicBoolean(false)

    override fun IconCompatParcelizer(
        owner: `FontFamilyResolverImpl$createDefaultTypeface$1`,
        observer: `TextInputServiceAndroid$baseInputConnection$2`<in T>
    ) {
        if (AudioAttributesCompatParcelizer > 0) {
            AppLogger.warn(
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        super.IconCompatParcelizer(owner, `TextInputServiceAndroid$baseInputConnection$2`<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun write(value: T?) {
        pending.set(true)
        super.write(value)
    }

    fun fire() {
        pending.set(true)
        super.write(null)
    }
}
