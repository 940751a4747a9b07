package o;

import io.noties.markwon.MarkwonVisitor;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;
import org.commonmark.node.Node;

final class VitalObserver$5 implements MarkwonVisitor.NodeVisitor {
   @Override
   public final void visit(MarkwonVisitor visitor, Node node) {
      Strikethrough strikethrough = (Strikethrough) node;
      int length = visitor.length();
      visitor.visitChildren(strikethrough);
      visitor.setSpansForNode(strikethrough, length);
   }
}
