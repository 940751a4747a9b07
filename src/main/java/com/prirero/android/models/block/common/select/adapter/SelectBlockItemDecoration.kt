/*
 * Draws a divider between the rows of a vertical select list.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

class SelectBlockItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
