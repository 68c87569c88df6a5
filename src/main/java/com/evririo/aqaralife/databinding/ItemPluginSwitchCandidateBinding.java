/*
 * Gives typed access to the views of the item_plugin_switch_candidate layout, whose root is a
 * LinearLayout. Either inflate overload inflates that layout and then delegates to bind, which is
 * also the entry point for a view inflated elsewhere. bind resolves ten children by id in a fixed
 * order and constructs the binding only when none is missing, so callers can use every public
 * field without null checks. If any lookup fails, bind stops at that view and throws with its
 * resource name instead of returning a binding.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;
import com.evririo.aqaralife.plugin.widget.PluginListProgressActionView;

public final class ItemPluginSwitchCandidateBinding implements ViewBinding {
    /**
     * Top view of the layout, exposed through getRoot; bind casts the supplied root to
     * LinearLayout, so inflating a layout with a different root type ends in a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout layoutActionContainer;
    @NonNull
    public final LinearLayout layoutContentArea;
    @NonNull
    public final LinearLayout layoutDownloadedAction;
    @NonNull
    public final LinearLayout layoutSelectionArea;
    @NonNull
    public final AppCompatRadioButton radioSelect;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final PluginListProgressActionView viewProgressAction;

    private ItemPluginSwitchCandidateBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon, @NonNull FrameLayout layoutActionContainer,
            @NonNull LinearLayout layoutContentArea, @NonNull LinearLayout layoutDownloadedAction,
            @NonNull LinearLayout layoutSelectionArea, @NonNull AppCompatRadioButton radioSelect,
            @NonNull TextView tvAction, @NonNull TextView tvDesc, @NonNull TextView tvName,
            @NonNull PluginListProgressActionView viewProgressAction) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.layoutActionContainer = layoutActionContainer;
        this.layoutContentArea = layoutContentArea;
        this.layoutDownloadedAction = layoutDownloadedAction;
        this.layoutSelectionArea = layoutSelectionArea;
        this.radioSelect = radioSelect;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.viewProgressAction = viewProgressAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPluginSwitchCandidateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPluginSwitchCandidateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching so that root is the layout's top view; attaching, when
        // requested, happens afterwards by hand. A true attachToParent needs a non-null parent,
        // otherwise addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_plugin_switch_candidate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPluginSwitchCandidateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is assigned just before each lookup, so on a break it still holds the id that failed.
        // For example, if layoutSelectionArea is absent, id holds R.id.layoutSelectionArea and the
        // radioSelect lookup never runs.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layoutActionContainer;
            FrameLayout layoutActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutActionContainer == null) {
                break missingId;
            }

            id = R.id.layoutContentArea;
            LinearLayout layoutContentArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentArea == null) {
                break missingId;
            }

            id = R.id.layoutDownloadedAction;
            LinearLayout layoutDownloadedAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownloadedAction == null) {
                break missingId;
            }

            id = R.id.layoutSelectionArea;
            LinearLayout layoutSelectionArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectionArea == null) {
                break missingId;
            }

            id = R.id.radioSelect;
            AppCompatRadioButton radioSelect = ViewBindings.findChildViewById(rootView, id);
            if (radioSelect == null) {
                break missingId;
            }

            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.viewProgressAction;
            PluginListProgressActionView viewProgressAction = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressAction == null) {
                break missingId;
            }

            // Only reachable after every one of the ten lookups returned a view, which is what
            // makes the @NonNull fields hold.
            return new ItemPluginSwitchCandidateBinding((LinearLayout) rootView, ivIcon,
                    layoutActionContainer, layoutContentArea, layoutDownloadedAction,
                    layoutSelectionArea, radioSelect, tvAction, tvDesc, tvName, viewProgressAction);
        }
        // Resolves the failing id to its resource name so the message identifies the view by name
        // rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
