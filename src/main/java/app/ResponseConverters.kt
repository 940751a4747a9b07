/*
 * Returns a new anonymous ResponseConverter on each call, and settings is not read.
 */
package app

/** Builds [ResponseConverter]s. */
object ResponseConverters {
    @JvmStatic
    fun create(settings: DefaultConverterSettings): ResponseConverter = object : ResponseConverter {}
}
