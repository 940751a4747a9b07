/*
 * Joins a typed serializer for T and a result serializer for R.
 */
package o;

public interface CombinedSerializer<T, R> extends TypedSerializer<T>, ResultSerializer<R> {
}
