/*
 * Wraps the vote/comment action bar layout and holds typed references to its LinearLayout root and
 * its two Buttons, qa and voting. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called on a view that is already inflated. It looks up each button by id and
 * constructs the binding only when both are found.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class FragmentVotecommentActionbarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button qa;

    @NonNull
    public final Button voting;

    private FragmentVotecommentActionbarBinding(@NonNull LinearLayout rootView, @NonNull Button qa,
            @NonNull Button voting) {
        this.rootView = rootView;
        this.qa = qa;
        this.voting = voting;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the inflater uses it only to build layout params.
        // Attaching happens on the next lines instead, so passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_votecomment_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVotecommentActionbarBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a failed lookup breaks out with id still naming
        // that view. For example, if qa is found but voting is missing, id is left at R.id.voting
        // and the message names voting.
        missingId: {
            id = R.id.qa;
            Button qa = (Button) ViewBindings.findChildViewById(rootView, id);
            if (qa == null) {
                break missingId;
            }
            id = R.id.voting;
            Button voting = (Button) ViewBindings.findChildViewById(rootView, id);
            if (voting == null) {
                break missingId;
            }

            return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
