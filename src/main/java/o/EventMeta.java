/*
 * Runnable that hides the owner's view; visibility 8 is View.GONE, which also frees its layout
 * space.
 */
package o;

public final class EventMeta
implements Runnable {
    private Serializer$Companion owner;

    @Override
    public final void run() {
        this.owner.view.setVisibility(8);
    }

    public EventMeta(Serializer$Companion owner) {
        this.owner = owner;
    }
}
