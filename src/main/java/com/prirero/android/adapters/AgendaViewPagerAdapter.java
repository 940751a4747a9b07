/*
 * Supplies a view pager with one agenda day page per day from an AgendaProvider. getCount asks the
 * provider for its day count, getItem builds a day fragment from the provider's calendar index at
 * that position plus the offline flag, and onNavReady refreshes the pager once the provider has
 * days.
 */
package com.prirero.android.adapters;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.agenda.AgendaDayFragment;
import com.prirero.android.fragments.agenda.AgendaProvider;

import o.PagerAdapter2;

/**
 * Adapter for calendar pager
 */
public class AgendaViewPagerAdapter extends PagerAdapter2 {

    private final AgendaProvider agendaProvider;
    private final boolean isInOfflineMode;

    public AgendaViewPagerAdapter(FragmentManager fragmentManager, AgendaProvider agendaProvider, boolean isInOfflineMode) {
        super(fragmentManager, 1);
        this.agendaProvider = agendaProvider;
        this.isInOfflineMode = isInOfflineMode;
    }

    @Override
    public AgendaDayFragment getItem(int position) {
        return AgendaDayFragment.newInstance(agendaProvider.getCalendarIndices().get(position), isInOfflineMode);
    }

    @Override
    public int getCount() {
        return agendaProvider.getNumberOfDays();
    }

    public void onNavReady() {
        // Skips the refresh when no provider is set or it has no days yet.
        if (agendaProvider != null && agendaProvider.getNumberOfDays() > 0) {
            notifyDataSetChanged();
        }
    }
}
