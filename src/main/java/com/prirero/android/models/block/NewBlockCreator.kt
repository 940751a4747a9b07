package com.prirero.android.models.block

abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : BlockCreator<C, Any, H>() {
    override fun setupActions(): BlockCreator<C, Any, H> = this
}
