/*
 * Wraps data of type T behind a handle; a nested factory builds handles and reports the data
 * class.
 */
package app;

import java.io.IOException;

public interface DataHandle<T> {
    public interface Factory<T> {
        DataHandle<T> build(T data);

        Class<T> getDataClass();
    }

    void cleanup();

    T get() throws IOException;
}
