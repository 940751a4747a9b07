/*
 * Interface that returns an edge effect state through clipToPadding and offers a reset.
 */
package o;

public interface EdgeEffectProvider {
    EdgeEffectState clipToPadding();

    void reset();
}
