/*
 * Holds a navigation request with a destination and title. accept hands this object to the
 * visitor's overload for its type, and describe renders both fields, printing null for unset ones.
 */
package o;

public class NavigationRequest extends VisitableRequest {

    public String destination;

    private String title;

    public NavigationRequest() {
    }

    public NavigationRequest(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void accept(RequestVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected final String describe() {
        return "destination=" + destination + ", title=" + title;
    }

}
