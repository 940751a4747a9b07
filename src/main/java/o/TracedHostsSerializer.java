/*
 * Writes a TracedHosts model in a fixed order: begin, reserve an index, write the model's value,
 * store the model at the reserved index, then finish.
 */
package o;

public final class TracedHostsSerializer implements ModelWriter.Serializer<TracedHosts> {
    @Override
    public final void serialize(ModelWriter writer, TracedHosts model) {
        writer.begin();
        int index = writer.reserveIndex();
        writer.writeValue(model);
        writer.writeAt(model, index);
        writer.finish(model);
    }
}
