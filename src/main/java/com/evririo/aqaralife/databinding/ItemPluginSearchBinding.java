/*
 * Holds typed references to the views of the item_plugin_search layout so callers can reach them
 * without repeated lookups. Callers get an instance from either inflate overload, which inflates
 * the layout and passes the result to bind, or they call bind directly on a view that already
 * holds that layout. bind looks up each required child by its resource id. It builds the object
 * only after all ten are found, so every public field is set for the life of the binding. A
 * missing child makes bind throw rather than return a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;
import com.evririo.aqaralife.plugin.widget.PluginListProgressActionView;

public final class ItemPluginSearchBinding implements ViewBinding {
    /**
     * ConstraintLayout at the top of the layout, returned by getRoot; bind casts the given root to
     * this type, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivDownloaded;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout layoutActionContainer;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout layoutDownloadedAction;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvDownloaded;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final PluginListProgressActionView viewProgressAction;

    private ItemPluginSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDownloaded,
            @NonNull ImageView ivIcon, @NonNull FrameLayout layoutActionContainer,
            @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutDownloadedAction,
            @NonNull TextView tvAction, @NonNull TextView tvDesc, @NonNull TextView tvDownloaded,
            @NonNull TextView tvName, @NonNull PluginListProgressActionView viewProgressAction) {
        this.rootView = rootView;
        this.ivDownloaded = ivDownloaded;
        this.ivIcon = ivIcon;
        this.layoutActionContainer = layoutActionContainer;
        this.layoutContent = layoutContent;
        this.layoutDownloadedAction = layoutDownloadedAction;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvDownloaded = tvDownloaded;
        this.tvName = tvName;
        this.viewProgressAction = viewProgressAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPluginSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPluginSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the
        // layout's own root rather than the parent, while a given parent still supplies layout
        // parameters. attachToParent true with a null parent fails with a NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.item_plugin_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPluginSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming exactly the view
        // that was not found. Checks run in field order: if both ivIcon and tvName are absent,
        // ivIcon is the one reported and the later lookups never run.
        missingId: {
            id = R.id.ivDownloaded;
            ImageView ivDownloaded = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloaded == null) {
                break missingId;
            }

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

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutDownloadedAction;
            LinearLayout layoutDownloadedAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownloadedAction == null) {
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

            id = R.id.tvDownloaded;
            TextView tvDownloaded = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloaded == null) {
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

            // Reached only when all ten lookups succeeded, so no field of the new binding is null.
            return new ItemPluginSearchBinding((ConstraintLayout) rootView, ivDownloaded, ivIcon,
                    layoutActionContainer, layoutContent, layoutDownloadedAction, tvAction, tvDesc,
                    tvDownloaded, tvName, viewProgressAction);
        }
        // Turns the numeric id into its resource name so the message names the missing view in
        // readable form. A missing view surfaces as a NullPointerException, not as a resource
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
