/*
 * Holds a visitable request with public title, destination and body strings, all null after the
 * no-argument constructor. accept passes this object to the visitor's overload for its type.
 */
package o;

public final class NavigationRequestData extends VisitableRequest {

    public String title;

    public String destination;

    public String body;

    public NavigationRequestData() {
    }

    public NavigationRequestData(String title, String destination, String body) {
        this.title = title;
        this.destination = destination;
        this.body = body;
    }

    @Override
    public final void accept(RequestVisitor visitor) {
        visitor.visit(this);
    }
}
