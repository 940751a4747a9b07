/*
 * Base fragment that finds a Toolbar in each layout it inflates and keeps it for getToolbar and
 * setTitle. Only subclasses that inflate through inflateFragmentView get this lookup. Setting
 * hasToolbar to false keeps the field null.
 */
package com.prirero.android.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.infiniti.meetings.R;

public abstract class CoreFragment extends Fragment {
    protected Toolbar toolbar;
    /**
     * Takes effect only if it is set before inflateFragmentView runs.
     */
    public boolean hasToolbar = true;

    public CoreFragment() {
    }

    public CoreFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(CharSequence title) {
        // Before inflation, or when no toolbar was found, the title is dropped.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public View inflateFragmentView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // Inflated without attaching, since the fragment manager attaches the view that
        // onCreateView returns.
        View view = inflater.inflate(layoutId, container, false);
        View found = view.findViewById(R.id.toolbar);
        // a layout whose `toolbar` is a container (the sessions') holds its Toolbar inside
        if (found instanceof ViewGroup && !(found instanceof Toolbar) && ((ViewGroup) found).getChildAt(0) instanceof Toolbar)
            found = ((ViewGroup) found).getChildAt(0);
        // A view with id toolbar that is neither a Toolbar nor a container holding one first
        // leaves the field null.
        toolbar = hasToolbar && found instanceof Toolbar ? (Toolbar) found : null;
        return view;
    }
}
