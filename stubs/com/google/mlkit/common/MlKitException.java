// Stand-in for ML Kit's MlKitException (ML Kit's jars stay off the class path, see deps.md): the error its tasks fail with.
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public MlKitException(String message, Throwable cause) {
        super(message, cause);
    }
}
