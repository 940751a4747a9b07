package o;

/**
 * Declares no members; it is only used as a type tag.
 */
public interface Marker {
}
