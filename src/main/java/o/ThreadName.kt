package o

/** The thread name component that the locator builds around the span event mapper. */
class ThreadName(val mapper: SpanEventMapper)
