package o;

/**
 * Node type that dispatches to the visitor overload taking this class.
 */
public class TracedRequestListener extends BaseNode {

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
