/*
 * Holds a labelled entry's count, description, priority and separator, and dispatches itself to
 * the visitor's overload for this type.
 */
package o;

public class DataElement extends Element {

    public String label;
    
    public int count;
    
    public String description;

    
    public int priority;

    
    public char separator;

    @Override
    public final void visit(ElementVisitor visitor) {
        visitor.visit(this);
    }

}
