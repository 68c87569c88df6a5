/*
 * Gathers the named views of one inflated camera-screen layout into a single holder, so calling
 * code can reach each view through a typed field instead of repeated lookups. Both inflate methods
 * build the view tree from the layout resource and pass its root to bind. bind searches that tree
 * for every required id in a fixed order and hands the found views to the constructor, which only
 * stores them. getRoot then returns the outermost RelativeLayout. If any id is absent, bind stops
 * at the first missing one and throws, naming that id, so a partially filled binding is never
 * returned.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.drabevan.module.camera.CameraPlayerControllerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.CameraPasswordLayout;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.ui.PtzRoundControlView;
import com.drabevan.module.camera.ui.custom.ZoomDisplayView;
import com.drabevan.module.camera.widget.SelectAreaView;
import com.drabevan.module.camera.widget.zoom.CustomConstraintLayout;
import com.drabevan.module.camera.widget.zoom.ZoomWheelView;

/**
 * Every field is final and set once in the constructor, so an instance points at the same view
 * objects for its whole life; a freshly inflated tree needs a new instance from bind. The fields
 * are strong references into the view tree, so keeping the binding keeps all of those views
 * reachable.
 */
public final class LmCameraFragmentAqaraCameraMainBinding implements ViewBinding {
    /**
     * The very object bind received, cast to RelativeLayout. Every other field is a view found
     * beneath it, and getRoot returns exactly this reference.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Declared as a plain View, so only the base View API is available without a cast. Its id,
     * R.id.black_view, is the first one bind checks, which makes it the id reported when rootView
     * is not a ViewGroup or holds no child with that id.
     */
    @NonNull
    public final View blackView;

    @NonNull
    public final ImageView cellArrowRight;

    /**
     * A ConstraintLayout Flow is a helper that positions the views it references and draws no
     * content of its own. Changing what it arranges therefore goes through its referenced ids, not
     * through child views.
     */
    @NonNull
    public final Flow clFlowSubtitle;

    @NonNull
    public final CameraPasswordLayout clPwdInputLayout;

    /**
     * This field and divideRecordTimeAndPlaybackOnTop are plain Views like blackView, and bind
     * accepts any View subclass under their ids.
     */
    @NonNull
    public final View divideRecordTimeAndPlayback;

    @NonNull
    public final View divideRecordTimeAndPlaybackOnTop;

    @NonNull
    public final CustomConstraintLayout fixedLayout;

    @NonNull
    public final FrameLayout flComponents;

    @NonNull
    public final FrameLayout flDoubleSpeed;

    @NonNull
    public final FrameLayout flFragmentsContainer;

    @NonNull
    public final FrameLayout flInputPwd;

    @NonNull
    public final FrameLayout flLandscapeVoiceChangeLayout;

    @NonNull
    public final FrameLayout flRecordMoveTime;

    /**
     * One of four fields typed DetectTouchFrameLayout, with landscapeTopControl, layoutVideoOut
     * and portraitTopControl. bind requires that class, or a subclass, under each of their ids.
     */
    @NonNull
    public final DetectTouchFrameLayout flTimeWidget;

    @NonNull
    public final FrameLayout flVideoResolution;

    @NonNull
    public final FrameLayout floatOnVideoController;

    @NonNull
    public final ImageView guideBar;

    @NonNull
    public final FrameLayout guideBottom;

    @NonNull
    public final FrameLayout guideTop;

    @NonNull
    public final ImageView ivAbnormalIcon;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFloat;

    @NonNull
    public final ImageView ivFullscreen;

    @NonNull
    public final ImageView ivGestureGuideView;

    @NonNull
    public final ImageView ivMode;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivRecordTimePoint;

    /**
     * Typed as ShapeImageView rather than ImageView, unlike its neighbours, so the view under
     * R.id.iv_record_time_point_on_top must be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final ShapeImageView ivRecordTimePointOnTop;

    @NonNull
    public final ImageView ivSaveMode;

    @NonNull
    public final ImageView ivThreadAlert;

    @NonNull
    public final ImageView ivThreadClose;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ImageView ivVol;

    @NonNull
    public final ImageView landscapeIvVol;

    /**
     * Shares its class with portraitBottomLayoutController, but the two are separate views found
     * under different ids, so state set on one is not seen on the other.
     */
    @NonNull
    public final CameraPlayerControllerView landscapeLlyFunctionList;

    @NonNull
    public final ImageView landscapeNavReturn;

    @NonNull
    public final ImageView landscapePresetPositionList;

    @NonNull
    public final PtzRoundControlView landscapePtzRoundMenu;

    @NonNull
    public final DetectTouchFrameLayout landscapeTopControl;

    @NonNull
    public final TextView landscapeTvDoubleSpeed;

    @NonNull
    public final TextView landscapeTvNetworkSpeed;

    @NonNull
    public final TextView landscapeTvVideoHd;

    @NonNull
    public final FrameLayout layoutSurfaceViewContain;

    /**
     * layoutVideo and llZoom are both typed as ConstraintLayout. The declared type, whatever the
     * name's prefix, is what callers get without casting.
     */
    @NonNull
    public final ConstraintLayout layoutVideo;

    @NonNull
    public final DetectTouchFrameLayout layoutVideoOut;

    @NonNull
    public final LinearLayout llGuideGesture;

    @NonNull
    public final LinearLayout llSignalTip;

    @NonNull
    public final LinearLayout llSw;

    @NonNull
    public final LinearLayout llThreadTip;

    @NonNull
    public final LinearLayout llToolbarRight;

    @NonNull
    public final ConstraintLayout llZoom;

    @NonNull
    public final LinearLayout llyRecordTime;

