/*
 * Binds the widget-add item layout, whose only required child is a clickable container, to typed
 * fields. Creation goes through inflate, which delegates to bind, or through bind directly. bind
 * throws if the child is absent.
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

import com.drabevan.commonui.layout.RxConstraintLayout;

public final class HomeItemWidgetAddBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RxConstraintLayout widgetAddLayout;

    public HomeItemWidgetAddBinding(@NonNull ConstraintLayout rootView,
            @NonNull RxConstraintLayout widgetAddLayout) {
        this.rootView = rootView;
        this.widgetAddLayout = widgetAddLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemWidgetAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemWidgetAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so a true value needs a non-null
        // parent.
        View root = inflater.inflate(2131624205, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemWidgetAddBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a missing lookup jump past the return to the error path while id
        // keeps the id that failed.
        missingId: {
            id = 2131428152;
            RxConstraintLayout widgetAdd = ViewBindings.findChildViewById(rootView, id);
            if (widgetAdd == null) {
                break missingId;
            }

            // The local widgetAdd becomes the widgetAddLayout field, and the cast requires the
            // inflated root to be a ConstraintLayout.
            return new HomeItemWidgetAddBinding((ConstraintLayout) rootView, widgetAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
