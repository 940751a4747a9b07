/*
 * Markwon-style plugin that decides how markdown nodes are configured and visited into text, and
 * readies a TextView so rendered links can be tapped. configureConfiguration registers per-node
 * configuration entries, and configureVisitor maps each node type to a visitor. The companion
 * holds helpers for link rendering, code nesting depth and task-list containers. beforeSetText
 * only fills in a movement method when none is set, and afterSetText finishes the text and
 * attaches link spans.
 */
package o

import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import io.noties.markwon.core.CoreProps

open class MarkdownLinkPlugin protected constructor() : MarkwonPluginBase() {

    /**
     * Starts empty with no preallocated capacity; as a public mutable field, any holder of the
     * plugin can change it.
     */
    @JvmField
    val readers: MutableList<Listener> = ArrayList(0)

    interface Listener {
        fun render(visitor: MarkdownVisitor, destination: String, depth: Int)
    }

    final override fun configureConfiguration(builder: RenderConfiguration.NodeRegistry) {
        // One NoOpVisitor instance is shared by both link and text nodes.
        val linkVisitor = NoOpVisitor()

        // Exactly ten node types get an entry here; line, soft and hard breaks, tables, task items
        // and the document node are registered only in configureVisitor.
        builder.register(HeadingNode::class.java, HeadingVisitor())
                .register(EmphasisNode::class.java, EmphasisVisitor())
                .register(StrongEmphasisNode::class.java, StrongEmphasisVisitor())
                .register(ImageNode::class.java, ImageVisitor())
                .register(LinkNode::class.java, linkVisitor)
                .register(TextNode::class.java, linkVisitor)
                .register(CodeNode::class.java, CodeVisitor())
                .register(ListItemNode::class.java, ListItemVisitor())
                .register(BlockQuoteNode::class.java, BlockQuoteVisitor())
                .register(ThematicBreakNode::class.java, ThematicBreakVisitor())
    }

    final override fun configureVisitor(builder: MarkdownVisitor.VisitorBuilder) {
        // The document visitor is the only one constructed with this plugin instance.
        builder.register(DocumentNode::class.java, AccessGetVALIDFPSRANGECpClosure4(this))
        builder.register(HeadingNode::class.java, AccessGetVALIDFPSRANGECpClosure9())
        builder.register(EmphasisNode::class.java, AccessGetVALIDFPSRANGECpClosure6())
        builder.register(StrongEmphasisNode::class.java, AccessGetVALIDFPSRANGECpClosure10())
        builder.register(ImageNode::class.java, AccessGetVALIDFPSRANGECpClosure15())
        builder.register(LinkNode::class.java, AccessGetVALIDFPSRANGECpClosure14())
        builder.register(TextNode::class.java, AccessGetVALIDFPSRANGECpClosure13())
        builder.register(LineBreakNode::class.java, AccessGetVALIDFPSRANGECpClosure11())
        // Tables and table cells share the TableRule type but each gets its own instance.
        builder.register(TableNode::class.java, TableRule())
        builder.register(TableCellNode::class.java, TableRule())
        builder.register(CodeNode::class.java, AccessGetVALIDFPSRANGECpClosure12())
        builder.register(ThematicBreakNode::class.java, AccessGetVALIDFPSRANGECpClosure1())
        builder.register(ListItemNode::class.java, AccessGetVALIDFPSRANGECpClosure2())
        builder.register(SoftBreakNode::class.java, AccessGetVALIDFPSRANGECpClosure5())
        builder.register(HardBreakNode::class.java, AccessGetVALIDFPSRANGECpClosure3())
        builder.register(TaskListItemNode::class.java, AccessGetVALIDFPSRANGECpClosure8())
        builder.register(BlockQuoteNode::class.java, AccessGetVALIDFPSRANGECpClosure7())
    }

    companion object {
        /**
         * The constructor is protected, so outside subclasses this companion factory is the way to
         * get an instance.
         */
        @JvmStatic
        fun create(): MarkdownLinkPlugin = MarkdownLinkPlugin()

        // Writes the label on its own line between non-breaking spaces and spans it with the destination
        @JvmStatic
        internal fun renderLink(visitor: MarkdownVisitor, destination: String?, label: String?, node: MarkdownNode) {
            visitor.begin()
            // start is captured after begin() and before the leading non-breaking space, so the
            // range later passed to setSpans begins at that space.
            val start = visitor.length()
            val builder = visitor.builder()
            builder.text.append('\u00A0')
            builder.text.append('\n')
            // The label goes through the parent's renderer, and the result is attached at the
            // builder's current length before it is appended, so the attachment begins where the
            // label text begins.
            val text = visitor.parent().renderer.render(label)
            builder.attach(builder.length(), text)
            builder.text.append(text)
            visitor.end()
            // The trailing non-breaking space is appended after end() but before setSpans, so it
            // lies after start.
            visitor.builder().text.append('\u00A0')
            // The destination, which may be null, is stored in props before setSpans runs, so it
            // is in place when the node's spans are set.
            visitor.props().set(CoreProps.RemoteActionCompatParcelizer, destination)
            visitor.setSpans(node, start)
            // Children are visited last, after the label, spaces and spans are written.
            visitor.visitChildren(node)
        }

        // Counts the code nodes among the ancestors of the node
        @JvmStatic
        internal fun countCodeAncestors(node: MarkdownNode): Int {
            // Counting starts at the parent, so the node itself is never counted, even if it is a
            // CodeNode. A root node yields 0, and text inside code inside code yields 2.
            var parent = node.parent()
            var count = 0
            while (parent != null) {
                if (parent is CodeNode) {
                    count++
                }
                parent = parent.parent()
            }
            return count
        }

        /**
         * Looks two levels up: parentNode() for the first step, then parent(). Returns the
         * container's flagged value, and false when either level is missing or the grandparent is
         * not a ContainerNode.
         */
        @JvmStatic
        internal fun isInFlaggedContainer(node: TaskListItemNode): Boolean {
            val parent = node.parentNode()
            if (parent != null) {
                val grandParent = parent.parent()
                if (grandParent is ContainerNode) {
                    return grandParent.flagged
                }
            }
            return false
        }
    }

    final override fun afterSetText(textView: TextView, markdown: Spanned) {
        // TextSetup runs on every text; the Spannable check then lets the markdown be smart-cast
        // and passed to LinkSpanner.
        TextSetup.apply(textView, markdown)
        if (markdown is Spannable) {
            LinkSpanner.attach(markdown, textView)
        }
    }

    final override fun beforeSetText(textView: TextView) {
        // An existing movement method is kept; otherwise LinkMovementMethod is installed, which is
        // what routes taps to clickable spans.
        if (textView.movementMethod == null) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
