/*
 * Carries an int code and a Throwable behind an abstract API, and create returns a
 * DefaultUnknownContentUrlException holding them. Despite the class name, it extends no Throwable
 * type.
 */
package app;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public abstract class UnknownContentUrlException {
    static {
        Integer[] codes = {2, 3};
        Collections.unmodifiableSet(new HashSet<>(Arrays.asList(codes)));
    }

    /**
     * Package-private, so subclasses can only be declared within the app package.
     */
    UnknownContentUrlException() {
    }

    public static UnknownContentUrlException create(int code, Throwable error) {
        return new DefaultUnknownContentUrlException(code, error);
    }

    public abstract Throwable error();

    public abstract int code();
}
