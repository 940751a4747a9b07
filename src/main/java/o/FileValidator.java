/*
 * Decides whether a File is valid for given data under Glide Options.
 */
package o;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileValidator<T> {
   boolean isValid(T data, File file, Options options);
}
