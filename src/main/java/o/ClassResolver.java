/*
 * A static-only class: the private constructor stops instances, and all five resolve, load and
 * read methods throw a new UnsupportedOperationException. The two resolve overloads differ only in
 * whether the char or the int comes first.
 */
package o;

public final class ClassResolver {
    private ClassResolver() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object resolve(char key, int offset, int length) {
        throw hidden();
    }

    public static Object resolve(int offset, char key, int length) {
        throw hidden();
    }

    public static Object resolveClass(char key, int offset, int length) {
        throw hidden();
    }

    public static Object load(char key, int offset, int length) {
        throw hidden();
    }

    public static Object read(char key, int offset, int length) {
        throw hidden();
    }
}