    @NonNull
    public final LinearLayout llyRecordTimeAndPlayback;

    @NonNull
    public final LinearLayout llyRecordTimeAndPlaybackInTopControl;

    /**
     * Typed ShapeLinearLayout, unlike the other lly fields, which are plain LinearLayouts; bind
     * needs that exact class or a subclass under R.id.lly_record_time_on_top.
     */
    @NonNull
    public final ShapeLinearLayout llyRecordTimeOnTop;

    @NonNull
    public final LinearLayout llyThumbnail;

    @NonNull
    public final FrameLayout otherFragmentsContainer;

    @NonNull
    public final CameraPlayerControllerView portraitBottomLayoutController;

    @NonNull
    public final DetectTouchFrameLayout portraitTopControl;

    /**
     * AppBarLayout is the Material library's vertical LinearLayout. publicToolbar and the other
     * toolbar views have their own fields, so code need not search the app bar for them.
     */
    @NonNull
    public final AppBarLayout publicAppbar;

    @NonNull
    public final ImageView publicNav;

    /**
     * This is the appcompat Toolbar from the imports, not the framework android.widget.Toolbar,
     * which is a different type. The element under R.id.public_toolbar has to be the appcompat
     * class for bind's assignment to pass.
     */
    @NonNull
    public final Toolbar publicToolbar;

    @NonNull
    public final FrameLayout publicToolbarBack;

    @NonNull
    public final TextView publicToolbarSubtitleBattery;

    @NonNull
    public final ImageView publicToolbarSubtitleBatteryIcon;

    @NonNull
    public final TextView publicToolbarSubtitleSignal;

    @NonNull
    public final ImageView publicToolbarSubtitleSignalIcon;

    @NonNull
    public final TextView publicToolbarTitle;

    @NonNull
    public final ProgressBar recordLoading;

    @NonNull
    public final LinearLayout rlAbnormalLayout;

    /**
     * A CheckBox, whereas swSleep below is a SwitchCompat. Both extend CompoundButton, so
     * isChecked, setChecked and setOnCheckedChangeListener work the same way on either.
     */
    @NonNull
    public final CheckBox selectAreaSwitch;

    @NonNull
    public final SelectAreaView selectView;

    @NonNull
    public final ImageView subTitleRedPoint;

    @NonNull
    public final SwitchCompat swSleep;

    @NonNull
    public final LinearLayout tabBtnLayout;

    @NonNull
    public final TextView tvAbnormal;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvDebugInfo;

    @NonNull
    public final TextView tvDoubleSpeed;

    /**
     * tvLevel1 to tvLevel4 are four independent fields with no array or list grouping them, so
     * code that updates them together has to name each one.
     */
    @NonNull
    public final TextView tvLevel1;

    @NonNull
    public final TextView tvLevel2;

    @NonNull
    public final TextView tvLevel3;

    @NonNull
    public final TextView tvLevel4;

    @NonNull
    public final TextView tvNetworkSpeed;

    @NonNull
    public final TextView tvNotWifiHint;

    @NonNull
    public final TextView tvPlaybackIndicator;

    @NonNull
    public final TextView tvPlaybackIndicatorOnTop;

    @NonNull
    public final TextView tvPointer;

    @NonNull
    public final TextView tvPointer2;

    @NonNull
    public final TextView tvPrivacyHint;

    @NonNull
    public final TextView tvPrivateProtect;

    @NonNull
    public final TextView tvRecordMoveTime;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvRecordTimeOnTop;

    @NonNull
    public final TextView tvSignalSolution;

    @NonNull
    public final TextView tvSignalTip;

    /**
     * The five speed labels are declared in name order, which puts tvSpeedX16 before tvSpeedX2.
     * bind checks their ids in the same order.
     */
    @NonNull
    public final TextView tvSpeedNormal;

    @NonNull
    public final TextView tvSpeedX16;

    @NonNull
    public final TextView tvSpeedX2;

    @NonNull
    public final TextView tvSpeedX4;

    @NonNull
    public final TextView tvSpeedX8;

    @NonNull
    public final TextView tvThreadTip;

    @NonNull
    public final TextView tvThumbnail;

    @NonNull
    public final TextView tvVideoHd;

    @NonNull
    public final TextView tvViewTipsToast;

    @NonNull
    public final TextView tvZoom;

    @NonNull
    public final ZoomDisplayView zoomDisplay;

    @NonNull
    public final TextView zoomValueTextView;

    /**
     * The last field. Its id is also the last one bind checks, so it is reported only when every
     * earlier id was found.
     */
    @NonNull
    public final ZoomWheelView zoomWheel;

