/*
 * Shared BaseVariant instance built with a zero byte; the constructor is private.
 */
package o

class DefaultVariant private constructor() : BaseVariant(0.toByte()) {

    companion object {

        @JvmField
        val instance = DefaultVariant()
    }
}
