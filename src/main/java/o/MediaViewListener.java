/*
 * Has a single method, so a Java or Kotlin lambda can implement it.
 */
package o;

/** Told by a {@link MediaWebView} when a page has finished loading. */
public interface MediaViewListener {
    void onPageLoaded();
}
