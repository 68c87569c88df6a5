/*
 * Binds the card_layout_warning layout, whose RxFrameLayout root holds one required warning image.
 * bind finds that image and stores the root twice, as rootView and warningLayout;
 * CardBaseCardBinding.bind also calls this bind on its own warning_layout child to build its
 * nested binding.
 */
package com.drabevan.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.card.R;
import com.drabevan.commonui.layout.RxFrameLayout;
import com.drabevan.commonui.layout.RxImageView;

public final class CardLayoutWarningBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final RxFrameLayout rootView;

    @androidx.annotation.NonNull
    public final RxImageView imgWarning;
    /**
     * Refers to the same object as rootView, so changes through either field affect one view.
     */
    @androidx.annotation.NonNull
    public final RxFrameLayout warningLayout;

    public CardLayoutWarningBinding(@androidx.annotation.NonNull RxFrameLayout rootView,
            @androidx.annotation.NonNull RxImageView imgWarning,
            @androidx.annotation.NonNull RxFrameLayout warningLayout) {
        this.rootView = rootView;
        this.imgWarning = imgWarning;
        this.warningLayout = warningLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public RxFrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardLayoutWarningBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardLayoutWarningBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false; the parent only gives layout parameters, and attachToParent true needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.card_layout_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardLayoutWarningBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early reports the id of the missing view.
        int id;
        // Only img_warning is searched for; the root needs no lookup, and findChildViewById
        // searches the root's children rather than the root.
        missingId: {
            id = R.id.img_warning;
            RxImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
            if (imgWarning == null) {
                break missingId;
            }

            // The root view is also exposed as the warning layout.
            RxFrameLayout warningLayout = (RxFrameLayout) rootView;

            // The root is cast to RxFrameLayout for both arguments, so another root type throws
            // ClassCastException.
            return new CardLayoutWarningBinding((RxFrameLayout) rootView, imgWarning,
                    warningLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