    public LmCameraFragmentAqaraCameraMainBinding(@NonNull RelativeLayout rootView,
            @NonNull View blackView, @NonNull ImageView cellArrowRight, @NonNull Flow clFlowSubtitle,
            @NonNull CameraPasswordLayout clPwdInputLayout, @NonNull View divideRecordTimeAndPlayback,
            @NonNull View divideRecordTimeAndPlaybackOnTop,
            @NonNull CustomConstraintLayout fixedLayout, @NonNull FrameLayout flComponents,
            @NonNull FrameLayout flDoubleSpeed, @NonNull FrameLayout flFragmentsContainer,
            @NonNull FrameLayout flInputPwd, @NonNull FrameLayout flLandscapeVoiceChangeLayout,
            @NonNull FrameLayout flRecordMoveTime, @NonNull DetectTouchFrameLayout flTimeWidget,
            @NonNull FrameLayout flVideoResolution, @NonNull FrameLayout floatOnVideoController,
            @NonNull ImageView guideBar, @NonNull FrameLayout guideBottom,
            @NonNull FrameLayout guideTop, @NonNull ImageView ivAbnormalIcon,
            @NonNull ImageView ivClose, @NonNull ImageView ivFloat, @NonNull ImageView ivFullscreen,
            @NonNull ImageView ivGestureGuideView, @NonNull ImageView ivMode,
            @NonNull ImageView ivMore, @NonNull ImageView ivRecordTimePoint,
            @NonNull ShapeImageView ivRecordTimePointOnTop, @NonNull ImageView ivSaveMode,
            @NonNull ImageView ivThreadAlert, @NonNull ImageView ivThreadClose,
            @NonNull ImageView ivThumbnail, @NonNull ImageView ivVol, @NonNull ImageView landscapeIvVol,
            @NonNull CameraPlayerControllerView landscapeLlyFunctionList,
            @NonNull ImageView landscapeNavReturn,
            @NonNull ImageView landscapePresetPositionList,
            @NonNull PtzRoundControlView landscapePtzRoundMenu,
            @NonNull DetectTouchFrameLayout landscapeTopControl,
            @NonNull TextView landscapeTvDoubleSpeed, @NonNull TextView landscapeTvNetworkSpeed,
            @NonNull TextView landscapeTvVideoHd, @NonNull FrameLayout layoutSurfaceViewContain,
            @NonNull ConstraintLayout layoutVideo, @NonNull DetectTouchFrameLayout layoutVideoOut,
            @NonNull LinearLayout llGuideGesture, @NonNull LinearLayout llSignalTip,
            @NonNull LinearLayout llSw, @NonNull LinearLayout llThreadTip,
            @NonNull LinearLayout llToolbarRight, @NonNull ConstraintLayout llZoom,
            @NonNull LinearLayout llyRecordTime, @NonNull LinearLayout llyRecordTimeAndPlayback,
            @NonNull LinearLayout llyRecordTimeAndPlaybackInTopControl,
            @NonNull ShapeLinearLayout llyRecordTimeOnTop, @NonNull LinearLayout llyThumbnail,
            @NonNull FrameLayout otherFragmentsContainer,
            @NonNull CameraPlayerControllerView portraitBottomLayoutController,
            @NonNull DetectTouchFrameLayout portraitTopControl, @NonNull AppBarLayout publicAppbar,
            @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
            @NonNull FrameLayout publicToolbarBack,
            @NonNull TextView publicToolbarSubtitleBattery,
            @NonNull ImageView publicToolbarSubtitleBatteryIcon,
            @NonNull TextView publicToolbarSubtitleSignal,
            @NonNull ImageView publicToolbarSubtitleSignalIcon,
            @NonNull TextView publicToolbarTitle, @NonNull ProgressBar recordLoading,
            @NonNull LinearLayout rlAbnormalLayout, @NonNull CheckBox selectAreaSwitch,
            @NonNull SelectAreaView selectView, @NonNull ImageView subTitleRedPoint,
            @NonNull SwitchCompat swSleep, @NonNull LinearLayout tabBtnLayout,
            @NonNull TextView tvAbnormal, @NonNull TextView tvBtn, @NonNull TextView tvDebugInfo,
            @NonNull TextView tvDoubleSpeed, @NonNull TextView tvLevel1, @NonNull TextView tvLevel2,
            @NonNull TextView tvLevel3, @NonNull TextView tvLevel4, @NonNull TextView tvNetworkSpeed,
            @NonNull TextView tvNotWifiHint, @NonNull TextView tvPlaybackIndicator,
            @NonNull TextView tvPlaybackIndicatorOnTop, @NonNull TextView tvPointer,
            @NonNull TextView tvPointer2, @NonNull TextView tvPrivacyHint,
            @NonNull TextView tvPrivateProtect, @NonNull TextView tvRecordMoveTime,
            @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTimeOnTop,
            @NonNull TextView tvSignalSolution, @NonNull TextView tvSignalTip,
            @NonNull TextView tvSpeedNormal, @NonNull TextView tvSpeedX16,
            @NonNull TextView tvSpeedX2, @NonNull TextView tvSpeedX4, @NonNull TextView tvSpeedX8,
            @NonNull TextView tvThreadTip, @NonNull TextView tvThumbnail, @NonNull TextView tvVideoHd,
            @NonNull TextView tvViewTipsToast, @NonNull TextView tvZoom,
            @NonNull ZoomDisplayView zoomDisplay, @NonNull TextView zoomValueTextView,
            @NonNull ZoomWheelView zoomWheel) {
        // Each parameter goes into the field of the same name. The order of these assignments has
        // no effect, but the parameter order must match the argument order in bind's call.
        this.rootView = rootView;
        this.blackView = blackView;
        this.cellArrowRight = cellArrowRight;
        this.clFlowSubtitle = clFlowSubtitle;
        this.clPwdInputLayout = clPwdInputLayout;
        this.divideRecordTimeAndPlayback = divideRecordTimeAndPlayback;
        this.divideRecordTimeAndPlaybackOnTop = divideRecordTimeAndPlaybackOnTop;
        this.fixedLayout = fixedLayout;
        this.flComponents = flComponents;
        this.flDoubleSpeed = flDoubleSpeed;
        this.flFragmentsContainer = flFragmentsContainer;
        this.flInputPwd = flInputPwd;
        this.flLandscapeVoiceChangeLayout = flLandscapeVoiceChangeLayout;
        this.flRecordMoveTime = flRecordMoveTime;
        this.flTimeWidget = flTimeWidget;
        this.flVideoResolution = flVideoResolution;
        this.floatOnVideoController = floatOnVideoController;
        this.guideBar = guideBar;
        this.guideBottom = guideBottom;
        this.guideTop = guideTop;
        this.ivAbnormalIcon = ivAbnormalIcon;
        this.ivClose = ivClose;
        this.ivFloat = ivFloat;
        this.ivFullscreen = ivFullscreen;
        this.ivGestureGuideView = ivGestureGuideView;
        this.ivMode = ivMode;
        this.ivMore = ivMore;
        this.ivRecordTimePoint = ivRecordTimePoint;
        this.ivRecordTimePointOnTop = ivRecordTimePointOnTop;
        this.ivSaveMode = ivSaveMode;
        this.ivThreadAlert = ivThreadAlert;
        this.ivThreadClose = ivThreadClose;
        this.ivThumbnail = ivThumbnail;
        this.ivVol = ivVol;
        this.landscapeIvVol = landscapeIvVol;
        this.landscapeLlyFunctionList = landscapeLlyFunctionList;
        this.landscapeNavReturn = landscapeNavReturn;
        this.landscapePresetPositionList = landscapePresetPositionList;
        this.landscapePtzRoundMenu = landscapePtzRoundMenu;
        this.landscapeTopControl = landscapeTopControl;
        this.landscapeTvDoubleSpeed = landscapeTvDoubleSpeed;
        this.landscapeTvNetworkSpeed = landscapeTvNetworkSpeed;
        this.landscapeTvVideoHd = landscapeTvVideoHd;
        this.layoutSurfaceViewContain = layoutSurfaceViewContain;
        this.layoutVideo = layoutVideo;
        this.layoutVideoOut = layoutVideoOut;
        this.llGuideGesture = llGuideGesture;
        this.llSignalTip = llSignalTip;
        this.llSw = llSw;
        this.llThreadTip = llThreadTip;
        this.llToolbarRight = llToolbarRight;
        this.llZoom = llZoom;
        this.llyRecordTime = llyRecordTime;
        this.llyRecordTimeAndPlayback = llyRecordTimeAndPlayback;
        this.llyRecordTimeAndPlaybackInTopControl = llyRecordTimeAndPlaybackInTopControl;
        this.llyRecordTimeOnTop = llyRecordTimeOnTop;
        this.llyThumbnail = llyThumbnail;
        this.otherFragmentsContainer = otherFragmentsContainer;
        this.portraitBottomLayoutController = portraitBottomLayoutController;
        this.portraitTopControl = portraitTopControl;
        this.publicAppbar = publicAppbar;
        this.publicNav = publicNav;
        this.publicToolbar = publicToolbar;
        this.publicToolbarBack = publicToolbarBack;
        this.publicToolbarSubtitleBattery = publicToolbarSubtitleBattery;
        this.publicToolbarSubtitleBatteryIcon = publicToolbarSubtitleBatteryIcon;
        this.publicToolbarSubtitleSignal = publicToolbarSubtitleSignal;
        this.publicToolbarSubtitleSignalIcon = publicToolbarSubtitleSignalIcon;
        this.publicToolbarTitle = publicToolbarTitle;
        this.recordLoading = recordLoading;
        this.rlAbnormalLayout = rlAbnormalLayout;
        this.selectAreaSwitch = selectAreaSwitch;
        this.selectView = selectView;
        this.subTitleRedPoint = subTitleRedPoint;
        this.swSleep = swSleep;
        this.tabBtnLayout = tabBtnLayout;
        this.tvAbnormal = tvAbnormal;
        this.tvBtn = tvBtn;
        this.tvDebugInfo = tvDebugInfo;
        this.tvDoubleSpeed = tvDoubleSpeed;
        this.tvLevel1 = tvLevel1;
        this.tvLevel2 = tvLevel2;
        this.tvLevel3 = tvLevel3;
        this.tvLevel4 = tvLevel4;
        this.tvNetworkSpeed = tvNetworkSpeed;
        this.tvNotWifiHint = tvNotWifiHint;
        this.tvPlaybackIndicator = tvPlaybackIndicator;
        this.tvPlaybackIndicatorOnTop = tvPlaybackIndicatorOnTop;
        this.tvPointer = tvPointer;
        this.tvPointer2 = tvPointer2;
        this.tvPrivacyHint = tvPrivacyHint;
        this.tvPrivateProtect = tvPrivateProtect;
        this.tvRecordMoveTime = tvRecordMoveTime;
        this.tvRecordTime = tvRecordTime;
        this.tvRecordTimeOnTop = tvRecordTimeOnTop;
        this.tvSignalSolution = tvSignalSolution;
        this.tvSignalTip = tvSignalTip;
        this.tvSpeedNormal = tvSpeedNormal;
        this.tvSpeedX16 = tvSpeedX16;
        this.tvSpeedX2 = tvSpeedX2;
        this.tvSpeedX4 = tvSpeedX4;
        this.tvSpeedX8 = tvSpeedX8;
        this.tvThreadTip = tvThreadTip;
        this.tvThumbnail = tvThumbnail;
        this.tvVideoHd = tvVideoHd;
        this.tvViewTipsToast = tvViewTipsToast;
        this.tvZoom = tvZoom;
        this.zoomDisplay = zoomDisplay;
        this.zoomValueTextView = zoomValueTextView;
        // Adding a view to this holder means adding a field, a parameter, an assignment, a lookup
        // in bind and an argument in bind's call, all in matching positions.
        this.zoomWheel = zoomWheel;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's own type
     * without a cast. Every call returns the same instance.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container. LayoutInflater then generates no layout params for the root, so
     * layout_width and layout_height on the root XML element are ignored until the view is added
     * to a parent.
     */
    @NonNull
    public static LmCameraFragmentAqaraCameraMainBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. That is the only combination in
        // which a null parent is allowed by the method below.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because a true flag leads to
     * parent.addView. When parent is non-null, it supplies layout params for the root even if the
     * view is not attached.
     */
    @NonNull
    public static LmCameraFragmentAqaraCameraMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // parent. bind needs that root, since it casts it to RelativeLayout and searches beneath
        // it. Attaching is done by hand below instead.
        View root = inflater.inflate(R.layout.lm_camera_fragment_aqara_camera_main, parent, false);
        if (attachToParent) {
            // The root already carries params generated from parent during inflation, so addView
            // keeps them. This happens before bind runs, so if bind throws for a missing id, the
            // inflated tree is already inside parent.
            parent.addView(root);
        }
        // Inflation and binding share one path: whichever inflate overload is used, the result
        // comes from bind, with the same checks.
        return bind(root);
    }

