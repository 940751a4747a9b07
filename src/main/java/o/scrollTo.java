/*
 * A component factory whose create call always returns the object given to its constructor and
 * ignores the container.
 */
package o;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class scrollTo implements ComponentFactory {
    private Object value;

    public scrollTo(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object create(ComponentContainer source) {
        return this.value;
    }
}
