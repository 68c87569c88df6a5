/*
 * Binds the interval item layout, which holds an interval container, an interval view and a line
 * view. Construction runs inflate, which calls bind, or bind alone on an existing root. bind
 * resolves the three children in order, and a binding exists only if all are present.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeLayoutItemIntervalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class under this id satisfies the lookup.
     */
    @NonNull
    public final View intervalLayout;

    @NonNull
    public final RxView intervalView;

    @NonNull
    public final View lineView;

    public HomeLayoutItemIntervalBinding(@NonNull ConstraintLayout rootView,
            @NonNull View intervalLayout, @NonNull RxView intervalView, @NonNull View lineView) {
        this.rootView = rootView;
        this.intervalLayout = intervalLayout;
        this.intervalView = intervalView;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutItemIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutItemIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by addView only when attachToParent is true; that path needs parent
        // to be non-null.
        View root = inflater.inflate(2131624211, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutItemIntervalBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block routes the first null lookup to the exception path, with id naming
        // that lookup.
        missingId: {
            id = 2131428699;
            View intervalLayout = ViewBindings.findChildViewById(rootView, id);
            if (intervalLayout == null) {
                break missingId;
            }

            id = 2131430410;
            RxView intervalView = ViewBindings.findChildViewById(rootView, id);
            if (intervalView == null) {
                break missingId;
            }

            id = R.id.view_line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout is done only after every child is found.
            return new HomeLayoutItemIntervalBinding((ConstraintLayout) rootView, intervalLayout,
                    intervalView, lineView);
        }
        // The exception message names the missing view through its resource name, derived from id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
