/*
 * Empty package-private class with only a package-private constructor.
 */
package repackaged;

class Marker {
    Marker() {
    }
}
