/*
 * Binds the vote/comment navigation layout: a LinearLayout root with two FrameLayout children,
 * comment and vote. Both inflate overloads inflate R.layout.fragment_votecomment_nav and hand the
 * result to bind. bind finds the two children by id and also exposes the root a second time as
 * fragmentVotecommentNav, so that field and getRootLayout return the same object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class FragmentVotecommentNavBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout comment;

    @NonNull
    public final LinearLayout fragmentVotecommentNav;

    @NonNull
    public final FrameLayout vote;

    private FragmentVotecommentNavBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout comment, @NonNull LinearLayout fragmentVotecommentNav,
            @NonNull FrameLayout vote) {
        this.rootView = rootView;
        this.comment = comment;
        this.fragmentVotecommentNav = fragmentVotecommentNav;
        this.vote = vote;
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
    public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment is done by addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_votecomment_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVotecommentNavBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order comment, then vote. Whichever one is missing first decides
        // the id named in the exception.
        missingId: {
            id = R.id.comment;
            FrameLayout comment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }
            // This view is not searched for among the children. It is the root itself cast to
            // LinearLayout, so a root of any other type throws ClassCastException at this point,
            // before vote is looked up.
            LinearLayout fragmentVotecommentNav = (LinearLayout) rootView;

            id = R.id.vote;
            FrameLayout vote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (vote == null) {
                break missingId;
            }

            return new FragmentVotecommentNavBinding((LinearLayout) rootView, comment,
                    fragmentVotecommentNav, vote);
        }
        // id holds the last id tried, which is the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
