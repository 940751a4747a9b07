package o

import androidx.compose.runtime.State

/** Whether a large or a small overlay covers the stream's bottom, so the clap box is lifted above it. */
class ClapsOffsetState(val largeOffset: State<Boolean>, val smallOffset: State<Boolean>)
