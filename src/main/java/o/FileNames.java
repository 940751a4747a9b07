/*
 * Checks file names by suffix; the class holds only a static helper and cannot be instantiated.
 */
package o;

/** File name checks. */
public final class FileNames {
    private FileNames() {
    }

    /** Whether the name ends with the given extension. */
    public static boolean access$5200(String extension, String name) {
        // A case-sensitive plain suffix test with no dot added, so the extension "pdf" matches
        // both "a.pdf" and "apdf".
        return name.endsWith(extension);
    }
}
