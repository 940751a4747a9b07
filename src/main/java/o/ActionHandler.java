package o;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpannableBuilder;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.MarkwonHtmlRenderer;
import io.noties.markwon.html.TagHandler;

/**
 * Base for tag handlers that turn a tag into span(s) and apply them to the tag's range.
 */
public abstract class ActionHandler extends TagHandler {

  /**
   * Children of a block tag are rendered first, so the tag's end covers their text when spans are
   * applied.
   */
  @Override
  public final void handle(MarkwonVisitor state,
      MarkwonHtmlRenderer parser,
      HtmlTag astContainer) {

    if (astContainer.isBlock()) {
      visitChildren(state, parser, astContainer.getAsBlock());
    }

    final Object result = handle(state.configuration(),
        state.renderProps(), astContainer);

    // A null result leaves the tag's range unstyled.
    if (result != null) {
      SpannableBuilder.setSpans(state.builder(), result,
          astContainer.start(), astContainer.end());
    }
  }

  /**
   * @return span(s) for the given tag, or null to leave its range unstyled
   */
  public abstract Object handle(
      MarkwonConfiguration shroom,
      RenderProps spanContext,
      HtmlTag container);
}
