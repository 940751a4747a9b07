package app

/** The ring drawn around a circular image: its colour and its width in pixels. */
class CircleStroke(val color: Int, val width: Int)
