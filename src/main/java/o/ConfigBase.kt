/*
 * Declares an abstract config whose subclasses must report the element's margin through
 * marginValue.
 */
package o

/** A config that carries an element's margin. */
abstract class ConfigBase(margin: Margin) {
    abstract fun marginValue(): Margin
}
