/*
 * Deprecated interface that combines HasItemId and HasItemCount and adds nothing else.
 */
package o

@java.lang.Deprecated
public interface ItemCountSource : HasItemId, HasItemCount {
}
