/*
 * Resolves get and setOf through the container's provider lookups, then calls the resolved
 * provider.
 */
package o;

import java.util.Set;

abstract class AbstractRegistry implements com.google.firebase.components.ComponentContainer
{
    @Override
    public <T> T get(final Class<T> clazz) {
        final com.google.firebase.inject.Provider provider = this.getProvider(clazz);
        // A missing provider yields null rather than an exception.
        if (provider == null) {
            return null;
        }
        return (T)provider.get();
    }
    
    @Override
    public <T> Set<T> setOf(final Class<T> clazz) {
        return (Set<T>)this.setOfProvider(clazz).get();
    }
}
