/*
 * Inflates lm_camera_fragment_lg_local_player and holds its LinearLayout root plus three views
 * found under it: an ImageView, a VideoView and a ZoomLayout from the player module. The inflate
 * overloads lead into bind, which checks each id in turn and throws a NullPointerException naming
 * the first one absent, so a returned binding has all three fields set. getRoot returns the tree
 * to attach.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.drabevan.module.player.surface.VideoView;
import com.drabevan.module.player.zoomlayout.ZoomLayout;

/** View binding of lm_camera_fragment_lg_local_player.xml (its root and every view with an id). */
public final class LmCameraFragmentLgLocalPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSnapshot;

    /**
     * This VideoView is com.drabevan.module.player.surface.VideoView, not
     * android.widget.VideoView; the view under R.id.surface_view must be that class or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final VideoView surfaceView;

    @NonNull
    public final ZoomLayout zoomIv;

    private LmCameraFragmentLgLocalPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSnapshot, @NonNull VideoView surfaceView, @NonNull ZoomLayout zoomIv) {
        this.rootView = rootView;
        this.ivSnapshot = ivSnapshot;
        this.surfaceView = surfaceView;
        this.zoomIv = zoomIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraFragmentLgLocalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentLgLocalPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams for the root; attaching happens below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.lm_camera_fragment_lg_local_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraFragmentLgLocalPlayerBinding bind(@NonNull View rootView) {
        ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, R.id.iv_snapshot);
        if (ivSnapshot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_snapshot)));
        }
        VideoView surfaceView = ViewBindings.findChildViewById(rootView, R.id.surface_view);
        if (surfaceView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.surface_view)));
        }
        ZoomLayout zoomIv = ViewBindings.findChildViewById(rootView, R.id.zoom_iv);
        if (zoomIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.zoom_iv)));
        }
        // Reached only when all three ids were found; a root that is not a LinearLayout throws
        // ClassCastException here.
        return new LmCameraFragmentLgLocalPlayerBinding((LinearLayout) rootView, ivSnapshot, surfaceView, zoomIv);
    }
}
