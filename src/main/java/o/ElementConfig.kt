package o

/** The settings every element's config carries: its margin inside the block. */
abstract class ElementConfig(open val margin: ElementMargin)
