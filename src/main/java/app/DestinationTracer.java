/*
 * Item holding a destination and a title that describes itself as "destination=..., title=..." and
 * dispatches to the visitor's destination callback. The no-argument constructor leaves both fields
 * null.
 */
package app;

public class DestinationTracer extends DescribedItem
{
    public String destination;
    private String title;
    
    @Override
    protected final String describeFields() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
    
    @Override
    public final void accept(final ItemVisitor visitor) {
        visitor.visitDestination(this);
    }
    
    public DestinationTracer() {
    }
    
    public DestinationTracer(final String destination, final String title) {
        this.destination = destination;
        this.title = title;
    }
}
