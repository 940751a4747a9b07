/*
 * Carries a content block, its value, owner, slot storage, anchor, scope pairs and provider map as
 * read-only properties. It also nests IntHeap, an Int max-heap kept in a flat list where node k
 * has children 2k+1 and 2k+2.
 */
package common

class ContentReference(
    val content:      ContentBlock<Any>,
    val value:        Any?,
    val owner:        ComposerKeyInner,
    val holder:       SlotStorage,
    val reader:       SlotIndex.Group.Anchor,
    val pairs:        List<Pair<InvalidationScope, ScopeSet<Any>>>,
    val provider:     ValueMap<LocalKey<Any>, ValueState<Any>>
) {
    // Max-heap: the largest value is kept at index 0.
    class IntHeap private constructor(val heap : MutableList<Int>) {
        constructor() : this(mutableListOf<Int>())

        fun add(i : Int) {
            if (heap.isNotEmpty()) {
                // Only a value equal to the root or the last element is skipped, so other
                // duplicates can still be stored.
                if (heap.first()== i) return
                if (heap.last() == i) return
            }

            var size = heap.size
            heap.add(i)

            while (size > 0) {
                // Sift up: (size+1)/2-1 is the parent of slot size. For example, adding 8 to
                // [9,5,7] moves 5 from index 1 to 3, stops under 9, and gives [9,8,7,5].
                val parentInd = ((size+1).ushr(1))-1
                val parent = heap[parentInd]
                if (i > parent) {
                    heap[size]=parent
                } else break
                size = parentInd
            }
            heap[size] = i
        }
        
        /**
         * Returns the root, which is the largest value. It keeps removing the root while the root
         * still equals that value, so every copy of it is dropped.
         */
        fun removeMin() : Int {
            if (heap.size <= 0) StateErrors.raise("Set is empty")
            var result = heap.first()
            while (heap.isNotEmpty() && heap.first() == result) {
                heap[0] = heap.last()
                heap.removeAt(heap.size - 1)

                val last = heap.size

                // Only indices below size/2 have a left child, e.g. size 5 gives parents 0 and 1
                // with children (1,2) and (3,4).
                val halfLength = (last.ushr(1))// heap.size/2
                var parent = 0
                
                while (parent < halfLength) {
                    var max = heap[parent]
                    var left_child = ((parent+1).shl(1))-1
                    var left_child_value = heap[left_child]
                    var right_child = left_child+1

                    // Swaps with the larger child while that child exceeds the parent; without a
                    // right child only the left one is compared.
                    if (right_child < last) {
                        val right_child_value = heap[right_child]

                        if (right_child_value > left_child_value) {
                            if (right_child_value > max) {
                                heap[parent]=right_child_value
                                heap[right_child] = max
                                parent = right_child
                            } else break
                        } else if (left_child_value > max) {
                            heap[parent] = left_child_value
                            heap[left_child] = max
                            parent = left_child
                        } else break
                    } else if (left_child_value > max) {
                        heap[parent] = left_child_value
                        heap[left_child] = max
                        parent = left_child
                    } else break
                }
            }

            return result
        }
    }
}
