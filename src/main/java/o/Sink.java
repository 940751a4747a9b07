/*
 * Single-method consumer that receives values of type S through accept.
 */
package o;

public interface Sink<S> {
    void accept(S s);
}
