/*
 * Implementations receive DataElement instances through visit; no other element type has a method
 * here.
 */
package o;

/** Visits elements. */
public interface ElementVisitor {
    void visit(DataElement element);
}
