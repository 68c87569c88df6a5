/*
 * Binds the lm_camera_fragment_compound_playback layout, whose root is a ConstraintLayout, and
 * exposes thirty descendant views as final non-null fields. Several fields are typed only as View,
 * and two are ConstraintLayout helpers, a Group and a Barrier. inflate builds the tree and passes
 * it to bind. bind resolves the thirty ids in field order, throws NullPointerException naming the
 * first absent one, and only then constructs the binding. The constructor takes all thirty-one
 * views positionally, so the field list, the constructor and the final call in bind must change
 * together.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/** Binds lm_camera_fragment_compound_playback (the views the code reads through it). */
public final class LmCameraFragmentCompoundPlaybackBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting its argument to ConstraintLayout, so a root of
     * any other class fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four anchor fields and anchorTipBg are typed as View, so bind accepts any view class at
     * those ids, and callers must cast for anything beyond View.
     */
    @NonNull
    public final View anchorClose;

    @NonNull
    public final View anchorSwitchEventBtn;

    @NonNull
    public final View anchorTimeLineCursor;

    @NonNull
    public final View anchorVideoContainer;

    /**
     * btnCalendar is a Button while the other btn fields below are ImageButtons. A view of the
     * wrong class at any of these ids makes bind throw ClassCastException, not
     * NullPointerException.
     */
    @NonNull
    public final Button btnCalendar;

    @NonNull
    public final ImageButton btnFiles;

    @NonNull
    public final ImageButton btnFilter;

    @NonNull
    public final ImageButton btnStyle;

    @NonNull
    public final ImageButton btnSwitchSource;

    /**
     * A nested ConstraintLayout found by id among the root's descendants, so it is a different
     * object from rootView even though the types match.
     */
    @NonNull
    public final ConstraintLayout centerControl;

    /**
     * A ConstraintLayout Group draws nothing itself. Its visibility is applied to every view it
     * references, so setting a referenced view's visibility directly can be overridden by the
     * group.
     */
    @NonNull
    public final Group centerControlGroup;

    @NonNull
    public final View dividerLine;

    /**
     * flContainerBottom and flContainerTop are two FrameLayouts with separate ids, and bind
     * requires both to be present.
     */
    @NonNull
    public final FrameLayout flContainerBottom;

    @NonNull
    public final FrameLayout flContainerTop;

    @NonNull
    public final ImageView ivRedDot;

    /**
     * A Barrier, which takes its position from the views it references rather than from fixed
     * constraints.
     */
    @NonNull
    public final Barrier lmCameraBarrierBottom;

    /**
     * cameraEntity, cameraViewModel and controllerViewModel are typed only as View. bind requires
     * them to be present like every other id.
     */
    @NonNull
    public final View cameraEntity;

    @NonNull
    public final View cameraViewModel;

    @NonNull
    public final View controllerViewModel;

    /**
     * The field named inflate coexists with the static inflate methods because fields and methods
     * have separate names in Java.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final View materialCalendarView;

    /**
     * playerContainer and playerView are both FrameLayouts with separate ids, and both must exist.
     */
    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final FrameLayout playerView;

    /**
     * leftPanel and rightPanel are likewise both required FrameLayouts.
     */
    @NonNull
    public final FrameLayout leftPanel;

    @NonNull
    public final FrameLayout rightPanel;

    @NonNull
    public final ImageView ivTimelineStyle;

    /**
     * iRedDot is a plain View at i_red_dot, separate from the ImageView ivRedDot at iv_red_dot,
     * and bind requires both.
     */
    @NonNull
    public final View iRedDot;

    /**
     * btn_frame_filter is a distinct id from btn_filter, and both ImageButtons must be present.
     */
    @NonNull
    public final ImageButton btnFrameFilter;

    @NonNull
    public final LinearLayout bottomOperationLayout;

    @NonNull
    public final View anchorTipBg;

    /**
     * Thirty-one positional parameters include runs of the same type, such as the four anchor
     * Views, four ImageButtons and several FrameLayouts. Swapping two of one type in the call from
     * bind compiles but binds the wrong views.
     */
    private LmCameraFragmentCompoundPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorClose, @NonNull View anchorSwitchEventBtn, @NonNull View anchorTimeLineCursor, @NonNull View anchorVideoContainer, @NonNull Button btnCalendar, @NonNull ImageButton btnFiles, @NonNull ImageButton btnFilter, @NonNull ImageButton btnStyle, @NonNull ImageButton btnSwitchSource, @NonNull ConstraintLayout centerControl, @NonNull Group centerControlGroup, @NonNull View dividerLine, @NonNull FrameLayout flContainerBottom, @NonNull FrameLayout flContainerTop, @NonNull ImageView ivRedDot, @NonNull Barrier lmCameraBarrierBottom, @NonNull View cameraEntity, @NonNull View cameraViewModel, @NonNull View controllerViewModel, @NonNull View inflate, @NonNull View materialCalendarView, @NonNull FrameLayout playerContainer, @NonNull FrameLayout playerView, @NonNull FrameLayout leftPanel, @NonNull FrameLayout rightPanel, @NonNull ImageView ivTimelineStyle, @NonNull View iRedDot, @NonNull ImageButton btnFrameFilter, @NonNull LinearLayout bottomOperationLayout, @NonNull View anchorTipBg) {
        this.rootView = rootView;
        this.anchorClose = anchorClose;
        this.anchorSwitchEventBtn = anchorSwitchEventBtn;
        this.anchorTimeLineCursor = anchorTimeLineCursor;
        this.anchorVideoContainer = anchorVideoContainer;
        this.btnCalendar = btnCalendar;
        this.btnFiles = btnFiles;
        this.btnFilter = btnFilter;
        this.btnStyle = btnStyle;
        this.btnSwitchSource = btnSwitchSource;
        this.centerControl = centerControl;
        this.centerControlGroup = centerControlGroup;
        this.dividerLine = dividerLine;
        this.flContainerBottom = flContainerBottom;
        this.flContainerTop = flContainerTop;
        this.ivRedDot = ivRedDot;
        this.lmCameraBarrierBottom = lmCameraBarrierBottom;
        this.cameraEntity = cameraEntity;
        this.cameraViewModel = cameraViewModel;
        this.controllerViewModel = controllerViewModel;
        this.inflate = inflate;
        this.materialCalendarView = materialCalendarView;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.ivTimelineStyle = ivTimelineStyle;
        this.iRedDot = iRedDot;
        this.btnFrameFilter = btnFrameFilter;
        this.bottomOperationLayout = bottomOperationLayout;
        this.anchorTipBg = anchorTipBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraFragmentCompoundPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentCompoundPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lm_camera_fragment_compound_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraFragmentCompoundPlaybackBinding bind(@NonNull View rootView) {
        View anchorClose = ViewBindings.findChildViewById(rootView, R.id.anchor_close);
        if (anchorClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.anchor_close)));
        }
        View anchorSwitchEventBtn = ViewBindings.findChildViewById(rootView, R.id.anchor_switch_event_btn);
        if (anchorSwitchEventBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.anchor_switch_event_btn)));
        }
        View anchorTimeLineCursor = ViewBindings.findChildViewById(rootView, R.id.anchor_time_line_cursor);
        if (anchorTimeLineCursor == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.anchor_time_line_cursor)));
        }
        View anchorVideoContainer = ViewBindings.findChildViewById(rootView, R.id.anchor_video_container);
        if (anchorVideoContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.anchor_video_container)));
        }
        Button btnCalendar = ViewBindings.findChildViewById(rootView, R.id.btn_calendar);
        if (btnCalendar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_calendar)));
        }
        ImageButton btnFiles = ViewBindings.findChildViewById(rootView, R.id.btn_files);
        if (btnFiles == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_files)));
        }
        ImageButton btnFilter = ViewBindings.findChildViewById(rootView, R.id.btn_filter);
        if (btnFilter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_filter)));
        }
        ImageButton btnStyle = ViewBindings.findChildViewById(rootView, R.id.btn_style);
        if (btnStyle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_style)));
        }
        ImageButton btnSwitchSource = ViewBindings.findChildViewById(rootView, R.id.btn_switch_source);
        if (btnSwitchSource == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_switch_source)));
        }
        ConstraintLayout centerControl = ViewBindings.findChildViewById(rootView, R.id.center_control);
        if (centerControl == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.center_control)));
        }
        // Group and Barrier are views in the tree, so they are found by id exactly like ordinary
        // widgets.
        Group centerControlGroup = ViewBindings.findChildViewById(rootView, R.id.center_control_group);
        if (centerControlGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.center_control_group)));
        }
        View dividerLine = ViewBindings.findChildViewById(rootView, R.id.divider_line);
        if (dividerLine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.divider_line)));
        }
        FrameLayout flContainerBottom = ViewBindings.findChildViewById(rootView, R.id.fl_container_bottom);
        if (flContainerBottom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fl_container_bottom)));
        }
        FrameLayout flContainerTop = ViewBindings.findChildViewById(rootView, R.id.fl_container_top);
        if (flContainerTop == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fl_container_top)));
        }
        ImageView ivRedDot = ViewBindings.findChildViewById(rootView, R.id.iv_red_dot);
        if (ivRedDot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_red_dot)));
        }
        Barrier lmCameraBarrierBottom = ViewBindings.findChildViewById(rootView, R.id.lm_camera_barrier_bottom);
        if (lmCameraBarrierBottom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lm_camera_barrier_bottom)));
        }
        View cameraEntity = ViewBindings.findChildViewById(rootView, R.id.camera_entity);
        if (cameraEntity == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.camera_entity)));
        }
        View cameraViewModel = ViewBindings.findChildViewById(rootView, R.id.camera_view_model);
        if (cameraViewModel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.camera_view_model)));
        }
        View controllerViewModel = ViewBindings.findChildViewById(rootView, R.id.controller_view_model);
        if (controllerViewModel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.controller_view_model)));
        }
        // Typed View, so the only requirement is that some descendant carries the id inflate.
        View inflate = ViewBindings.findChildViewById(rootView, R.id.inflate);
        if (inflate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.inflate)));
        }
        View materialCalendarView = ViewBindings.findChildViewById(rootView, R.id.material_calendar_view);
        if (materialCalendarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.material_calendar_view)));
        }
        FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, R.id.player_container);
        if (playerContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.player_container)));
        }
        FrameLayout playerView = ViewBindings.findChildViewById(rootView, R.id.player_view);
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.player_view)));
        }
        FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.left_panel);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.left_panel)));
        }
        FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.right_panel);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.right_panel)));
        }
        ImageView ivTimelineStyle = ViewBindings.findChildViewById(rootView, R.id.iv_timeline_style);
        if (ivTimelineStyle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_timeline_style)));
        }
        // i_red_dot and the earlier iv_red_dot are distinct ids, and each must be present or bind
        // throws.
        View iRedDot = ViewBindings.findChildViewById(rootView, R.id.i_red_dot);
        if (iRedDot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.i_red_dot)));
        }
        ImageButton btnFrameFilter = ViewBindings.findChildViewById(rootView, R.id.btn_frame_filter);
        if (btnFrameFilter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_frame_filter)));
        }
        // Bound as LinearLayout, so a view of another class at bottom_operation_layout makes bind
        // throw ClassCastException.
        LinearLayout bottomOperationLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_operation_layout);
        if (bottomOperationLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_operation_layout)));
        }
        View anchorTipBg = ViewBindings.findChildViewById(rootView, R.id.anchor_tip_bg);
        if (anchorTipBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.anchor_tip_bg)));
        }
        // Reached only when all thirty lookups succeeded. The cast to ConstraintLayout is the
        // final check, and the argument order must match the constructor exactly.
        return new LmCameraFragmentCompoundPlaybackBinding((ConstraintLayout) rootView, anchorClose, anchorSwitchEventBtn, anchorTimeLineCursor, anchorVideoContainer, btnCalendar, btnFiles, btnFilter, btnStyle, btnSwitchSource, centerControl, centerControlGroup, dividerLine, flContainerBottom, flContainerTop, ivRedDot, lmCameraBarrierBottom, cameraEntity, cameraViewModel, controllerViewModel, inflate, materialCalendarView, playerContainer, playerView, leftPanel, rightPanel, ivTimelineStyle, iRedDot, btnFrameFilter, bottomOperationLayout, anchorTipBg);
    }
}

