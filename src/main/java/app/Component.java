package app;

/** A component of the app's dependency graph. */
public interface Component {
}
