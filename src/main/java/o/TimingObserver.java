/*
 * Observer that ignores the new value and calls Timing.refresh on its stored Timing on every
 * change.
 */
package o;

public final class TimingObserver implements LiveDataObserver {
    private Timing timing;

    public TimingObserver(Timing timing) {
        this.timing = timing;
    }

    @Override
    public final void onChanged(Object obj) {
        Timing.refresh(this.timing);
    }
}
