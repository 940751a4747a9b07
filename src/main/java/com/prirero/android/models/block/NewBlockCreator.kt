/*
 * Base for creators of blocks with named actions; setupActions does nothing and returns this, so
 * call chains keep working.
 */
package com.prirero.android.models.block

abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {
    override fun setupActions(): BlockCreator<C, MultipleActionBlockData<C>.Actions, H> = this
}
