/*
 * A typed key identified only by its name. Equality and hash code use the name alone, so keys with
 * the same name but different type arguments compare equal.
 */
package o;

public final class PropertyKey<T> {
    public final String name;

    public PropertyKey(String str) {
        this.name = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.name.equals(((PropertyKey) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        return "Prop{name='" + this.name + '\'' + '}';
    }
}
