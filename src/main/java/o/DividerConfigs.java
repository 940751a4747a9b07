/*
 * Offers only a static factory; the private constructor blocks instances, and each call returns a
 * new DividerConfig.
 */
package o;

/** The default divider configuration. */
public final class DividerConfigs {
    private DividerConfigs() {
    }

    public static DividerConfig createDefault() {
        return new DividerConfig();
    }
}
