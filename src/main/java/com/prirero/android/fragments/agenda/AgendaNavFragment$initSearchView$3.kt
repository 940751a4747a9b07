/*
 * Handles the agenda search box: clearing a non-empty query posts a delayed SearchRunnable, while
 * submitting stores the query, hides the keyboard, filters at once and drops focus.
 */
package com.prirero.android.fragments.agenda

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.widget.SearchView

import common.KeyboardUtils

class `AgendaNavFragment$initSearchView$3`(private val fragment: AgendaNavFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        // Only the step from a stored non-empty query to empty text acts here; other edits wait
        // for a submit.
        if (newText.length == 0 && fragment.searchText != null) {
            val s = fragment.searchText!!
            if (s.length > 0) {
                fragment.searchText = newText
                Handler(Looper.getMainLooper())
                    .postDelayed(SearchRunnable(fragment), 20L)
            }
        }
        // Returning false lets the SearchView keep its default handling.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        KeyboardUtils.hideKeyboard(fragment.activity as Activity?)
        fragment.searchText = query
        fragment.narrowResults()
        val view: View = fragment.searchView!!
        view.clearFocus()
        return true
    }
}
