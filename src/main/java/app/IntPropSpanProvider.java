/*
 * Markwon span factory that builds a HeadingSpan from the theme and the heading level found in the
 * render props.
 */
package app;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.HeadingSpan;

public final class IntPropSpanProvider implements SpanFactory {
    @Override // io.noties.markwon.SpanFactory
    public final Object getSpans(MarkwonConfiguration title, RenderProps spanContext) {
        MarkwonTheme renderer = title.theme();
        Prop<Integer> key = CoreProps.HEADING_LEVEL;
        Object value = spanContext.get(key);
        if (value != null) {
            return new HeadingSpan(renderer, ((Integer) value).intValue());
        }
        // A missing heading level throws NullPointerException carrying the prop's name rather than
        // returning no span.
        throw new NullPointerException(key.name());
    }
}
