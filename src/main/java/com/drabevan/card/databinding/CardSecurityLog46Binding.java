/*
 * Binds the card_security_log_46 layout to typed view references, in the same way as the other
 * binding class. inflate inflates without attaching, optionally adds the root to the parent, and
 * calls bind. bind looks up seven required child views in order and throws, naming the missing id,
 * at the first one that is absent. The constructor stores those seven and looks up three further
 * views by id without checking them. getRoot returns the root ConstraintLayout.
 */
package com.drabevan.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabevan.card.R;
import androidx.viewbinding.ViewBindings;

public final class CardSecurityLog46Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final View spacerView;

    @NonNull
    public static CardSecurityLog46Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static CardSecurityLog46Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False lets the parent supply layout params without the inflater attaching the view; the
        // optional attach is done by hand in the next step.
        View root = inflater.inflate(R.layout.card_security_log_46, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static CardSecurityLog46Binding bind(@NonNull View rootView) {
        int id;
        // Falling out of this block means some lookup returned null; id then holds the id of that
        // lookup, because each id is set just before its lookup.
        missingId:
        {
            id = R.id.first_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.first_layout;
                ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
                if (layout != null) {
                    id = R.id.rv_list;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // Field names do not follow the ids: firstText is bound to fourth_text,
                        // thirdText to fifth_text, and image and layout to first_image and
                        // first_layout.
                        id = R.id.fourth_text;
                        TextView firstText = ViewBindings.findChildViewById(rootView, id);
                        if (firstText != null) {
                            // secondText is found by tv_more, the same id the constructor later
                            // uses for tvMore, so both fields are expected to hold the same view.
                            id = R.id.tv_more;
                            TextView secondText = ViewBindings.findChildViewById(rootView, id);
                            if (secondText != null) {
                                id = R.id.fifth_text;
                                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                if (thirdText != null) {
                                    id = R.id.spacer_view;
                                    View spacerView = ViewBindings.findChildViewById(rootView, id);
                                    if (spacerView != null) {
                                        // The cast requires the layout's root element to be a
                                        // ConstraintLayout; any other root type fails here with a
                                        // ClassCastException.
                                        return new CardSecurityLog46Binding((ConstraintLayout)rootView, image, layout, recyclerView, firstText, secondText, thirdText, spacerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if rv_list is absent, id is still R.id.rv_list, and the exception message
        // ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public final ImageView ivBg;

    @androidx.annotation.NonNull
    public final TextView tvEmpty;

    @androidx.annotation.NonNull
    public final TextView tvMore;

    public CardSecurityLog46Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull ConstraintLayout layout, @NonNull RecyclerView recyclerView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull View spacerView) {
        this.rootView = rootView;
        this.image = image;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.spacerView = spacerView;
        // These three lookups are done on the root with findViewById and are not part of bind's
        // required check, so a missing view does not cause an exception here.
        this.ivBg = rootView.findViewById(R.id.iv_bg);
        this.tvEmpty = rootView.findViewById(R.id.tv_empty);
        this.tvMore = rootView.findViewById(R.id.tv_more);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
