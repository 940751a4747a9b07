/*
 * Fluent builder whose flag, mode and reset calls return a builder.
 */
package o;

public abstract class ParamsBuilder {
    public abstract ParamsBuilder setFlags(final int flags);

    public abstract ParamsBuilder setMode(final int mode);

    public abstract ParamsBuilder reset();
}
