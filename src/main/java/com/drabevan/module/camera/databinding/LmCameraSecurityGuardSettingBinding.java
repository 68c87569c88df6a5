/*
 * Gathers the views of one inflated layout whose top view is a ConstraintLayout into a single
 * object, so callers reach each child through a final field instead of repeated id lookups.
 * Control runs from either inflate overload into bind, which resolves each id beneath the root and
 * throws on the first one not found. Only after all checks pass does bind call the private
 * constructor, so an instance exists only when all twenty-five child references are non-null.
 * getRoot hands back the same root that bind was given.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of lm_camera_security_guard_setting.xml (its root and every view with an id). */
public final class LmCameraSecurityGuardSettingBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, whose return type is narrowed from View to
     * ConstraintLayout so callers need no cast; it is the very view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field below, this is set once by the constructor and never reassigned; the
     * non-null promise holds because bind refuses to build the object while any lookup returned
     * null.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutDefault;

    @NonNull
    public final TextView eventColorTitle;

    @NonNull
    public final RecyclerView eventItemRecyclerView;

    /**
     * A ConstraintLayout Group draws nothing itself; changes to its visibility or elevation apply
     * to the views it references, so changing this field may show or hide several siblings at
     * once.
     */
    @NonNull
    public final Group groupSubDividerDefault;

    @NonNull
    public final ImageView ivDivideLineDefault;

    @NonNull
    public final ImageView ivIconDefault;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Two fields share the CameraNeedPayForServiceWidget type but come from distinct ids, so the
     * layout must contain both, each as that widget class, or bind fails.
     */
    @NonNull
    public final CameraNeedPayForServiceWidget needPayForServiceWidget;

    @NonNull
    public final CameraNeedPayForServiceWidget needPayWidget;

    /**
     * Declared as plain View, so any view class carrying this id passes the lookup; code needing a
     * subclass API must cast it itself. The same holds for rtspSwitchDivideLine, serviceMaskView,
     * subDividerDefault and viewCover.
     */
    @NonNull
    public final View poleLeftDefault;

    /**
     * This and the navigation, toolbar, back and title fields below are separate required
     * references; each may sit at any depth beneath the root, since the lookup is not limited to
     * direct children.
     */
    @NonNull
    public final AppBarLayout publicAppbar;

    @NonNull
    public final ImageView publicNav;

    @NonNull
    public final Toolbar publicToolbar;

    @NonNull
    public final FrameLayout publicToolbarBack;

    @NonNull
    public final TextView publicToolbarTitle;

    @NonNull
    public final View rtspSwitchDivideLine;

    @NonNull
    public final ImageView securityGuardSwitch;

    @NonNull
    public final View serviceMaskView;

    @NonNull
    public final View subDividerDefault;

    @NonNull
    public final TextView tvRightDescDefault;

    @NonNull
    public final TextView tvRtspSwitch;

    @NonNull
    public final TextView tvSubTitleDefault;

    @NonNull
    public final TextView tvSubTitleSuffixDefault;

    @NonNull
    public final View viewCover;

    /**
     * Private, so an instance can only come from bind, directly or through inflate; it stores
     * references without checking them and relies on bind having rejected nulls.
     */
    private LmCameraSecurityGuardSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayoutDefault, @NonNull TextView eventColorTitle, @NonNull RecyclerView eventItemRecyclerView, @NonNull Group groupSubDividerDefault, @NonNull ImageView ivDivideLineDefault, @NonNull ImageView ivIconDefault, @NonNull ImageView ivSwitch, @NonNull LinearLayout layoutContent, @NonNull CameraNeedPayForServiceWidget needPayForServiceWidget, @NonNull CameraNeedPayForServiceWidget needPayWidget, @NonNull View poleLeftDefault, @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarTitle, @NonNull View rtspSwitchDivideLine, @NonNull ImageView securityGuardSwitch, @NonNull View serviceMaskView, @NonNull View subDividerDefault, @NonNull TextView tvRightDescDefault, @NonNull TextView tvRtspSwitch, @NonNull TextView tvSubTitleDefault, @NonNull TextView tvSubTitleSuffixDefault, @NonNull View viewCover) {
        this.rootView = rootView;
        this.constraintLayoutDefault = constraintLayoutDefault;
        this.eventColorTitle = eventColorTitle;
        this.eventItemRecyclerView = eventItemRecyclerView;
        this.groupSubDividerDefault = groupSubDividerDefault;
        this.ivDivideLineDefault = ivDivideLineDefault;
        this.ivIconDefault = ivIconDefault;
        this.ivSwitch = ivSwitch;
        this.layoutContent = layoutContent;
        this.needPayForServiceWidget = needPayForServiceWidget;
        this.needPayWidget = needPayWidget;
        this.poleLeftDefault = poleLeftDefault;
        this.publicAppbar = publicAppbar;
        this.publicNav = publicNav;
        this.publicToolbar = publicToolbar;
        this.publicToolbarBack = publicToolbarBack;
        this.publicToolbarTitle = publicToolbarTitle;
        this.rtspSwitchDivideLine = rtspSwitchDivideLine;
        this.securityGuardSwitch = securityGuardSwitch;
        this.serviceMaskView = serviceMaskView;
        this.subDividerDefault = subDividerDefault;
        this.tvRightDescDefault = tvRightDescDefault;
        this.tvRtspSwitch = tvRtspSwitch;
        this.tvSubTitleDefault = tvSubTitleDefault;
        this.tvSubTitleSuffixDefault = tvSubTitleSuffixDefault;
        this.viewCover = viewCover;
    }

    /**
     * Returns the stored root without inflating again, so repeated calls yield the same instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; without a parent the inflater has nothing to build
     * layout params against, so the root's layout_width and layout_height from the XML are not
     * applied until the caller adds it to a container.
     */
    @NonNull
    public static LmCameraSecurityGuardSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is then
     * called on it.
     */
    @NonNull
    public static LmCameraSecurityGuardSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false even when a parent is given. The parent is used only to create
        // matching layout params, and the call then returns the inflated top view, which bind
        // needs, rather than the parent.
        View root = inflater.inflate(R.layout.lm_camera_security_guard_setting, parent, false);
        // Adding the view by hand has the same effect as letting the inflater attach it, while
        // root keeps pointing at the layout's own top view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so if bind throws, the view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Expects the top view of this layout. Lookups run in field order, and the first missing id
     * ends the method with a NullPointerException, so later ids are not checked.
     */
    @NonNull
    public static LmCameraSecurityGuardSettingBinding bind(@NonNull View rootView) {
        // findChildViewById searches the children of rootView and their descendants but not
        // rootView itself, and returns null when rootView is not a ViewGroup. Its generic result
        // is cast to the declared type on assignment, so a view with this id but another class
        // raises ClassCastException here instead of returning null.
        ConstraintLayout constraintLayoutDefault = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_default);
        if (constraintLayoutDefault == null) {
            // getResourceName turns the numeric id into its full name, so the message reads like
            // "Missing required view with ID: <package>:id/constraintLayout_default" rather than a
            // bare integer.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_default)));
        }
        TextView eventColorTitle = ViewBindings.findChildViewById(rootView, R.id.event_color_title);
        if (eventColorTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.event_color_title)));
        }
        RecyclerView eventItemRecyclerView = ViewBindings.findChildViewById(rootView, R.id.event_item_recycler_view);
        if (eventItemRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.event_item_recycler_view)));
        }
        Group groupSubDividerDefault = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_default);
        if (groupSubDividerDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_default)));
        }
        ImageView ivDivideLineDefault = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_default);
        if (ivDivideLineDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_default)));
        }
        ImageView ivIconDefault = ViewBindings.findChildViewById(rootView, R.id.iv_icon_default);
        if (ivIconDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_default)));
        }
        // Worked case: if the tree passed to bind lacks only iv_switch, the six lookups above
        // succeed, this one returns null, and the exception names iv_switch; the eighteen lookups
        // after it never run.
        ImageView ivSwitch = ViewBindings.findChildViewById(rootView, R.id.iv_switch);
        if (ivSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_switch)));
        }
        LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layout_content);
        if (layoutContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_content)));
        }
        CameraNeedPayForServiceWidget needPayForServiceWidget = ViewBindings.findChildViewById(rootView, R.id.need_pay_for_service_widget);
        if (needPayForServiceWidget == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.need_pay_for_service_widget)));
        }
        // This id is checked separately from need_pay_for_service_widget; finding that widget does
        // not satisfy this lookup.
        CameraNeedPayForServiceWidget needPayWidget = ViewBindings.findChildViewById(rootView, R.id.need_pay_widget);
        if (needPayWidget == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.need_pay_widget)));
        }
        View poleLeftDefault = ViewBindings.findChildViewById(rootView, R.id.pole_left_default);
        if (poleLeftDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_default)));
        }
        AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, R.id.public_appbar);
        if (publicAppbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_appbar)));
        }
        ImageView publicNav = ViewBindings.findChildViewById(rootView, R.id.public_nav);
        if (publicNav == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_nav)));
        }
        Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, R.id.public_toolbar);
        if (publicToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar)));
        }
        FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, R.id.public_toolbar_back);
        if (publicToolbarBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar_back)));
        }
        TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.public_toolbar_title);
        if (publicToolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar_title)));
        }
        View rtspSwitchDivideLine = ViewBindings.findChildViewById(rootView, R.id.rtsp_switch_divide_line);
        if (rtspSwitchDivideLine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rtsp_switch_divide_line)));
        }
        ImageView securityGuardSwitch = ViewBindings.findChildViewById(rootView, R.id.security_guard_switch);
        if (securityGuardSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.security_guard_switch)));
        }
        View serviceMaskView = ViewBindings.findChildViewById(rootView, R.id.service_mask_view);
        if (serviceMaskView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.service_mask_view)));
        }
        View subDividerDefault = ViewBindings.findChildViewById(rootView, R.id.sub_divider_default);
        if (subDividerDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_default)));
        }
        TextView tvRightDescDefault = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_default);
        if (tvRightDescDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_default)));
        }
        TextView tvRtspSwitch = ViewBindings.findChildViewById(rootView, R.id.tv_rtsp_switch);
        if (tvRtspSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_rtsp_switch)));
        }
        TextView tvSubTitleDefault = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_default);
        if (tvSubTitleDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_default)));
        }
        TextView tvSubTitleSuffixDefault = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_default);
        if (tvSubTitleSuffixDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_default)));
        }
        // This is the last lookup; reaching the constructor call below means all twenty-five
        // children were found.
        View viewCover = ViewBindings.findChildViewById(rootView, R.id.view_cover);
        if (viewCover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_cover)));
        }
        // The root is cast only after every child check. A root of the wrong class that has the
        // right children therefore passes the lookups and fails here with ClassCastException. A
        // root that is not a ViewGroup never gets this far, because the first lookup returns null
        // and throws.
        return new LmCameraSecurityGuardSettingBinding((ConstraintLayout) rootView, constraintLayoutDefault, eventColorTitle, eventItemRecyclerView, groupSubDividerDefault, ivDivideLineDefault, ivIconDefault, ivSwitch, layoutContent, needPayForServiceWidget, needPayWidget, poleLeftDefault, publicAppbar, publicNav, publicToolbar, publicToolbarBack, publicToolbarTitle, rtspSwitchDivideLine, securityGuardSwitch, serviceMaskView, subDividerDefault, tvRightDescDefault, tvRtspSwitch, tvSubTitleDefault, tvSubTitleSuffixDefault, viewCover);
    }
}
