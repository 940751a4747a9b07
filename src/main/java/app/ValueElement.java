/*
 * An element that carries a public string value and passes itself to the visitor's visit.
 */
package app;

public class ValueElement extends Element {
	
	public String value;

	@Override
	public final void accept(final ElementVisitor visitor) {
		visitor.visit(this);
	}
	
}
