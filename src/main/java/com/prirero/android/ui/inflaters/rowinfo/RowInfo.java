/*
 * Serializable root of the row info types, holding the RenderValues that every subclass inherits;
 * toString prints only that field.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

public class RowInfo implements Serializable {

	private static final long serialVersionUID = -1903289689874966015L;

	public RenderValues renderValues;

	@Override
	public String toString() {
		return "RowInfo{" +
				"renderValues=" + renderValues +
				'}';
	}
}
