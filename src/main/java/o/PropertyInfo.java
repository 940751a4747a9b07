/*
 * Immutable record of a property's name, Java type, kind and detail text, which toString joins
 * into one bracketed description.
 */
package o;

public final class PropertyInfo
{
    public final PropertyKind kind;
    public final String detail;
    public final String name;
    public final Class<?> type;
    
    public PropertyInfo(final String name, final Class<?> type, final PropertyKind kind, final String detail) {
        this.name = name;
        this.type = type;
        this.kind = kind;
        this.detail = detail;
    }
    
    @Override
    public final String toString() {
        // String concatenation prints any null field as the text null rather than throwing.
        return "[PropertyDescription " + this.name + "," + this.type + ", " + this.kind + "/" + this.detail + "]";
    }
}
