/*
 * Declares one nested callback with five no-argument click handlers, one per action.
 */
package o;

public interface ActionCallbacks {
    public interface Callback {
        void onEditClicked();

        void onGridClicked();

        void onQnAClicked();

        void onSearchClicked();

        void onShareClicked();
    }
}
