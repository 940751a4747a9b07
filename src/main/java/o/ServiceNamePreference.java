/*
 * Drop-down preference, keyed service.name by default, that writes the string form of a value and
 * returns a fixed persist flag.
 */
package o;

public final class ServiceNamePreference extends DropDownPreference {
    private final boolean shouldPersist;

    public ServiceNamePreference() {
        this("service.name", false);
    }

    public ServiceNamePreference(String str, boolean z) {
        this.shouldPersist = z;
        setKey(str);
    }

    @Override
    public final boolean applyValue(ValueWriter writer, String str, Object obj) {
        StringBuilder sb = new StringBuilder();
        // StringBuilder.append writes a null value as the text "null" instead of failing.
        sb.append(obj);
        writer.write(sb.toString());
        // Returns the constructor's flag whatever the value is; the no-argument constructor sets
        // it to false.
        return this.shouldPersist;
    }
}
