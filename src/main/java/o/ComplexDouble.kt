/*
 * Mutable holder for a complex number's real and imaginary parts.
 */
package o

data class ComplexDouble(var _real: Double, var _imaginary: Double)
