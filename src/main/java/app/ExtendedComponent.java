/*
 * A marker subtype of Component that declares no members beyond those it inherits.
 */
package app;

public interface ExtendedComponent extends Component {
}
