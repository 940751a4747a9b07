/*
 * Abstract contract for registering a source with a target and looking up a result by string key.
 */
package o;

public abstract class Registry
{
    public abstract void register(final RegistrationSource source, final RegistrationTarget target);

    public abstract LookupResult lookup(final String key);
}
