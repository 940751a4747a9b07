/*
 * Factory that wraps the source's value in a new ValueHolder, ignoring the context.
 */
package app;

public final class ValueHolderFactory implements ValueFactory {
    @Override // app.ValueFactory
    public final Object create(ValueSource source, FactoryContext context) {
        return new ValueHolder(source.value);
    }
}
