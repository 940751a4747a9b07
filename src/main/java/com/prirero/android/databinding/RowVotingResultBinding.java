/*
 * Binds the row_voting_result layout's views to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up ten required children by id and stores them, with the LinearLayout root, in one immutable
 * object. A missing child stops bind with an exception naming that id, so any binding it returns
 * has every field set.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowVotingResultBinding {

    /**
     * Root of the inflated layout, returned by getRoot; bind casts the root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View answerColor;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView rankLabel;

    @NonNull
    public final TextView rankValue;

    @NonNull
    public final ConstraintLayout rowContent;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView votesCount;

    @NonNull
    public final TextView votesLabel;

    @NonNull
    public final TextView votesPercent;

    private RowVotingResultBinding(@NonNull LinearLayout rootView, @NonNull View answerColor,
                @NonNull TextView description, @NonNull ImageView image,
                @NonNull TextView rankLabel, @NonNull TextView rankValue,
                @NonNull ConstraintLayout rowContent, @NonNull TextView title,
                @NonNull TextView votesCount, @NonNull TextView votesLabel,
                @NonNull TextView votesPercent) {
        this.rootView = rootView;
        this.answerColor = answerColor;
        this.description = description;
        this.image = image;
        this.rankLabel = rankLabel;
        this.rankValue = rankValue;
        this.rowContent = rowContent;
        this.title = title;
        this.votesCount = votesCount;
        this.votesLabel = votesLabel;
        this.votesPercent = votesPercent;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowVotingResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and the
        // caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowVotingResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is given false and attaching happens afterwards, so one path serves both
        // cases: the parent still supplies layout params, and attachToParent alone decides whether
        // the root joins it. If attachToParent is true, a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.row_voting_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowVotingResultBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id to the shared variable before searching, so a break out of
        // this block leaves id on the first child not found. For example, if answerColor through
        // rowContent are present but title is not, id holds the title id and the views after it
        // are never searched.
        missingId: {
            id = R.id.answerColor;
            View answerColor = ViewBindings.findChildViewById(rootView, id);
            if (answerColor == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.rankLabel;
            TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
            if (rankLabel == null) {
                break missingId;
            }

            id = R.id.rankValue;
            TextView rankValue = ViewBindings.findChildViewById(rootView, id);
            if (rankValue == null) {
                break missingId;
            }

            id = R.id.rowContent;
            ConstraintLayout rowContent = ViewBindings.findChildViewById(rootView, id);
            if (rowContent == null) {
                break missingId;
            }

            // The title lookup takes its id from a different R class than the other lookups, so
            // the layout's title view must carry that same id for the lookup to succeed.
            id = com.datadog.android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.votesCount;
            TextView votesCount = ViewBindings.findChildViewById(rootView, id);
            if (votesCount == null) {
                break missingId;
            }

            id = R.id.votesLabel;
            TextView votesLabel = ViewBindings.findChildViewById(rootView, id);
            if (votesLabel == null) {
                break missingId;
            }

            id = R.id.votesPercent;
            TextView votesPercent = ViewBindings.findChildViewById(rootView, id);
            if (votesPercent == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; a root that is not a LinearLayout throws
            // a ClassCastException here.
            return new RowVotingResultBinding((LinearLayout) rootView, answerColor, description,
                    image, rankLabel, rankValue, rowContent, title, votesCount, votesLabel,
                    votesPercent);
        }
        // getResourceName turns the stored int id into its package-qualified name for the message,
        // and it throws if the root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
