package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import ui.ViewFinder;
import o.BindingRootLayout;

/**
 * Binding for fragment_voting whose root must be a BindingRootLayout; the cast in bind fails
 * otherwise.
 */
public final class FragmentVotingBinding {
    @NonNull
    private final BindingRootLayout rootView;

    @NonNull
    public final TextView selectAnswerText;

    @NonNull
    public final LinearLayout voteButtonContainer;

    private FragmentVotingBinding(@NonNull BindingRootLayout rootView,
            @NonNull TextView selectAnswerText, @NonNull LinearLayout voteButtonContainer) {
        this.rootView = rootView;
        this.selectAnswerText = selectAnswerText;
        this.voteButtonContainer = voteButtonContainer;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public BindingRootLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; adding it is left to the attachToParent check.
        View root = inflater.inflate(R.layout.fragment_voting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVotingBinding bind(@NonNull View rootView) {
        int id;
        // Id is set before each lookup so the exception below reports exactly the first missing
        // child.
        missingId: {
            id = R.id.select_answer_text;
            TextView selectAnswerText = (TextView) ViewFinder.findChildView(rootView, id);
            if (selectAnswerText == null) {
                break missingId;
            }
            id = R.id.vote_button_container;
            LinearLayout voteButtonContainer = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (voteButtonContainer == null) {
                break missingId;
            }

            // Casting the root happens only after all children are found, so a missing child is
            // reported before any root type mismatch.
            return new FragmentVotingBinding((BindingRootLayout) rootView, selectAnswerText,
                    voteButtonContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
