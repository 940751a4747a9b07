package o;

/** Makes values of type T; a type registry holds one for each type. */
public interface TypeFactory<T> {
}
