package o

/** Filter for InlineBlock children removing external blocks. */
internal object ExcludedBlockFilter: (BlockStrategy) -> Boolean by { it is ExternalBlock }
