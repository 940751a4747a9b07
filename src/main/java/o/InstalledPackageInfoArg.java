/*
 * Groups a mutable index, offset and current character into one shared object.
 */
package o;

public final class InstalledPackageInfoArg {
    public int index;
    public int offset;
    public char current;
}
