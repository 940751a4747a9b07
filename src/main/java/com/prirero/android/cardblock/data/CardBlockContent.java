/*
 * Adds nothing to BlockContent apart from a distinct type and its own serialVersionUID.
 */
package com.prirero.android.cardblock.data;

import com.prirero.android.models.block.BlockContent;

/**
 * A card block's content: the title alone, as the card's own parts come as elements of its data.
 */
public class CardBlockContent extends BlockContent {
    private static final long serialVersionUID = 1L;
}
