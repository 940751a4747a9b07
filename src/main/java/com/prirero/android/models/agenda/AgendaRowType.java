/*
 * Maps each agenda row kind to its type string, view holder class, row layout and a distinct view
 * type number. Rows are looked up by JSON type string or by RecyclerView view type, and
 * createViewHolder inflates the layout and builds the holder through reflection.
 */
package com.prirero.android.models.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;
import o.AppLogger;


public enum AgendaRowType {

	REGULAR("regular", AgendaDayRecyclerAdapter.RegularAgendaViewHolder.class, R.layout.item_schedule_compact_row, 1),
	MASTER("master", AgendaDayRecyclerAdapter.MasterAgendaViewHolder.class, R.layout.agenda_master_row_layout, 2),
	BANNER("banner", AgendaDayRecyclerAdapter.BannerAgendaViewHolder.class, R.layout.item_banner_agenda_row, 3);

	private String typeString;
	private Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass;
	private int viewType;
	private int layoutResource;

	AgendaRowType(final String typeString, final Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass, final @LayoutRes int layoutResource, final int viewType) {
		this.typeString = typeString;
		this.viewHolderClass = viewHolderClass;
		this.layoutResource = layoutResource;
		this.viewType = viewType;
	}

	/**
	 * Matching ignores case, and an unknown or null string falls back to REGULAR; for example
	 * "Banner" gives BANNER and "speaker" gives REGULAR.
	 */
	public static AgendaRowType fromTypeString(final String typeString) {
		for (AgendaRowType type : values()) {
			if (type.typeString.equalsIgnoreCase(typeString)) {
				return type;
			}
		}

		// We couldn't find a match so let's return the default type:
		return REGULAR;
	}

	/**
	 * View types 1 to 3 are unique, so this reverses getViewType; any other number gives REGULAR.
	 */
	public static AgendaRowType fromViewType(final int viewType) {
		for (AgendaRowType type : values()) {
			if (type.viewType == viewType) {
				return type;
			}
		}

		// We couldn't find a match so let's return the default type:
		return REGULAR;
	}

	public final int getViewType() {
		return viewType;
	}

	public final AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder createViewHolder(final ViewGroup parent) {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);

		// The holder class needs a public constructor that takes a View; if the lookup or
		// construction fails, the error is logged and null is returned.
		try {
			return viewHolderClass.getConstructor(View.class).newInstance(view);
		} catch (Exception e) {
			AppLogger.error(e);
		}

		return null;
	}
}
