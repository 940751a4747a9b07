package o

/**
 * Maps each emitted page of blocks into the state, appending to the existing blocks when
 * requested, and stores the next page.
 */
internal class BlockPageCollector(
    private val viewModel: BlocksListPresenter,
    private val append: Boolean
) : kotlinx.coroutines.flow.FlowCollector<List<com.prirero.android.models.block.BlockInfo<*, *>>> {
    override suspend fun emit(value: List<com.prirero.android.models.block.BlockInfo<*, *>>) {
        // The loading flag is set before the state update, so it is already true when the new
        // state is published.
        viewModel.initialized.set(true)
        val pageItems = value.map {
            BlockItemMapper.toBlockItem(it, viewModel.repository.shouldShowInitials())
        }
        viewModel.setState(
            if (append) {
                val state = viewModel.currentState()
                val existingBlocks = state.sections ?: emptyList()
                // Appending keeps earlier pages; a null block list counts as empty, so the first
                // page becomes the whole list.
                state.copy(existingBlocks + pageItems, null, false, false)
            } else {
                viewModel.currentState().copy(pageItems, null, false, false)
            }
        )
        // The last item's nextPage drives paging; an empty page sets it to null.
        viewModel.nextPage = value.lastOrNull()?.nextPage
    }
}
