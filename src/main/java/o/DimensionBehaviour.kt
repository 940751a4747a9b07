package o

import androidx.paging.LoadType

interface DimensionBehaviour<Key : Any, Value>{
    fun applyState(state: MeasurerState<Key, Value>)
    fun applyLoadType(loadType: LoadType, state: MeasurerState<Key, Value>)

}
