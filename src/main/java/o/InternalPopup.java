/*
 * Marker interface that adds no members to BasePopup.
 */
package o;

public interface InternalPopup extends BasePopup {
}
