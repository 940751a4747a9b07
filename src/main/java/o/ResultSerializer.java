package o;

/** Serializes results of type R. */
public interface ResultSerializer<R> {
}
