/*
 * Package-private, with only iconWidth public; the other accessors stay package-private.
 */
package app;

/** The details of an item: its icon width, the visibility of its account details, its play list error and description. */
abstract class ItemDetails {
    public abstract int iconWidth();

    abstract int accountDetailsTextViewVisibility();

    abstract int playListError();

    abstract String description();
}