    /**
     * Works on any tree that is already inflated and does no inflating itself. The root must be a
     * RelativeLayout containing every required id. Each call builds a new binding, so binding the
     * same root twice yields two objects that reference the same views.
     */
    @NonNull
    public static LmCameraFragmentAqaraCameraMainBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup just failed and can be turned into a resource name below.
        int id;
        // A labelled block used as a forward jump. Any failed lookup breaks out of it, skipping
        // the return, so the code after the block runs only on failure. The label shares its name
        // with the String local below, which is legal because Java keeps labels and variables in
        // separate namespaces.
        missingId: {
            // id is set before each search, never after, which keeps it pointing at the failing id
            // when a break happens. Swapping this line with the search would report the previously
            // found view instead.
            id = R.id.black_view;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself. It returns null if rootView is not a ViewGroup or nothing matches. Its
            // result type is inferred from the local variable, so a view of an incompatible class
            // under the id throws ClassCastException at the assignment rather than counting as
            // missing.
            View blackView = ViewBindings.findChildViewById(rootView, id);
            // A null ends the whole binding, and no later ids are checked, so only the first
            // missing view is ever reported. For example, if both R.id.iv_close and R.id.tv_zoom
            // are absent, iv_close is tested first and is the one named in the exception.
            if (blackView == null) {
                break missingId;
            }

            id = R.id.cell_arrow_right;
            ImageView cellArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (cellArrowRight == null) {
                break missingId;
            }

            id = R.id.cl_flow_subtitle;
            Flow clFlowSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (clFlowSubtitle == null) {
                break missingId;
            }

            id = R.id.cl_pwd_input_layout;
            CameraPasswordLayout clPwdInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (clPwdInputLayout == null) {
                break missingId;
            }

            id = R.id.divide_record_time_and_playback;
            View divideRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
            if (divideRecordTimeAndPlayback == null) {
                break missingId;
            }

            id = R.id.divide_record_time_and_playback_on_top;
            View divideRecordTimeAndPlaybackOnTop = ViewBindings.findChildViewById(rootView, id);
            if (divideRecordTimeAndPlaybackOnTop == null) {
                break missingId;
            }

            id = R.id.fixed_layout;
            CustomConstraintLayout fixedLayout = ViewBindings.findChildViewById(rootView, id);
            if (fixedLayout == null) {
                break missingId;
            }

            id = R.id.fl_components;
            FrameLayout flComponents = ViewBindings.findChildViewById(rootView, id);
            if (flComponents == null) {
                break missingId;
            }

            id = R.id.fl_double_speed;
            FrameLayout flDoubleSpeed = ViewBindings.findChildViewById(rootView, id);
            if (flDoubleSpeed == null) {
                break missingId;
            }

            id = R.id.fl_fragments_container;
            FrameLayout flFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (flFragmentsContainer == null) {
                break missingId;
            }

            id = R.id.fl_input_pwd;
            FrameLayout flInputPwd = ViewBindings.findChildViewById(rootView, id);
            if (flInputPwd == null) {
                break missingId;
            }

            id = R.id.fl_landscape_voice_change_layout;
            FrameLayout flLandscapeVoiceChangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (flLandscapeVoiceChangeLayout == null) {
                break missingId;
            }

            id = R.id.fl_record_move_time;
            FrameLayout flRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
            if (flRecordMoveTime == null) {
                break missingId;
            }

            id = R.id.fl_time_widget;
            DetectTouchFrameLayout flTimeWidget = ViewBindings.findChildViewById(rootView, id);
            if (flTimeWidget == null) {
                break missingId;
            }

            id = R.id.fl_video_resolution;
            FrameLayout flVideoResolution = ViewBindings.findChildViewById(rootView, id);
            if (flVideoResolution == null) {
                break missingId;
            }

            id = R.id.float_on_video_controller;
            FrameLayout floatOnVideoController = ViewBindings.findChildViewById(rootView, id);
            if (floatOnVideoController == null) {
                break missingId;
            }

            id = R.id.guide_bar;
            ImageView guideBar = ViewBindings.findChildViewById(rootView, id);
            if (guideBar == null) {
                break missingId;
            }

            id = R.id.guide_bottom;
            FrameLayout guideBottom = ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guide_top;
            FrameLayout guideTop = ViewBindings.findChildViewById(rootView, id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.iv_abnormal_icon;
            ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAbnormalIcon == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_float;
            ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
            if (ivFloat == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen;
            ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.iv_gesture_guide_view;
            ImageView ivGestureGuideView = ViewBindings.findChildViewById(rootView, id);
            if (ivGestureGuideView == null) {
                break missingId;
            }

            id = R.id.iv_mode;
            ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
            if (ivMode == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_record_time_point;
            ImageView ivRecordTimePoint = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordTimePoint == null) {
                break missingId;
            }

            // Unlike the plain ImageView lookups around it, this one needs ShapeImageView. An
            // ordinary ImageView under this id fails with ClassCastException, not with the
            // missing-id exception.
            id = R.id.iv_record_time_point_on_top;
            ShapeImageView ivRecordTimePointOnTop = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordTimePointOnTop == null) {
                break missingId;
            }

            id = R.id.iv_save_mode;
            ImageView ivSaveMode = ViewBindings.findChildViewById(rootView, id);
            if (ivSaveMode == null) {
                break missingId;
            }

            id = R.id.iv_thread_alert;
            ImageView ivThreadAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivThreadAlert == null) {
                break missingId;
            }

            id = R.id.iv_thread_close;
            ImageView ivThreadClose = ViewBindings.findChildViewById(rootView, id);
            if (ivThreadClose == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_vol;
            ImageView ivVol = ViewBindings.findChildViewById(rootView, id);
            if (ivVol == null) {
                break missingId;
            }

            id = R.id.landscape_iv_vol;
            ImageView landscapeIvVol = ViewBindings.findChildViewById(rootView, id);
            if (landscapeIvVol == null) {
                break missingId;
            }

            id = R.id.landscape_lly_function_list;
            CameraPlayerControllerView landscapeLlyFunctionList = ViewBindings.findChildViewById(rootView, id);
            if (landscapeLlyFunctionList == null) {
                break missingId;
            }

            id = R.id.landscape_nav_return;
            ImageView landscapeNavReturn = ViewBindings.findChildViewById(rootView, id);
            if (landscapeNavReturn == null) {
                break missingId;
            }

            id = R.id.landscape_preset_position_list;
            ImageView landscapePresetPositionList = ViewBindings.findChildViewById(rootView, id);
            if (landscapePresetPositionList == null) {
                break missingId;
            }

            id = R.id.landscape_ptz_round_menu;
            PtzRoundControlView landscapePtzRoundMenu = ViewBindings.findChildViewById(rootView, id);
            if (landscapePtzRoundMenu == null) {
                break missingId;
            }

            id = R.id.landscape_top_control;
            DetectTouchFrameLayout landscapeTopControl = ViewBindings.findChildViewById(rootView, id);
            if (landscapeTopControl == null) {
                break missingId;
            }

            id = R.id.landscape_tv_double_speed;
            TextView landscapeTvDoubleSpeed = ViewBindings.findChildViewById(rootView, id);
            if (landscapeTvDoubleSpeed == null) {
                break missingId;
            }

            id = R.id.landscape_tv_network_speed;
            TextView landscapeTvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
            if (landscapeTvNetworkSpeed == null) {
                break missingId;
            }

            id = R.id.landscape_tv_video_hd;
            TextView landscapeTvVideoHd = ViewBindings.findChildViewById(rootView, id);
            if (landscapeTvVideoHd == null) {
                break missingId;
            }

            // Like every R.id reference here, this constant must exist in the module's resources
            // or the class does not compile, so a renamed id shows up as a build error. Only an id
            // that exists but is absent from this particular tree reaches the run-time null check.
            id = R.id.layout_surfaceView_contain;
            FrameLayout layoutSurfaceViewContain = ViewBindings.findChildViewById(rootView, id);
            if (layoutSurfaceViewContain == null) {
                break missingId;
            }

            id = R.id.layout_video;
            ConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideo == null) {
                break missingId;
            }

            id = R.id.layout_video_out;
            DetectTouchFrameLayout layoutVideoOut = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoOut == null) {
                break missingId;
            }

