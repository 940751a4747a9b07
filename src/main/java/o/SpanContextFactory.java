/*
 * Factory whose single method builds an object from a SpanSource and a SpanContext.
 */
package o;

public interface SpanContextFactory {
    Object create(SpanSource source, SpanContext context);
}
