/*
 * Connects Java code to the quick-reply bottom dialog layout, whose root is a LinearLayout holding
 * two RecyclerViews and two TextViews. bind checks rv_list, rv_quick_reply, tv_empty and tv_title
 * in that order below the given root and throws a NullPointerException naming the first absent id.
 * inflate creates the tree, may attach it to a parent, and delegates to bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

/** View binding of lm_camera_quick_reply_bottom_dialog.xml (its root and every view with an id). */
public final class LmCameraQuickReplyBottomDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both lists are stored exactly as found; this class sets no adapter or layout manager on
     * either.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvQuickReply;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvTitle;

    /**
     * rvList and rvQuickReply share a type and are positional, so swapping them in bind would
     * compile and mix up the two lists.
     */
    private LmCameraQuickReplyBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull RecyclerView rvQuickReply, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.rvQuickReply = rvQuickReply;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraQuickReplyBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraQuickReplyBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the result is the dialog root; it is added to parent only
        // when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.lm_camera_quick_reply_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraQuickReplyBottomDialogBinding bind(@NonNull View rootView) {
        // If rootView has no children or is not a ViewGroup, this first lookup returns null and
        // bind throws with the rv_list name.
        RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
        if (rvList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_list)));
        }
        RecyclerView rvQuickReply = ViewBindings.findChildViewById(rootView, R.id.rv_quick_reply);
        if (rvQuickReply == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_quick_reply)));
        }
        TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
        if (tvEmpty == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_empty)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
        }
        // Reached only when all four ids were found; the cast then requires the root to be a
        // LinearLayout or a subclass.
        return new LmCameraQuickReplyBottomDialogBinding((LinearLayout) rootView, rvList, rvQuickReply, tvEmpty, tvTitle);
    }
}
