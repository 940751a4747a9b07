package o;

import android.text.TextUtils;

import io.noties.markwon.core.CoreProps;

import java.util.Collection;
import java.util.Collections;

public final class LinkActionHandler extends ActionHandler {
  @Override
  public final Object handle(RenderConfig shroom, SpanContext spanContext,
      HtmlTagNode astNode) {
    // Null or empty href yields no span, so an anchor without a destination renders as plain text.
    String link = astNode.attributes().get("href");
    if (TextUtils.isEmpty(link)) {
      return null;
    }
    SpanProvider provider = shroom.spanFactories.get(LinkNode.class);
    if (provider == null) {
      return null;
    }
    // The destination must be set before createSpans, which reads it from the context.
    spanContext.set(CoreProps.LINK_DESTINATION, link);
    return provider.createSpans(shroom, spanContext);
  }

  @Override
  public final Collection<String> supportedTags() {
    return Collections.singleton("a");
  }
}