            id = R.id.ll_guide_gesture;
            LinearLayout llGuideGesture = ViewBindings.findChildViewById(rootView, id);
            if (llGuideGesture == null) {
                break missingId;
            }

            id = R.id.ll_signal_tip;
            LinearLayout llSignalTip = ViewBindings.findChildViewById(rootView, id);
            if (llSignalTip == null) {
                break missingId;
            }

            id = R.id.ll_sw;
            LinearLayout llSw = ViewBindings.findChildViewById(rootView, id);
            if (llSw == null) {
                break missingId;
            }

            id = R.id.ll_thread_tip;
            LinearLayout llThreadTip = ViewBindings.findChildViewById(rootView, id);
            if (llThreadTip == null) {
                break missingId;
            }

            id = R.id.ll_toolbar_right;
            LinearLayout llToolbarRight = ViewBindings.findChildViewById(rootView, id);
            if (llToolbarRight == null) {
                break missingId;
            }

            id = R.id.llZoom;
            ConstraintLayout llZoom = ViewBindings.findChildViewById(rootView, id);
            if (llZoom == null) {
                break missingId;
            }

            id = R.id.lly_record_time;
            LinearLayout llyRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (llyRecordTime == null) {
                break missingId;
            }

            id = R.id.lly_record_time_and_playback;
            LinearLayout llyRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
            if (llyRecordTimeAndPlayback == null) {
                break missingId;
            }

