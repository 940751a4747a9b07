/*
 * Interface exposing the major and minor version parts as strings.
 */
package o;

public interface VersionInfo {

    public String majorVersion();

    public String minorVersion();

}
