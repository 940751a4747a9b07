/*
 * Base for a doubly linked tree in which each node keeps its parent, its first and last child and
 * both siblings. addChild and insertAfter first detach the moved node with remove and then splice
 * it in, keeping the parent's first and last child pointers in step. Subclasses supply accept and
 * may override describe to extend toString.
 */
package o;

import org.commonmark.node.Visitor;

public abstract class TreeNode {

    public TreeNode parent = null;
    public TreeNode firstChild = null;
    public TreeNode lastChild = null;
    public TreeNode prevSibling = null;
    public TreeNode nextSibling = null;

    public TreeNode getParent() {
        return parent;
    }

    protected void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public final void addChild(TreeNode child) {
        // Detaching first lets a node move between parents without stale sibling links; its own
        // children move with it because remove leaves them untouched.
        child.remove();
        child.setParent(this);
        if (lastChild != null) {
            lastChild.nextSibling = child;
            child.prevSibling = lastChild;
            lastChild = child;
        } else {
            firstChild = child;
            lastChild = child;
        }
    }

    public final void remove() {
        if (prevSibling != null) {
            prevSibling.nextSibling = nextSibling;
        } else if (parent != null) {
            // A node with no previous sibling is its parent's first child, so the parent's head
            // pointer moves to the next sibling.
            parent.firstChild = nextSibling;
        }
        if (nextSibling != null) {
            nextSibling.prevSibling = prevSibling;
        } else if (parent != null) {
            parent.lastChild = prevSibling;
        }
        parent = null;
        nextSibling = null;
        prevSibling = null;
    }

    public final void insertAfter(TreeNode sibling) {
        sibling.remove();
        sibling.nextSibling = this.nextSibling;
        if (this.nextSibling != null) {
            this.nextSibling.prevSibling = sibling;
        }
        sibling.prevSibling = this;
        this.nextSibling = sibling;
        sibling.parent = this.parent;
        // The parent's lastChild changes only when the sibling ends up last; firstChild never
        // changes, because the sibling always follows this node.
        if (sibling.nextSibling == null) {
            sibling.parent.lastChild = sibling;
        }
    }

    public abstract void accept(Visitor visitor);

    @Override
    public String toString() {
        // For example, a subclass Text whose describe returns a prints Text{a}.
        return getClass().getSimpleName() + "{" + describe() + "}";
    }

    protected String describe() {
        return "";
    }
}
