package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row

/**
 * The list key is the row id, so row ids must be unique within the list; the index is ignored.
 */
internal val SpotManListKey = { index: Int, row: Row -> row.id }
