/*
 * Adds nothing to TextBlockInfo, so it decodes and renders exactly as a text block does.
 */
package com.prirero.android.models.block;

/**
 * A block whose "block_type" names no other kind; it renders as a text block (BlockType.UNKNOWN).
 */
public class DefaultBlockInfo extends TextBlockInfo {
    private static final long serialVersionUID = 1L;
}
