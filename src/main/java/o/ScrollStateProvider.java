/*
 * Builds a new QueryBundle on each get by resolving four Lazy dependencies: two VerticalScroll
 * values, a ChildDrawer and a FillEndState.
 */
package o;

public final class ScrollStateProvider implements Suppliers.Provider<QueryBundle> {
    private final Lazy<VerticalScroll> firstScroll;
    private final Lazy<FillEndState> fillEndState;
    private final Lazy<ChildDrawer> childDrawer;
    private final Lazy<VerticalScroll> secondScroll;

    public ScrollStateProvider(Lazy<VerticalScroll> lazy, Lazy<VerticalScroll> lazy2, Lazy<ChildDrawer> lazy3, Lazy<FillEndState> lazy4) {
        this.firstScroll = lazy;
        this.secondScroll = lazy2;
        this.childDrawer = lazy3;
        this.fillEndState = lazy4;
    }

    public final QueryBundle get() {
        VerticalScroll verticalScroll = this.firstScroll.get();
        // The constructor's second argument fills the bundle's second scroll slot, and its third
        // and fourth fill the drawer and fill-state slots.
        return new QueryBundle(verticalScroll, this.secondScroll.get(), this.childDrawer.get(), this.fillEndState.get());
    }
}
