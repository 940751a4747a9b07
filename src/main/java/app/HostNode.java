/*
 * Node subclass with a traced host string; accept dispatches to the visitor's visit.
 */
package app;

public class HostNode extends Node {
    public String tracedHost;

    @Override // app.Node
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
