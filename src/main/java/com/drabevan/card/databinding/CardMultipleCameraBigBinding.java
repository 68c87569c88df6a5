/*
 * Binds the card_multiple_camera_big layout under a FrameLayout root. bind requires four children,
 * a content ConstraintLayout, a big video frame, a recycler list and a no-data text, and passes
 * them to the constructor, which then finds three more views on the root with findViewById.
 * inflate builds the tree from the layout and runs the same bind.
 */
package com.drabevan.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.card.R;
import com.drabevan.card.utils.InterceptTouchRecyclerView;

public final class CardMultipleCameraBigBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout bigVideoContainer;
    @androidx.annotation.NonNull
    public final ConstraintLayout videoLayoutSub;
    @androidx.annotation.NonNull
    public final InterceptTouchRecyclerView videoRecyclerview;
    @androidx.annotation.NonNull
    public final TextView videoTextNodata;


    /**
     * This field and the two below come from the constructor's lookups of layout_card_container,
     * empty_text and recycler_list, so bind does not report them missing.
     */
    @androidx.annotation.NonNull
    public final View layoutCardContainer;

    @androidx.annotation.NonNull
    public final TextView emptyText;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    /**
     * The parameter order puts videoLayoutSub before bigVideoContainer, unlike the field order;
     * bind passes them in this order, so a new caller must match it.
     */
    public CardMultipleCameraBigBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout videoLayoutSub,
            @androidx.annotation.NonNull FrameLayout bigVideoContainer,
            @androidx.annotation.NonNull InterceptTouchRecyclerView videoRecyclerview,
            @androidx.annotation.NonNull TextView videoTextNodata) {
        this.rootView = rootView;
        this.videoLayoutSub = videoLayoutSub;
        this.bigVideoContainer = bigVideoContainer;
        this.videoRecyclerview = videoRecyclerview;
        this.videoTextNodata = videoTextNodata;
        this.layoutCardContainer = rootView.findViewById(R.id.layout_card_container);
        this.emptyText = rootView.findViewById(R.id.empty_text);
        this.recyclerList = rootView.findViewById(R.id.recycler_list);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardMultipleCameraBigBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardMultipleCameraBigBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false; the parent only supplies layout parameters, and a true attachToParent
        // needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.card_multiple_camera_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardMultipleCameraBigBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            // videoLayoutSub is bound from the layout_content id; ids are checked in the order
            // layout_content, big_video_container, video_recyclerview, video_text_nodata, and the
            // first one absent is the one the exception names, e.g. a tree with only the first two
            // fails on video_recyclerview.
            id = R.id.layout_content;
            ConstraintLayout videoLayoutSub = ViewBindings.findChildViewById(rootView, id);
            if (videoLayoutSub == null) {
                break missingId;
            }

            id = R.id.big_video_container;
            FrameLayout bigVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (bigVideoContainer == null) {
                break missingId;
            }

            id = R.id.video_recyclerview;
            // The generic lookup casts to InterceptTouchRecyclerView on assignment, so a view of
            // another class under this id throws ClassCastException.
            InterceptTouchRecyclerView videoRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (videoRecyclerview == null) {
                break missingId;
            }

            id = R.id.video_text_nodata;
            TextView videoTextNodata = ViewBindings.findChildViewById(rootView, id);
            if (videoTextNodata == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException at this cast.
            return new CardMultipleCameraBigBinding((FrameLayout) rootView, videoLayoutSub,
                    bigVideoContainer, videoRecyclerview, videoTextNodata);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
