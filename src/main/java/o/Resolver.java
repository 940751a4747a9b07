/*
 * Gets a value through a Provider; resolve decides how get is invoked.
 */
package o;

public interface Resolver {

    public interface Provider<T> {
        T get();
    }

    <T> T resolve(Provider<T> provider);
}
