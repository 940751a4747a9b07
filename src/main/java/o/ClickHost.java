/*
 * Two callbacks plus static helpers that call them on a given host, so a listener can call
 * ClickHost.onActionClick(host) without holding a lambda.
 */
package o;

/** A view with an action part and a children part, whose clicks ActionClickListener and ChildrenClickListener hand on. */
public interface ClickHost {
    void onActionClick();

    void onChildrenClick();

    static void onActionClick(ClickHost host) {
        host.onActionClick();
    }

    static void onChildrenClick(ClickHost host) {
        host.onChildrenClick();
    }
}
