/*
 * Connects Java code to the views of the playback bottom-panel layout, whose root is a
 * LinearLayout. Both inflate overloads turn the layout resource into a view tree, may add that
 * tree to a parent, and then hand it to bind. bind can also wrap a tree that already exists. bind
 * resolves each id against the descendants of the given root and throws a NullPointerException
 * naming the first id it cannot find. Only then does it cast the root and call the private
 * constructor. The resulting object holds nothing but final references to views that already exist
 * in the tree.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView;
import com.hjq.shape.view.ShapeView;

/** View binding of lm_camera_p2p_playback_bottom_fragment.xml (its root and every view with an id). */
public final class LmCameraP2pPlaybackBottomFragmentBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot. Unlike the child fields, it is never looked up
     * by id, so the layout root needs no id, only the LinearLayout class that bind casts it to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field holds the view that bind found for the matching id. Names follow the ids
     * with underscores dropped and the next letter upper-cased, so cl_root_layout gives
     * clRootLayout.
     */
    @NonNull
    public final ConstraintLayout clRootLayout;

    @NonNull
    public final ConstraintLayout eventInfoLayout;

    /**
     * ShapeView comes from the com.hjq.shape library. The view carrying event_info_shape_view must
     * be a ShapeView or a subclass, or the assignment in bind throws ClassCastException rather
     * than the NullPointerException used for absent ids.
     */
    @NonNull
    public final ShapeView eventInfoShapeView;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final ImageView nextBtn;

    @NonNull
    public final ImageView preBtn;

    /**
     * Here the id is already camelCase (R.id.progressBar), so field and id share the same name;
     * timeRuler is the same.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout showInfoLayout;

    @NonNull
    public final LinearLayout switchEventBtn;

    /**
     * This class only stores the ruler reference and never configures it, so any setup of the
     * ruler is left to the code that uses the binding.
     */
    @NonNull
    public final ScheduleTimeRulerView timeRuler;

    @NonNull
    public final TextView tvEvent;

    @NonNull
    public final TextView tvEventName;

    @NonNull
    public final TextView tvPositionDevice;

    @NonNull
    public final TextView tvSdcardTips;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvVideoInfo;

    @NonNull
    public final ConstraintLayout videoInfoLayout;

    @NonNull
    public final ShapeView videoInfoShapeView;

    @NonNull
    public final ShapeView videoViewBg;

    @NonNull
    public final ShapeView viewBg;

    /**
     * Only reached from bind after every lookup has succeeded, so each field stays non-null for
     * the object's whole life. Many parameters share a type (ConstraintLayout, ImageView,
     * TextView, ShapeView), so two arguments swapped in bind would still compile and bind the
     * wrong views. Both lists must keep the same order.
     */
    private LmCameraP2pPlaybackBottomFragmentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRootLayout, @NonNull ConstraintLayout eventInfoLayout, @NonNull ShapeView eventInfoShapeView, @NonNull LinearLayout loadingLayout, @NonNull ImageView nextBtn, @NonNull ImageView preBtn, @NonNull ProgressBar progressBar, @NonNull LinearLayout showInfoLayout, @NonNull LinearLayout switchEventBtn, @NonNull ScheduleTimeRulerView timeRuler, @NonNull TextView tvEvent, @NonNull TextView tvEventName, @NonNull TextView tvPositionDevice, @NonNull TextView tvSdcardTips, @NonNull TextView tvTips, @NonNull TextView tvVideoInfo, @NonNull ConstraintLayout videoInfoLayout, @NonNull ShapeView videoInfoShapeView, @NonNull ShapeView videoViewBg, @NonNull ShapeView viewBg) {
        this.rootView = rootView;
        this.clRootLayout = clRootLayout;
        this.eventInfoLayout = eventInfoLayout;
        this.eventInfoShapeView = eventInfoShapeView;
        this.loadingLayout = loadingLayout;
        this.nextBtn = nextBtn;
        this.preBtn = preBtn;
        this.progressBar = progressBar;
        this.showInfoLayout = showInfoLayout;
        this.switchEventBtn = switchEventBtn;
        this.timeRuler = timeRuler;
        this.tvEvent = tvEvent;
        this.tvEventName = tvEventName;
        this.tvPositionDevice = tvPositionDevice;
        this.tvSdcardTips = tvSdcardTips;
        this.tvTips = tvTips;
        this.tvVideoInfo = tvVideoInfo;
        this.videoInfoLayout = videoInfoLayout;
        this.videoInfoShapeView = videoInfoShapeView;
        this.videoViewBg = videoViewBg;
        this.viewBg = viewBg;
    }

    /**
     * Narrows ViewBinding.getRoot to LinearLayout, so callers can use LinearLayout methods on the
     * root without a cast. It returns the same instance on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no LayoutParams are built for the root and the layout_
     * attributes on the XML root are ignored. The caller sets the params when it adds the root
     * somewhere.
     */
    @NonNull
    public static LmCameraP2pPlaybackBottomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * directly; a null parent with true ends in a NullPointerException.
     */
    @NonNull
    public static LmCameraP2pPlaybackBottomFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the returned view is the layout's own root rather than the
        // parent. A non-null parent is still used to build LayoutParams that suit it.
        View root = inflater.inflate(R.layout.lm_camera_p2p_playback_bottom_fragment, parent, false);
        if (attachToParent) {
            // Adding after inflation keeps those LayoutParams and places the root as the parent's
            // last child.
            parent.addView(root);
        }
        // Both inflate overloads end here, so the id checks in bind apply equally to freshly
        // inflated trees and to existing ones.
        return bind(root);
    }

    /**
     * Reads an existing tree and inflates nothing. Calling it twice on the same root yields two
     * binding objects over the same view instances.
     */
    @NonNull
    public static LmCameraP2pPlaybackBottomFragmentBinding bind(@NonNull View rootView) {
        // findChildViewById searches the children of rootView and their descendants, but not
        // rootView itself, and returns the first match. If rootView is not a ViewGroup, it returns
        // null for every id, so bind stops right here with the cl_root_layout message.
        ConstraintLayout clRootLayout = ViewBindings.findChildViewById(rootView, R.id.cl_root_layout);
        if (clRootLayout == null) {
            // getResourceName gives the full name as package:id/entry, so the message ends in
            // :id/cl_root_layout. Lookups run in field-name order and stop at the first gap: if
            // both next_btn and tv_tips are absent, only next_btn is reported.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_root_layout)));
        }
        ConstraintLayout eventInfoLayout = ViewBindings.findChildViewById(rootView, R.id.event_info_layout);
        if (eventInfoLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.event_info_layout)));
        }
        ShapeView eventInfoShapeView = ViewBindings.findChildViewById(rootView, R.id.event_info_shape_view);
        if (eventInfoShapeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.event_info_shape_view)));
        }
        LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
        if (loadingLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loading_layout)));
        }
        ImageView nextBtn = ViewBindings.findChildViewById(rootView, R.id.next_btn);
        if (nextBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.next_btn)));
        }
        ImageView preBtn = ViewBindings.findChildViewById(rootView, R.id.pre_btn);
        if (preBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pre_btn)));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressBar)));
        }
        LinearLayout showInfoLayout = ViewBindings.findChildViewById(rootView, R.id.show_info_layout);
        if (showInfoLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.show_info_layout)));
        }
        LinearLayout switchEventBtn = ViewBindings.findChildViewById(rootView, R.id.switch_event_btn);
        if (switchEventBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_event_btn)));
        }
        // If the view with id timeRuler is not a ScheduleTimeRulerView, this assignment throws
        // ClassCastException before the null check is reached.
        ScheduleTimeRulerView timeRuler = ViewBindings.findChildViewById(rootView, R.id.timeRuler);
        if (timeRuler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.timeRuler)));
        }
        TextView tvEvent = ViewBindings.findChildViewById(rootView, R.id.tv_event);
        if (tvEvent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_event)));
        }
        TextView tvEventName = ViewBindings.findChildViewById(rootView, R.id.tv_event_name);
        if (tvEventName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_event_name)));
        }
        TextView tvPositionDevice = ViewBindings.findChildViewById(rootView, R.id.tv_position_device);
        if (tvPositionDevice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_position_device)));
        }
        TextView tvSdcardTips = ViewBindings.findChildViewById(rootView, R.id.tv_sdcard_tips);
        if (tvSdcardTips == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sdcard_tips)));
        }
        TextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
        if (tvTips == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_tips)));
        }
        TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, R.id.tv_video_info);
        if (tvVideoInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_video_info)));
        }
        ConstraintLayout videoInfoLayout = ViewBindings.findChildViewById(rootView, R.id.video_info_layout);
        if (videoInfoLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_info_layout)));
        }
        ShapeView videoInfoShapeView = ViewBindings.findChildViewById(rootView, R.id.video_info_shape_view);
        if (videoInfoShapeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_info_shape_view)));
        }
        ShapeView videoViewBg = ViewBindings.findChildViewById(rootView, R.id.video_view_bg);
        if (videoViewBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_view_bg)));
        }
        ShapeView viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
        if (viewBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_bg)));
        }
        // The root cast comes after all id checks, so a root of the wrong class is only reported
        // once every child id has been found. The argument order must match the constructor
        // exactly.
        return new LmCameraP2pPlaybackBottomFragmentBinding((LinearLayout) rootView, clRootLayout, eventInfoLayout, eventInfoShapeView, loadingLayout, nextBtn, preBtn, progressBar, showInfoLayout, switchEventBtn, timeRuler, tvEvent, tvEventName, tvPositionDevice, tvSdcardTips, tvTips, tvVideoInfo, videoInfoLayout, videoInfoShapeView, videoViewBg, viewBg);
    }
}