            id = R.id.lly_record_time_and_playback_in_top_control;
            LinearLayout llyRecordTimeAndPlaybackInTopControl = ViewBindings.findChildViewById(rootView, id);
            if (llyRecordTimeAndPlaybackInTopControl == null) {
                break missingId;
            }

            id = R.id.lly_record_time_on_top;
            ShapeLinearLayout llyRecordTimeOnTop = ViewBindings.findChildViewById(rootView, id);
            if (llyRecordTimeOnTop == null) {
                break missingId;
            }

            id = R.id.lly_thumbnail;
            LinearLayout llyThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (llyThumbnail == null) {
                break missingId;
            }

            id = R.id.other_fragments_container;
            FrameLayout otherFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (otherFragmentsContainer == null) {
                break missingId;
            }

            id = R.id.portrait_bottom_layout_controller;
            CameraPlayerControllerView portraitBottomLayoutController = ViewBindings.findChildViewById(rootView, id);
            if (portraitBottomLayoutController == null) {
                break missingId;
            }

            id = R.id.portrait_top_control;
            DetectTouchFrameLayout portraitTopControl = ViewBindings.findChildViewById(rootView, id);
            if (portraitTopControl == null) {
                break missingId;
            }

            id = R.id.public_appbar;
            AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
            if (publicAppbar == null) {
                break missingId;
            }

