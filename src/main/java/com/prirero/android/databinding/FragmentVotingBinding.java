/*
 * Binds the voting fragment layout and exposes a prompt TextView and the LinearLayout that holds
 * the vote buttons. inflate builds the tree from R.layout.fragment_voting and calls bind. bind
 * finds both children by id in a fixed order and throws if either is absent. The binding only
 * holds these final references and never replaces them.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for fragment_voting whose root must be a ConstraintLayout; the cast in bind fails
 * otherwise.
 */
public final class FragmentVotingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView selectAnswerText;

    @NonNull
    public final LinearLayout voteButtonContainer;

    private FragmentVotingBinding(@NonNull ConstraintLayout rootView,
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
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the root the parent's layout
        // params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_voting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVotingBinding bind(@NonNull View rootView) {
        int id;
        // select_answer_text is checked before vote_button_container. If both are missing, only
        // select_answer_text is reported.
        missingId: {
            id = R.id.select_answer_text;
            TextView selectAnswerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectAnswerText == null) {
                break missingId;
            }
            id = R.id.vote_button_container;
            // The view found under vote_button_container must be a LinearLayout. Any other widget
            // type throws ClassCastException rather than the missing-id NullPointerException
            // below.
            LinearLayout voteButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (voteButtonContainer == null) {
                break missingId;
            }

            return new FragmentVotingBinding((ConstraintLayout) rootView, selectAnswerText,
                    voteButtonContainer);
        }
        // The id left in id after the break is resolved to its resource name so the message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
