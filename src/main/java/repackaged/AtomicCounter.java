/*
 * Holds a thread-safe long value in a CounterBase subtype.
 */
package repackaged;

import java.util.concurrent.atomic.AtomicLong;

public class AtomicCounter extends CounterBase {
    public final AtomicLong value = new AtomicLong();

    AtomicCounter() {
    }
}
