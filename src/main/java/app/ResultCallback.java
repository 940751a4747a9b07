/*
 * Callback receiving a key together with the described item produced for it.
 */
package app;

public interface ResultCallback
{
    void onResult(final String key, final DescribedItem item);
}
