/*
 * Visitable item carrying one int index and dispatched to the visitor's local callback.
 */
package app;

public class LocalTracer extends VisitableItem
{
    public int index;
    
    @Override
    public final void accept(final ItemVisitor visitor) {
        visitor.visitLocal(this);
    }
}
