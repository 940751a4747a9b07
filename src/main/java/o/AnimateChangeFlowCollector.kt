package o

import java.nio.ByteBuffer
import kotlinx.coroutines.flow.FlowCollector

public class AnimateChangeFlowCollector<T> : FlowCollector<T> {
    private var collector: FlowCollector<T>? = null

    companion object {
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
        @JvmField
        val blockSize = 232
        private var index = 0
        private var step = 1
        private var seed = -7933752724459703823L
        private var chars: CharArray

        // Loads the char table from its ISO-8859-1 encoded form.
        init {
            val cs = CharArray(0x8da)
            ByteBuffer.wrap(""
                .toByteArray(Charsets.ISO_8859_1))
                .asCharBuffer()
                .get(cs, 0, 0x8da)
            chars = cs
        }
    }
}
