package o;

/**
 * Base for tag handlers that turn a tag into span(s) and apply them to the tag's range.
 */
public abstract class ActionHandler extends HtmlTagHandler {

  /**
   * Children of a block tag are rendered first, so the tag's end covers their text when spans are
   * applied.
   */
  @Override
  public final void process(RenderVisitor state,
      TagRenderer parser,
      HtmlTagNode astContainer) {

    if (astContainer.isBlock()) {
      visitChildren(state, parser, astContainer.asBlock());
    }

    final Object result = handle(state.configuration(),
        state.renderProps(), astContainer);

    // A null result leaves the tag's range unstyled.
    if (result != null) {
      SpanUtils.setSpans(state.builder(), result,
          astContainer.start(), astContainer.end());
    }
  }

  /**
   * @return span(s) for the given tag, or null to leave its range unstyled
   */
  public abstract Object handle(
      RenderConfig shroom,
      SpanContext spanContext,
      HtmlTagNode container);
}
