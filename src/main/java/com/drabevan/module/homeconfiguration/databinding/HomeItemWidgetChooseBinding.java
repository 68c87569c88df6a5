/*
 * Holds references to the views of a widget-choose list item: an icon, a title and the container
 * that wraps them. inflate builds the view tree and then calls bind, and bind resolves the three
 * children by id in a fixed order. A binding is returned only when every child resolves; otherwise
 * the first unresolved id is turned into its resource name and reported in a NullPointerException.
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

public final class HomeItemWidgetChooseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView widgetIcon;

    @NonNull
    public final RxConstraintLayout widgetLayout;

    @NonNull
    public final TextView widgetTitle;

    public HomeItemWidgetChooseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView widgetIcon, @NonNull RxConstraintLayout widgetLayout,
            @NonNull TextView widgetTitle) {
        this.rootView = rootView;
        this.widgetIcon = widgetIcon;
        this.widgetLayout = widgetLayout;
        this.widgetTitle = widgetTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemWidgetChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemWidgetChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; if attachToParent is true the root is added to parent
        // afterwards, which means parent must not be null in that case.
        View root = inflater.inflate(2131624206, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemWidgetChooseBinding bind(@NonNull View rootView) {
        int id;
        // The block is left either by the return at its end or by a break on the first null
        // lookup, and the code after it is reached only through a break.
        missingId: {
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, so none of these ids may be on the root view.
            id = 2131428585;
            ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
            if (widgetIcon == null) {
                break missingId;
            }

            id = 2131428758;
            RxConstraintLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
            if (widgetLayout == null) {
                break missingId;
            }

            id = 2131430333;
            TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (widgetTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's order (icon, layout, title), which is also the
            // lookup order above.
            return new HomeItemWidgetChooseBinding((ConstraintLayout) rootView, widgetIcon,
                    widgetLayout, widgetTitle);
        }
        // On this path id holds whichever of the three ids was being looked up when the chain
        // stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
