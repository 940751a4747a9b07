package o;

/** Serializes values of type T. */
public interface TypedSerializer<T> {
}
