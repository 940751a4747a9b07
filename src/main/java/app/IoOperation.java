/*
 * Declares a callback that reports either an IOException failure or completion.
 */
package app;

import java.io.IOException;

public interface IoOperation {
    public static interface Callback {
        public void onError(IOException error);

        public void onComplete();
    }
}
