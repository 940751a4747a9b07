/*
 * Specializes Encoder to use ValueWriter as its output type.
 */
package o;

public interface ValueEncoder<T> extends Encoder<T, ValueWriter> {
}
