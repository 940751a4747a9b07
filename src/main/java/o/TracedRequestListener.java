/*
 * Commonmark custom node whose accept passes itself to the visitor's CustomNode overload of visit.
 */
package o;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Visitor;

public class TracedRequestListener extends CustomNode {

    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
