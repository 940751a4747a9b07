/*
 * Generic marker interface that adds no members to UiSettings.Builder. CompositeSettings.Builder
 * binds its type parameter.
 */
package o;

public interface HeadersEndMarker<T> extends UiSettings.Builder {}