            id = R.id.public_nav;
            ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
            if (publicNav == null) {
                break missingId;
            }

            id = R.id.public_toolbar;
            // The inferred type is the appcompat Toolbar, so a framework Toolbar placed under
            // R.id.public_toolbar would fail this assignment with ClassCastException.
            Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
            if (publicToolbar == null) {
                break missingId;
            }

            id = R.id.public_toolbar_back;
            FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (publicToolbarBack == null) {
                break missingId;
            }

            id = R.id.public_toolbar_subtitle_battery;
            TextView publicToolbarSubtitleBattery = ViewBindings.findChildViewById(rootView, id);
            if (publicToolbarSubtitleBattery == null) {
                break missingId;
            }

            id = R.id.public_toolbar_subtitle_battery_icon;
            ImageView publicToolbarSubtitleBatteryIcon = ViewBindings.findChildViewById(rootView, id);
            if (publicToolbarSubtitleBatteryIcon == null) {
                break missingId;
            }

            id = R.id.public_toolbar_subtitle_signal;
            TextView publicToolbarSubtitleSignal = ViewBindings.findChildViewById(rootView, id);
            if (publicToolbarSubtitleSignal == null) {
                break missingId;
            }

            id = R.id.public_toolbar_subtitle_signal_icon;
            ImageView publicToolbarSubtitleSignalIcon = ViewBindings.findChildViewById(rootView, id);
            if (publicToolbarSubtitleSignalIcon == null) {
                break missingId;
            }

            id = R.id.public_toolbar_title;
            TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (publicToolbarTitle == null) {
                break missingId;
            }

            id = R.id.record_loading;
            ProgressBar recordLoading = ViewBindings.findChildViewById(rootView, id);
            if (recordLoading == null) {
                break missingId;
            }

