/*
 * Joins seven component interfaces into one model type. Its Builder extends each component
 * builder, each parameterized with this Builder type, and build() produces the model.
 */
package o;

public interface CompositeModel extends KeyComponent, ValuesComponent, RequestComponent, ConnectionComponent, DnsComponent, HeadersComponent, ErrorComponent {

    public interface Builder extends KeyComponent.KeyBuilder<CompositeModel.Builder>, ValuesComponent.ValuesBuilder<CompositeModel.Builder>, RequestComponentBuilder<CompositeModel.Builder>, ConnectionComponent.ConnectionBuilder<CompositeModel.Builder>, DnsComponentBuilder<CompositeModel.Builder>, HeadersComponentBuilder<CompositeModel.Builder>, ErrorComponent.ErrorBuilder<CompositeModel.Builder> {
        CompositeModel build();

    }
}
