package app;

import io.noties.markwon.core.CoreProps;

public final class IntPropSpanProvider implements SpanProvider {
    @Override // app.SpanProvider
    public final Object createSpan(SpanConfiguration title, SpanContext spanContext) {
        renderer renderer = title.renderer;
        PropKey key = CoreProps.IconCompatParcelizer;
        Object value = spanContext.get(key);
        if (value != null) {
            return new RendererSpan(renderer, ((Integer) value).intValue());
        }
        throw new NullPointerException(key.name);
    }
}
