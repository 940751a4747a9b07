package o;

import java.io.File;

public interface FileValidator<T> {
   boolean isValid(T data, File file, ValidationOptions options);
}
