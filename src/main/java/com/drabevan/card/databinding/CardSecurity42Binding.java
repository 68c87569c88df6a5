/*
 * Binds the card_security_42 layout to typed view references. Both inflate overloads build the
 * view tree without attaching it, add it to the parent only when asked, and then pass the root to
 * bind, which can also be called on a root inflated elsewhere. bind looks up fourteen required
 * child views in a fixed order and throws as soon as one is absent, naming its resource id. When
 * all fourteen are present they go to the constructor, which also looks up four more views by id
 * without checking them. getRoot returns the root ConstraintLayout that every field was found
 * under.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabevan.card.R;
import androidx.viewbinding.ViewBindings;

public final class CardSecurity42Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ConstraintLayout thirdLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final View spacerView;

    @NonNull
    public static CardSecurity42Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the root gets no layout params from
        // a container.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static CardSecurity42Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching is wanted, so the inflater can use parent to build
        // layout params without adding the view itself; adding is done once, explicitly, below.
        View root = inflater.inflate(R.layout.card_security_42, parent, false);
        // The root is added to the parent before bind runs, so a bind failure still leaves the
        // view attached.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static CardSecurity42Binding bind(@NonNull View rootView) {
        int id;
        // Every successful lookup nests one level deeper, and only the innermost level returns.
        // Any null result ends the nesting and falls out of this labeled block to the throw below,
        // with id still holding the id that failed.
        missingId:
        {
            // id is assigned before each lookup, never after, so when a lookup returns null, id
            // names exactly that view and not the previous one.
            id = R.id.group_0318;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group != null) {
                id = R.id.first_image;
                ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
                if (firstImage != null) {
                    // The field named secondImage is bound to the iv_close id, and recyclerView
                    // below to recycler_view_075a; field names and ids do not match.
                    id = R.id.iv_close;
                    ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                    if (secondImage != null) {
                        id = R.id.first_layout;
                        ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
                        if (firstLayout != null) {
                            id = R.id.second_layout;
                            ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
                            if (secondLayout != null) {
                                id = R.id.third_layout;
                                ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
                                if (thirdLayout != null) {
                                    id = R.id.recycler_view_075a;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = R.id.first_text;
                                        TextView firstText = ViewBindings.findChildViewById(rootView, id);
                                        if (firstText != null) {
                                            id = R.id.second_text;
                                            TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                            if (secondText != null) {
                                                id = R.id.third_text;
                                                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                                if (thirdText != null) {
                                                    id = R.id.fourth_text;
                                                    TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                                    if (fourthText != null) {
                                                        id = R.id.fifth_text;
                                                        TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                                        if (fifthText != null) {
                                                            id = R.id.sixth_text;
                                                            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
                                                            if (sixthText != null) {
                                                                id = R.id.spacer_view;
                                                                View spacerView = ViewBindings.findChildViewById(rootView, id);
                                                                if (spacerView != null) {
                                                                    // Reached only when all fourteen lookups returned
                                                                    // non-null. The cast requires the layout's root
                                                                    // element to be a ConstraintLayout, otherwise a
                                                                    // ClassCastException is thrown here instead of the
                                                                    // missing-view error.
                                                                    return new CardSecurity42Binding((ConstraintLayout)rootView, group, firstImage, secondImage, firstLayout, secondLayout, thirdLayout, recyclerView, firstText, secondText, thirdText, fourthText, fifthText, sixthText, spacerView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the numeric id into its resource name for the message. For example, if group_0318
        // and first_image are found but iv_close is not, id still holds R.id.iv_close, so the
        // exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * This field and the three after it are not part of bind's required check; the constructor
     * fills them with plain findViewById calls on the root.
     */
    @androidx.annotation.NonNull
    public final ImageView ivBg;

    @androidx.annotation.NonNull
    public final TextView groupTitle;

    @androidx.annotation.NonNull
    public final View layoutClose;

    @androidx.annotation.NonNull
    public final View layoutEmpty;
    /**
     * Stores the fourteen views that bind already checked, then looks up the four remaining views
     * itself, so it needs a root that has already been inflated.
     */
    public CardSecurity42Binding(@NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout thirdLayout, @NonNull RecyclerView recyclerView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull View spacerView) {
        this.rootView = rootView;
        this.group = group;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.spacerView = spacerView;
        // findViewById searches the root and all its descendants, and none of these four results
        // is checked before it is stored.
        this.ivBg = rootView.findViewById(R.id.iv_bg);
        this.groupTitle = rootView.findViewById(R.id.group_title);
        this.layoutClose = rootView.findViewById(R.id.layout_close);
        this.layoutEmpty = rootView.findViewById(R.id.layout_empty);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
