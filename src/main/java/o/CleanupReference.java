/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package o;

/** A reference that cleans up after its referent once the queue hands it back. */
public interface CleanupReference {
    void cleanup();
}
