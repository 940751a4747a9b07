/*
 * Holds shared constants for template lookups; the private constructor keeps the class from ever
 * being instantiated.
 */
package o;

import com.samskivert.mustache.Template;

/** The names a template uses for the current context, and the value of a name that no fetcher finds. */
final class LookupSymbols {
    static final String selfName = ".";
    static final String currentName = "this";
    static final Object notFound = Template.NO_FETCHER_FOUND;

    private LookupSymbols() {
    }
}
