/*
 * Contract for objects that receive a PagingState alone, or a LoadType together with its
 * PagingState.
 */
package o

import androidx.paging.LoadType
import androidx.paging.PagingState

interface DimensionBehaviour<Key : Any, Value : Any>{
    fun applyState(state: PagingState<Key, Value>)
    fun applyLoadType(loadType: LoadType, state: PagingState<Key, Value>)

}