            id = R.id.rl_abnormal_layout;
            LinearLayout rlAbnormalLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlAbnormalLayout == null) {
                break missingId;
            }

            id = R.id.select_area_switch;
            CheckBox selectAreaSwitch = ViewBindings.findChildViewById(rootView, id);
            if (selectAreaSwitch == null) {
                break missingId;
            }

            id = R.id.select_view;
            SelectAreaView selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            id = R.id.sub_title_red_point;
            ImageView subTitleRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (subTitleRedPoint == null) {
                break missingId;
            }

            id = R.id.sw_sleep;
            SwitchCompat swSleep = ViewBindings.findChildViewById(rootView, id);
            if (swSleep == null) {
                break missingId;
            }

            id = R.id.tab_btn_layout;
            LinearLayout tabBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabBtnLayout == null) {
                break missingId;
            }

            id = R.id.tv_abnormal;
            TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormal == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_debug_info;
            TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDebugInfo == null) {
                break missingId;
            }

            id = R.id.tv_double_speed;
            TextView tvDoubleSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvDoubleSpeed == null) {
                break missingId;
            }

            id = R.id.tv_level1;
            TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel1 == null) {
                break missingId;
            }

            id = R.id.tv_level2;
            TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel2 == null) {
                break missingId;
            }

            id = R.id.tv_level3;
            TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel3 == null) {
                break missingId;
            }

            id = R.id.tv_level4;
            TextView tvLevel4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel4 == null) {
                break missingId;
            }

            id = R.id.tv_network_speed;
            TextView tvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkSpeed == null) {
                break missingId;
            }

            id = R.id.tv_not_wifi_hint;
            TextView tvNotWifiHint = ViewBindings.findChildViewById(rootView, id);
            if (tvNotWifiHint == null) {
                break missingId;
            }

            id = R.id.tv_playback_indicator;
            TextView tvPlaybackIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaybackIndicator == null) {
                break missingId;
            }

            id = R.id.tv_playback_indicator_on_top;
            TextView tvPlaybackIndicatorOnTop = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaybackIndicatorOnTop == null) {
                break missingId;
            }

            id = R.id.tv_pointer;
            TextView tvPointer = ViewBindings.findChildViewById(rootView, id);
            if (tvPointer == null) {
                break missingId;
            }

            id = R.id.tv_pointer2;
            TextView tvPointer2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPointer2 == null) {
                break missingId;
            }

            id = R.id.tv_privacy_hint;
            TextView tvPrivacyHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyHint == null) {
                break missingId;
            }

            id = R.id.tv_private_protect;
            TextView tvPrivateProtect = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateProtect == null) {
                break missingId;
            }

            id = R.id.tv_record_move_time;
            TextView tvRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordMoveTime == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tv_record_time_on_top;
            TextView tvRecordTimeOnTop = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTimeOnTop == null) {
                break missingId;
            }

            id = R.id.tv_signal_solution;
            TextView tvSignalSolution = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalSolution == null) {
                break missingId;
            }

            id = R.id.tv_signal_tip;
            TextView tvSignalTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalTip == null) {
                break missingId;
            }

            id = R.id.tv_speed_normal;
            TextView tvSpeedNormal = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedNormal == null) {
                break missingId;
            }

            // Because x16 is checked before x2, x4 and x8, a tree lacking both tv_speed_x16 and
            // tv_speed_x2 gets an exception naming tv_speed_x16.
            id = R.id.tv_speed_x16;
            TextView tvSpeedX16 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedX16 == null) {
                break missingId;
            }

            id = R.id.tv_speed_x2;
            TextView tvSpeedX2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedX2 == null) {
                break missingId;
            }

            id = R.id.tv_speed_x4;
            TextView tvSpeedX4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedX4 == null) {
                break missingId;
            }

            id = R.id.tv_speed_x8;
            TextView tvSpeedX8 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedX8 == null) {
                break missingId;
            }

            id = R.id.tv_thread_tip;
            TextView tvThreadTip = ViewBindings.findChildViewById(rootView, id);
            if (tvThreadTip == null) {
                break missingId;
            }

            id = R.id.tv_thumbnail;
            TextView tvThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnail == null) {
                break missingId;
            }

            id = R.id.tv_video_hd;
            TextView tvVideoHd = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoHd == null) {
                break missingId;
            }

            id = R.id.tv_view_tips_toast;
            TextView tvViewTipsToast = ViewBindings.findChildViewById(rootView, id);
            if (tvViewTipsToast == null) {
                break missingId;
            }

            id = R.id.tv_zoom;
            TextView tvZoom = ViewBindings.findChildViewById(rootView, id);
            if (tvZoom == null) {
                break missingId;
            }

            id = R.id.zoom_display;
            ZoomDisplayView zoomDisplay = ViewBindings.findChildViewById(rootView, id);
            if (zoomDisplay == null) {
                break missingId;
            }

            id = R.id.zoom_value_text_view;
            TextView zoomValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (zoomValueTextView == null) {
                break missingId;
            }

            // The final check. Reaching the return below means every lookup succeeded, so each
            // constructor argument is non-null.
            id = R.id.zoom_wheel;
            ZoomWheelView zoomWheel = ViewBindings.findChildViewById(rootView, id);
            if (zoomWheel == null) {
                break missingId;
            }

            // The cast runs only after every lookup has passed. A root that holds all the ids but
            // is not a RelativeLayout therefore fails here with ClassCastException, while a root
            // missing an id fails earlier with the NullPointerException. Arguments are positional
            // and many share the TextView type, so swapping two would still compile and bind the
            // wrong views.
            return new LmCameraFragmentAqaraCameraMainBinding((RelativeLayout) rootView, blackView,
                    cellArrowRight, clFlowSubtitle, clPwdInputLayout, divideRecordTimeAndPlayback,
                    divideRecordTimeAndPlaybackOnTop, fixedLayout, flComponents, flDoubleSpeed,
                    flFragmentsContainer, flInputPwd, flLandscapeVoiceChangeLayout,
                    flRecordMoveTime, flTimeWidget, flVideoResolution, floatOnVideoController,
                    guideBar, guideBottom, guideTop, ivAbnormalIcon, ivClose, ivFloat, ivFullscreen,
                    ivGestureGuideView, ivMode, ivMore, ivRecordTimePoint, ivRecordTimePointOnTop,
                    ivSaveMode, ivThreadAlert, ivThreadClose, ivThumbnail, ivVol, landscapeIvVol,
                    landscapeLlyFunctionList, landscapeNavReturn, landscapePresetPositionList,
                    landscapePtzRoundMenu, landscapeTopControl, landscapeTvDoubleSpeed,
                    landscapeTvNetworkSpeed, landscapeTvVideoHd, layoutSurfaceViewContain, layoutVideo,
                    layoutVideoOut, llGuideGesture, llSignalTip, llSw, llThreadTip, llToolbarRight,
                    llZoom, llyRecordTime, llyRecordTimeAndPlayback,
                    llyRecordTimeAndPlaybackInTopControl, llyRecordTimeOnTop, llyThumbnail,
                    otherFragmentsContainer, portraitBottomLayoutController, portraitTopControl,
                    publicAppbar, publicNav, publicToolbar, publicToolbarBack,
                    publicToolbarSubtitleBattery, publicToolbarSubtitleBatteryIcon,
                    publicToolbarSubtitleSignal, publicToolbarSubtitleSignalIcon,
                    publicToolbarTitle, recordLoading, rlAbnormalLayout, selectAreaSwitch,
                    selectView, subTitleRedPoint, swSleep, tabBtnLayout, tvAbnormal, tvBtn,
                    tvDebugInfo, tvDoubleSpeed, tvLevel1, tvLevel2, tvLevel3, tvLevel4,
                    tvNetworkSpeed, tvNotWifiHint, tvPlaybackIndicator, tvPlaybackIndicatorOnTop,
                    tvPointer, tvPointer2, tvPrivacyHint, tvPrivateProtect, tvRecordMoveTime,
                    tvRecordTime, tvRecordTimeOnTop, tvSignalSolution, tvSignalTip, tvSpeedNormal,
                    tvSpeedX16, tvSpeedX2, tvSpeedX4, tvSpeedX8, tvThreadTip, tvThumbnail, tvVideoHd,
                    tvViewTipsToast, tvZoom, zoomDisplay, zoomValueTextView, zoomWheel);
        }
        // Reached only through a break, with id holding the id of the failed lookup.
        // getResourceName returns the full package:type/entry form, so a missing tv_zoom is
        // reported as a name ending in :id/tv_zoom.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result true. Code that wants to
        // tolerate an incomplete layout has to catch this exception around bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
