/*
 * Function that stores its fixed name on the given object, which must be a NameHolder, and always
 * returns null.
 */
package o;

public final class NameSetter implements ObjectFunction {
    public final String name;

    @Override // o.ObjectFunction
    public final Object apply(Object v) {
        String str = this.name;
        ((NameHolder) v).setName(str);
        return null;
    }

    public NameSetter(String str) {
        this.name = str;
    }
}
