/*
 * Binds the base card layout: a content container plus a load-state icon, an offline marker and a
 * warning layout with its icon and view. inflate builds the tree and calls bind, which resolves
 * six children in a fixed order and throws on the first missing one. All six fields are non-null
 * once a binding exists, so callers can toggle the overlay views without null checks.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxFrameLayout;
import com.drabevan.commonui.layout.RxView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeLayoutCardBaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView loadStateIcon;

    @NonNull
    public final RxView offlineMarker;

    @NonNull
    public final RxFrameLayout warningLayout;

    @NonNull
    public final ImageView warningIcon;

    @NonNull
    public final RxView warningView;

    /**
     * The parameter order (load-state icon, warning icon, container, warning layout, offline
     * marker, warning view) is the lookup order in bind, not the field declaration order.
     */
    public HomeLayoutCardBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView loadStateIcon, @NonNull ImageView warningIcon,
            @NonNull FrameLayout container, @NonNull RxFrameLayout warningLayout,
            @NonNull RxView offlineMarker, @NonNull RxView warningView) {
        this.rootView = rootView;
        this.loadStateIcon = loadStateIcon;
        this.warningIcon = warningIcon;
        this.container = container;
        this.warningLayout = warningLayout;
        this.offlineMarker = offlineMarker;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutCardBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false for attach, so parent contributes only layout parameters until
        // addView runs for attachToParent true.
        View root = inflater.inflate(2131624209, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutCardBaseBinding bind(@NonNull View rootView) {
        int id;
        // Every required view writes its id before searching, so breaking out leaves id naming the
        // first view that could not be found.
        missingId: {
            id = 2131428422;
            ImageView loadStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadStateIcon == null) {
                break missingId;
            }

            id = R.id.iv_warning;
            ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
            if (warningIcon == null) {
                break missingId;
            }

            // The same container id also appears in HomeLayoutCardBinding and
            // HomeLayoutCardEditBinding, so all three give access to a child under that id.
            id = 2131428672;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131428757;
            RxFrameLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningLayout == null) {
                break missingId;
            }

            id = 2131430366;
            RxView offlineMarker = ViewBindings.findChildViewById(rootView, id);
            if (offlineMarker == null) {
                break missingId;
            }

            id = 2131430373;
            RxView warningView = ViewBindings.findChildViewById(rootView, id);
            if (warningView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all six children resolve.
            return new HomeLayoutCardBaseBinding((ConstraintLayout) rootView, loadStateIcon,
                    warningIcon, container, warningLayout, offlineMarker, warningView);
        }
        // The resource name is looked up from the root's Resources, so the message names the
        // missing id instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
