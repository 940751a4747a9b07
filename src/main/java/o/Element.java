/*
 * Abstract base whose subclasses decide how an ElementVisitor visits them.
 */
package o;

/** An element that a visitor can visit. */
public abstract class Element {
    public abstract void visit(ElementVisitor visitor);
}
