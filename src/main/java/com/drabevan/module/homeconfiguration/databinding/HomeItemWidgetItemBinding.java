/*
 * Binds a widget list row with a front layout, delete, drag and edit icons, three text views and
 * an optional divider. inflate inflates the row and calls bind; bind resolves each required view
 * in order and throws on the first that is absent. The divider is the one exception: it is looked
 * up without touching the failure path, so rows whose layout lacks it still bind, with divider
 * left null. Callers must therefore null-check divider, while every other field is guaranteed
 * non-null.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemWidgetItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RxConstraintLayout frontLayout;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView dragIcon;

    @NonNull
    public final ImageView editIcon;

    /**
     * The only nullable field; it is null whenever the bound layout has no view with the line id.
     */
    @Nullable
    public final View divider;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order matches the order bind resolves views in, including divider in the middle, so
     * reordering parameters requires the same change in bind's final call.
     */
    public HomeItemWidgetItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RxConstraintLayout frontLayout, @NonNull ImageView deleteIcon,
            @NonNull ImageView dragIcon, @NonNull ImageView editIcon, @Nullable View divider,
            @NonNull TextView contentText, @NonNull TextView deleteText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.frontLayout = frontLayout;
        this.deleteIcon = deleteIcon;
        this.dragIcon = dragIcon;
        this.editIcon = editIcon;
        this.divider = divider;
        this.contentText = contentText;
        this.deleteText = deleteText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root itself if asked; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(2131624207, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemWidgetItemBinding bind(@NonNull View rootView) {
        int id;
        // Required lookups go through id so that a break reports the right resource; the
        // missing-view path is the only way out of the block other than the return.
        missingId: {
            id = 2131427747;
            RxConstraintLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
            if (frontLayout == null) {
                break missingId;
            }

            // Some ids here come from R.id constants and others are written as numbers; both
            // resolve the same way, and which form is used does not change the lookup.
            id = R.id.iv_delete;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = 2131428356;
            ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
            if (dragIcon == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
            if (editIcon == null) {
                break missingId;
            }

            // Optional view: not present in every layout variant
            View divider = ViewBindings.findChildViewById(rootView, R.id.line);

            // The divider lookup did not assign id, because its absence never breaks out; from
            // here id again tracks the required view being checked.
            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView deleteText = ViewBindings.findChildViewById(rootView, id);
            if (deleteText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; divider is passed through as found,
            // possibly null.
            return new HomeItemWidgetItemBinding((ConstraintLayout) rootView, frontLayout,
                    deleteIcon, dragIcon, editIcon, divider, contentText, deleteText, titleText);
        }
        // Only required views can reach this point, since the divider lookup has no break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
