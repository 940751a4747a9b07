/*
 * Forwards page events to constraints.pageHolders through its a method. A page change sets each
 * holder's current page index. A page update instead passes a
 * getMaxDelayMs$dd_sdk_android_release, built from the document and index, to the holders.
 */
package o;

final class PageChangeListener extends getUserActionTrackingStrategy {
    private DatadogDataConstraintsKt constraints;

    PageChangeListener(DatadogDataConstraintsKt datadogDataConstraintsKt) {
        this.constraints = datadogDataConstraintsKt;
    }

    static void access$5100(int pageIndex, DatadogDataConstraintsKt.PageHolder holder) {
        holder.pageView.a(pageIndex);
    }

    @Override
    public final void onPageChanged(component5$dd_sdk_android_release document, int pageIndex) {
        // The lambda captures pageIndex; the document argument is not used on this path.
        this.constraints.pageHolders.a(holder -> holder.pageView.setCurrentPageIndex(pageIndex));
    }

    @Override
    public final void onPageUpdated(component5$dd_sdk_android_release document, int pageIndex) {
        this.constraints.pageHolders.a(new getMaxDelayMs$dd_sdk_android_release(document, pageIndex));
    }
}
