package o

/** An event about the content (`NewContentAvailable`). */
abstract class ContentEvent
