package o

/** One item of a block list or of a block's data (a card, a text, an image, a header, ...). */
interface BlockItem
