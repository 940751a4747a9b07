/*
 * Abstract value type holding a navButtonView, a count and a listener. builder() is the only shown
 * way to get a WrapperValue.Builder, and the package-private constructors keep subclasses inside
 * this package.
 */
package o;

public abstract class Wrapper {
    Wrapper() {
    }

    public static Builder builder() {
        WrapperValue.Builder builder = new WrapperValue.Builder();
        // count is set on the field directly, since Builder declares no count setter; it stays -1
        // unless changed.
        builder.count = -1;
        // Fills navButtonView and listener with objects built from their own default builders, so
        // build() has non-default parts for both.
        return builder.navButtonView(NavButtonView.builder().build()).listener(NavigationListener.builder().build());
    }

    public abstract Builder toBuilder();

    public abstract NavButtonView navButtonView();

    public abstract int count();

    public abstract NavigationListener listener();

    public static abstract class Builder {
        Builder() {
        }

        public abstract Wrapper build();

        public abstract Builder defaults();

        public abstract Builder listener(NavigationListener listener);

        public abstract NavigationListener listener();

        public abstract Builder navButtonView(NavButtonView navButtonView);
    }
}
