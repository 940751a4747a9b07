/*
 * Joins $values and onRequestIntercepted. The nested Builder's chained methods return Builder, and
 * build() produces the InterceptorBuilder.
 */
package o;

public interface InterceptorBuilder extends $values, onRequestIntercepted {
    public interface Builder
            extends $values.Builder<InterceptorBuilder.Builder>,
            getRumResourceAttributesProvider$dd_sdk_android_release<InterceptorBuilder.Builder> {
        InterceptorBuilder build();
    }
}
