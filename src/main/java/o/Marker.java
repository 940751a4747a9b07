package o;

/**
 * Declares no members, so implementing it adds no obligations; it is only used as a type tag.
 */
public interface Marker {
}
