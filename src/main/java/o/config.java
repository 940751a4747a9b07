/*
 * A commonmark block node that only accepts another block as its parent and returns that parent
 * already typed as a block.
 */
package o;

import org.commonmark.node.Node;

public abstract class config extends Node {

    @Override
    protected final void setParent(Node parent) {
        if (parent instanceof config) {
            super.setParent(parent);
            return;
        }
        throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
    }

    public final config read() {
        return (config) super.getParent();
    }
}
