/*
 * Contract for any type that can supply a ViewDispatcher on request.
 */
package o

public interface ViewDispatchProvider {
    public fun dispatcher(): ViewDispatcher
}
