package o;

final class VitalObserver$5 implements NodeVisitor.NodeHandler {
   @Override
   public final void visit(NodeVisitor visitor, Node node) {
      StrikethroughNode strikethrough = (StrikethroughNode) node;
      int length = visitor.length();
      visitor.visitChildren(strikethrough);
      visitor.setSpansForNode(strikethrough, length);
   }
}
