package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row

/**
 * The list key is the row id, so row ids must be unique within the list; a row without an id is keyed by its index,
 * as the list's default key does.
 */
internal val SpotManListKey = { index: Int, row: Row -> row.id ?: index }
