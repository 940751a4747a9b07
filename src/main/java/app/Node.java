/*
 * Read-only tree contract: every node reports name, position, state, attributes and parent branch,
 * while branches also expose root and children.
 */
package app;

import java.util.List;
import java.util.Map;

public interface Node {
    boolean isExpanded();

    boolean isSelected();

    String getName();

    Branch getParent();

    int getDepth();

    int getIndex();

    Map<String, String> getAttributes();

    interface Leaf extends Node {
    }

    interface Branch extends Node {
        Branch getRoot();

        /**
         * Typed as branches, so leaf-only nodes have no place here.
         */
        List<Branch> getChildren();
    }
}
