/*
 * InstanceFactory that ignores its arguments and returns a new VitalInfo on every call.
 */
package o;

public final class VitalInfoFactory implements InstanceFactory {
    @Override
    public final Object create(FactoryContext context, FactoryArgs args) {
        return new VitalInfo();
    }
}
