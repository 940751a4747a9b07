/*
 * Text-kind encoder writing String.valueOf(value), so null appears as "null"; encode always
 * returns false.
 */
package o;

public final class ValuePreference extends ValueEncoder {
    public ValuePreference() {
        setKind(ValueFormat.Kind.TEXT);
    }

    @Override
    public final boolean encode(ValueOutput output, String name, Object value) {
        output.append(String.valueOf(value));
        return false;
    }
}
