/*
 * Turns an HTML a tag into the spans that the configured factory for Link nodes produces, using
 * the tag's href as the destination.
 */
package o;

import android.text.TextUtils;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;

import org.commonmark.node.Link;

import java.util.Collection;
import java.util.Collections;

public final class LinkActionHandler extends SimpleTagHandler {
  @Override
  public final Object getSpans(MarkwonConfiguration shroom, RenderProps spanContext,
      HtmlTag astNode) {
    String link = astNode.attributes().get("href");
    // A missing or empty href, or no registered Link factory, leaves the tag unstyled.
    if (TextUtils.isEmpty(link)) {
      return null;
    }
    SpanFactory provider = shroom.spansFactory().get(Link.class);
    if (provider == null) {
      return null;
    }
    // Set before the factory runs so it can read the destination from the render props.
    spanContext.set(CoreProps.LINK_DESTINATION, link);
    return provider.getSpans(shroom, spanContext);
  }

  @Override
  public final Collection<String> supportedTags() {
    return Collections.singleton("a");
  }
}
