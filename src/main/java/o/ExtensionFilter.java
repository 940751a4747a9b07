/*
 * Filters file names by passing the stored extension and each name to FileNames.access$5200; the
 * directory argument is ignored.
 */
package o;

import java.io.File;
import java.io.FilenameFilter;

public final class ExtensionFilter implements FilenameFilter {
    private String extension;

    public ExtensionFilter(String extension) {
        this.extension = extension;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        boolean z;
        z = FileNames.access$5200(this.extension, name);
        return z;
    }
}
