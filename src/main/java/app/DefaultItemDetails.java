/*
 * Holds an item's icon width, two other ints and a description that must not be null, and returns
 * them unchanged through the ItemDetails accessors.
 */
package app;

final class DefaultItemDetails extends ItemDetails {
    private final int iconWidth;
    private final int accountDetailsTextViewVisibility;
    private final int playListError;
    private final String description;

    DefaultItemDetails(int iconWidth, int accountDetailsTextViewVisibility, int playListError, String description) {
        this.iconWidth = iconWidth;
        this.accountDetailsTextViewVisibility = accountDetailsTextViewVisibility;
        this.playListError = playListError;
        // The ints are stored before the check, but a null description still ends the constructor
        // with NullPointerException("Null description").
        if (description != null) {
            this.description = description;
            return;
        }
        throw new NullPointerException("Null description");
    }

    @Override
    public final int iconWidth() {
        return this.iconWidth;
    }

    @Override
    final int accountDetailsTextViewVisibility() {
        return this.accountDetailsTextViewVisibility;
    }

    @Override
    final int playListError() {
        return this.playListError;
    }

    @Override
    final String description() {
        return this.description;
    }
}
