/*
 * Connects Java code to the RTSP setting layout, whose root is a ConstraintLayout holding an
 * AppBarLayout, a Toolbar, two RecyclerViews, note texts and five parallel sets of row views.
 * Control always passes through bind: inflate creates the tree from the layout resource, may add
 * it to a parent, and then calls bind. bind looks up every id below the root in field-name order
 * and throws a NullPointerException naming the first id it cannot find. Only when all lookups
 * succeed is the root cast and the private constructor called, so a constructed object never holds
 * a null view.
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
import com.google.android.material.appbar.AppBarLayout;

/** View binding of lm_camera_rtsp_setting.xml (its root and every view with an id). */
public final class LmCameraRtspSettingBinding implements ViewBinding {
    /**
     * Never looked up by id: bind takes the view it is given as the root and casts it, so only its
     * class matters, which must be ConstraintLayout or a subclass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The fields come in five parallel sets whose names end in Address, Default, Password,
     * Resolution or UserName. Each set has a ConstraintLayout, a Group, a divide-line ImageView,
     * an icon ImageView, a pole View, a sub-divider View, a right-description TextView, a subtitle
     * TextView and a subtitle-suffix TextView. Fields are sorted alphabetically by name, so the
     * members of one set are spread across the class.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutAddress;

    @NonNull
    public final ConstraintLayout constraintLayoutDefault;

    @NonNull
    public final ConstraintLayout constraintLayoutPassword;

    @NonNull
    public final ConstraintLayout constraintLayoutResolution;

    @NonNull
    public final ConstraintLayout constraintLayoutUserName;

    /**
     * A ConstraintLayout Group applies its own visibility to each view it references. Showing or
     * hiding one of those views directly may therefore be undone by the group.
     */
    @NonNull
    public final Group contentGroup;

    /**
     * One Group per set. Which ids a group references is written in the layout, not here, so this
     * class cannot tell which views each group controls.
     */
    @NonNull
    public final Group groupSubDividerAddress;

    @NonNull
    public final Group groupSubDividerDefault;

    @NonNull
    public final Group groupSubDividerPassword;

    @NonNull
    public final Group groupSubDividerResolution;

    @NonNull
    public final Group groupSubDividerUserName;

    /**
     * Declared ImageView, so the views with the iv_divide_line_ ids must be ImageViews or bind
     * throws ClassCastException. The pole and sub-divider fields, declared as plain View, accept
     * any class.
     */
    @NonNull
    public final ImageView ivDivideLineAddress;

    @NonNull
    public final ImageView ivDivideLineDefault;

    @NonNull
    public final ImageView ivDivideLinePassword;

    @NonNull
    public final ImageView ivDivideLineResolution;

    @NonNull
    public final ImageView ivDivideLineUserName;

    /**
     * Icon views for the five sets, stored as found; nothing in this class sets their drawables.
     */
    @NonNull
    public final ImageView ivIconAddress;

    @NonNull
    public final ImageView ivIconDefault;

    @NonNull
    public final ImageView ivIconPassword;

    @NonNull
    public final ImageView ivIconResolution;

    @NonNull
    public final ImageView ivIconUserName;

    /**
     * Only the Address, Password, Resolution and UserName sets have an ivRight ImageView and a
     * tvTitle TextView. Code that loops over all five sets cannot expect a Default entry for
     * either.
     */
    @NonNull
    public final ImageView ivRightAddress;

    @NonNull
    public final ImageView ivRightPassword;

    @NonNull
    public final ImageView ivRightResolution;

    @NonNull
    public final ImageView ivRightUserName;

    /**
     * Bound to iv_rtsp_switch as a plain ImageView. This class attaches no listener or state, so
     * any toggling behaviour is set up by the code holding the binding.
     */
    @NonNull
    public final ImageView ivRtspSwitch;

    /**
     * A ConstraintLayout found by id layout_content below the root; it is a different object from
     * the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * The note TextViews inside the layout are also bound one by one, so callers reach them
     * directly instead of through this container.
     */
    @NonNull
    public final LinearLayout llNote;

    /**
     * Typed as plain View, so any class is accepted for these ids and the assignment cannot throw
     * ClassCastException. Only View methods are available without a cast.
     */
    @NonNull
    public final View poleLeftAddress;

    @NonNull
    public final View poleLeftDefault;

    @NonNull
    public final View poleLeftPassword;

    @NonNull
    public final View poleLeftResolution;

    @NonNull
    public final View poleLeftUserName;

    /**
     * AppBarLayout comes from the Material Components library, so the view with id public_appbar
     * must be that class or a subclass.
     */
    @NonNull
    public final AppBarLayout publicAppbar;

    /**
     * Found by id anywhere below the root, like every field here, not only among the root's direct
     * children.
     */
    @NonNull
    public final ImageView publicNav;

    /**
     * This is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. A platform Toolbar
     * under public_toolbar would fail the assignment in bind with ClassCastException.
     */
    @NonNull
    public final Toolbar publicToolbar;

    /**
     * A FrameLayout rather than an ImageView. It is bound separately from publicNav, and both are
     * public for callers to wire up.
     */
    @NonNull
    public final FrameLayout publicToolbarBack;

    @NonNull
    public final TextView publicToolbarTitle;

    /**
     * recyclerViewLink and rtspRecyclerView share a type, so mixing them up in the constructor
     * call would compile and bind each field to the other list.
     */
    @NonNull
    public final RecyclerView recyclerViewLink;

    @NonNull
    public final RecyclerView rtspRecyclerView;

    /**
     * Plain View like the pole fields, so its id accepts any view class.
     */
    @NonNull
    public final View rtspSwitchDivideLine;

    /**
     * Plain View per set. Each set also has its own groupSubDivider Group, but the membership
     * between them is defined in the layout, not in this class.
     */
    @NonNull
    public final View subDividerAddress;

    @NonNull
    public final View subDividerDefault;

    @NonNull
    public final View subDividerPassword;

    @NonNull
    public final View subDividerResolution;

    @NonNull
    public final View subDividerUserName;

    /**
     * The ids tv_note_1 to tv_note_5 become tvNote1 to tvNote5: the underscore before a digit is
     * dropped like any other, so the digit follows directly.
     */
    @NonNull
    public final TextView tvNote1;

    @NonNull
    public final TextView tvNote2;

    @NonNull
    public final TextView tvNote3;

    @NonNull
    public final TextView tvNote4;

    @NonNull
    public final TextView tvNote5;

    /**
     * Sorted after tvNote5 because the character 5 orders before T, which is why the title field
     * comes last among the note fields.
     */
    @NonNull
    public final TextView tvNoteTitle;

    /**
     * Unlike ivRight and tvTitle, this right-description TextView exists in all five sets,
     * including Default.
     */
    @NonNull
    public final TextView tvRightDescAddress;

    @NonNull
    public final TextView tvRightDescDefault;

    @NonNull
    public final TextView tvRightDescPassword;

    @NonNull
    public final TextView tvRightDescResolution;

    @NonNull
    public final TextView tvRightDescUserName;

    /**
     * Five TextViews share the tvRtsp prefix, ordered Ip, Password, Switch, TopTip, UserName. They
     * are separate from the per-set views even where name parts match, as with tvRtspPassword and
     * tvTitlePassword.
     */
    @NonNull
    public final TextView tvRtspIp;

    @NonNull
    public final TextView tvRtspPassword;

    @NonNull
    public final TextView tvRtspSwitch;

    @NonNull
    public final TextView tvRtspTopTip;

    @NonNull
    public final TextView tvRtspUserName;

    /**
     * Four subtitle fields come before the suffix fields, and tvSubTitleUserName comes after them,
     * because ordering compares tvSubTitleS with tvSubTitleU and S sorts first.
     */
    @NonNull
    public final TextView tvSubTitleAddress;

    @NonNull
    public final TextView tvSubTitleDefault;

    @NonNull
    public final TextView tvSubTitlePassword;

    @NonNull
    public final TextView tvSubTitleResolution;

    /**
     * Each set has one suffix TextView, all five in the usual set order.
     */
    @NonNull
    public final TextView tvSubTitleSuffixAddress;

    @NonNull
    public final TextView tvSubTitleSuffixDefault;

    @NonNull
    public final TextView tvSubTitleSuffixPassword;

    @NonNull
    public final TextView tvSubTitleSuffixResolution;

    @NonNull
    public final TextView tvSubTitleSuffixUserName;

    /**
     * Placed after the suffix fields by name ordering, though it belongs with the other subtitle
     * fields above.
     */
    @NonNull
    public final TextView tvSubTitleUserName;

    /**
     * The tvTitle fields exist for four sets only, matching the ivRight fields.
     */
    @NonNull
    public final TextView tvTitleAddress;

    @NonNull
    public final TextView tvTitlePassword;

    @NonNull
    public final TextView tvTitleResolution;

    @NonNull
    public final TextView tvTitleUserName;

    /**
     * Takes every child view in the same alphabetical order as the fields. With dozens of TextView
     * and ImageView parameters, a pair swapped in bind's call would compile and silently bind each
     * field to the other view, so both lists have to change together.
     */
    private LmCameraRtspSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayoutAddress, @NonNull ConstraintLayout constraintLayoutDefault, @NonNull ConstraintLayout constraintLayoutPassword, @NonNull ConstraintLayout constraintLayoutResolution, @NonNull ConstraintLayout constraintLayoutUserName, @NonNull Group contentGroup, @NonNull Group groupSubDividerAddress, @NonNull Group groupSubDividerDefault, @NonNull Group groupSubDividerPassword, @NonNull Group groupSubDividerResolution, @NonNull Group groupSubDividerUserName, @NonNull ImageView ivDivideLineAddress, @NonNull ImageView ivDivideLineDefault, @NonNull ImageView ivDivideLinePassword, @NonNull ImageView ivDivideLineResolution, @NonNull ImageView ivDivideLineUserName, @NonNull ImageView ivIconAddress, @NonNull ImageView ivIconDefault, @NonNull ImageView ivIconPassword, @NonNull ImageView ivIconResolution, @NonNull ImageView ivIconUserName, @NonNull ImageView ivRightAddress, @NonNull ImageView ivRightPassword, @NonNull ImageView ivRightResolution, @NonNull ImageView ivRightUserName, @NonNull ImageView ivRtspSwitch, @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout llNote, @NonNull View poleLeftAddress, @NonNull View poleLeftDefault, @NonNull View poleLeftPassword, @NonNull View poleLeftResolution, @NonNull View poleLeftUserName, @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarTitle, @NonNull RecyclerView recyclerViewLink, @NonNull RecyclerView rtspRecyclerView, @NonNull View rtspSwitchDivideLine, @NonNull View subDividerAddress, @NonNull View subDividerDefault, @NonNull View subDividerPassword, @NonNull View subDividerResolution, @NonNull View subDividerUserName, @NonNull TextView tvNote1, @NonNull TextView tvNote2, @NonNull TextView tvNote3, @NonNull TextView tvNote4, @NonNull TextView tvNote5, @NonNull TextView tvNoteTitle, @NonNull TextView tvRightDescAddress, @NonNull TextView tvRightDescDefault, @NonNull TextView tvRightDescPassword, @NonNull TextView tvRightDescResolution, @NonNull TextView tvRightDescUserName, @NonNull TextView tvRtspIp, @NonNull TextView tvRtspPassword, @NonNull TextView tvRtspSwitch, @NonNull TextView tvRtspTopTip, @NonNull TextView tvRtspUserName, @NonNull TextView tvSubTitleAddress, @NonNull TextView tvSubTitleDefault, @NonNull TextView tvSubTitlePassword, @NonNull TextView tvSubTitleResolution, @NonNull TextView tvSubTitleSuffixAddress, @NonNull TextView tvSubTitleSuffixDefault, @NonNull TextView tvSubTitleSuffixPassword, @NonNull TextView tvSubTitleSuffixResolution, @NonNull TextView tvSubTitleSuffixUserName, @NonNull TextView tvSubTitleUserName, @NonNull TextView tvTitleAddress, @NonNull TextView tvTitlePassword, @NonNull TextView tvTitleResolution, @NonNull TextView tvTitleUserName) {
        this.rootView = rootView;
        this.constraintLayoutAddress = constraintLayoutAddress;
        this.constraintLayoutDefault = constraintLayoutDefault;
        this.constraintLayoutPassword = constraintLayoutPassword;
        this.constraintLayoutResolution = constraintLayoutResolution;
        this.constraintLayoutUserName = constraintLayoutUserName;
        this.contentGroup = contentGroup;
        this.groupSubDividerAddress = groupSubDividerAddress;
        this.groupSubDividerDefault = groupSubDividerDefault;
        this.groupSubDividerPassword = groupSubDividerPassword;
        this.groupSubDividerResolution = groupSubDividerResolution;
        this.groupSubDividerUserName = groupSubDividerUserName;
        this.ivDivideLineAddress = ivDivideLineAddress;
        this.ivDivideLineDefault = ivDivideLineDefault;
        this.ivDivideLinePassword = ivDivideLinePassword;
        this.ivDivideLineResolution = ivDivideLineResolution;
        this.ivDivideLineUserName = ivDivideLineUserName;
        this.ivIconAddress = ivIconAddress;
        this.ivIconDefault = ivIconDefault;
        this.ivIconPassword = ivIconPassword;
        this.ivIconResolution = ivIconResolution;
        this.ivIconUserName = ivIconUserName;
        this.ivRightAddress = ivRightAddress;
        this.ivRightPassword = ivRightPassword;
        this.ivRightResolution = ivRightResolution;
        this.ivRightUserName = ivRightUserName;
        this.ivRtspSwitch = ivRtspSwitch;
        this.layoutContent = layoutContent;
        this.llNote = llNote;
        this.poleLeftAddress = poleLeftAddress;
        this.poleLeftDefault = poleLeftDefault;
        this.poleLeftPassword = poleLeftPassword;
        this.poleLeftResolution = poleLeftResolution;
        this.poleLeftUserName = poleLeftUserName;
        this.publicAppbar = publicAppbar;
        this.publicNav = publicNav;
        this.publicToolbar = publicToolbar;
        this.publicToolbarBack = publicToolbarBack;
        this.publicToolbarTitle = publicToolbarTitle;
        this.recyclerViewLink = recyclerViewLink;
        this.rtspRecyclerView = rtspRecyclerView;
        this.rtspSwitchDivideLine = rtspSwitchDivideLine;
        this.subDividerAddress = subDividerAddress;
        this.subDividerDefault = subDividerDefault;
        this.subDividerPassword = subDividerPassword;
        this.subDividerResolution = subDividerResolution;
        this.subDividerUserName = subDividerUserName;
        this.tvNote1 = tvNote1;
        this.tvNote2 = tvNote2;
        this.tvNote3 = tvNote3;
        this.tvNote4 = tvNote4;
        this.tvNote5 = tvNote5;
        this.tvNoteTitle = tvNoteTitle;
        this.tvRightDescAddress = tvRightDescAddress;
        this.tvRightDescDefault = tvRightDescDefault;
        this.tvRightDescPassword = tvRightDescPassword;
        this.tvRightDescResolution = tvRightDescResolution;
        this.tvRightDescUserName = tvRightDescUserName;
        this.tvRtspIp = tvRtspIp;
        this.tvRtspPassword = tvRtspPassword;
        this.tvRtspSwitch = tvRtspSwitch;
        this.tvRtspTopTip = tvRtspTopTip;
        this.tvRtspUserName = tvRtspUserName;
        this.tvSubTitleAddress = tvSubTitleAddress;
        this.tvSubTitleDefault = tvSubTitleDefault;
        this.tvSubTitlePassword = tvSubTitlePassword;
        this.tvSubTitleResolution = tvSubTitleResolution;
        this.tvSubTitleSuffixAddress = tvSubTitleSuffixAddress;
        this.tvSubTitleSuffixDefault = tvSubTitleSuffixDefault;
        this.tvSubTitleSuffixPassword = tvSubTitleSuffixPassword;
        this.tvSubTitleSuffixResolution = tvSubTitleSuffixResolution;
        this.tvSubTitleSuffixUserName = tvSubTitleSuffixUserName;
        this.tvSubTitleUserName = tvSubTitleUserName;
        this.tvTitleAddress = tvTitleAddress;
        this.tvTitlePassword = tvTitlePassword;
        this.tvTitleResolution = tvTitleResolution;
        this.tvTitleUserName = tvTitleUserName;
    }

    /**
     * Narrows the return type to ConstraintLayout and hands back the same root instance on every
     * call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the XML root's layout_ attributes are ignored and the caller
     * supplies LayoutParams when adding the root.
     */
    @NonNull
    public static LmCameraRtspSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build LayoutParams that suit it; attachToParent then
     * decides whether the root is also added.
     */
    @NonNull
    public static LmCameraRtspSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the layout root. Passing true to the inflater would
        // return the parent instead, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.lm_camera_rtsp_setting, parent, false);
        // parent must be non-null here, or addView throws NullPointerException. The root goes in
        // as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only reads the tree, so views keep any state they already had. Two calls on one root give
     * two objects over the same view instances.
     */
    @NonNull
    public static LmCameraRtspSettingBinding bind(@NonNull View rootView) {
        // findChildViewById skips rootView itself and returns the first match among its
        // descendants. A root that is not a ViewGroup yields null, so bind stops on this first id.
        ConstraintLayout constraintLayoutAddress = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_address);
        if (constraintLayoutAddress == null) {
            // The resource name keeps the id's own spelling, so the message ends in
            // :id/constraintLayout_address. Because lookups stop at the first gap, later absent
            // ids are only reported once this one exists.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_address)));
        }
        ConstraintLayout constraintLayoutDefault = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_default);
        if (constraintLayoutDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_default)));
        }
        ConstraintLayout constraintLayoutPassword = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_password);
        if (constraintLayoutPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_password)));
        }
        ConstraintLayout constraintLayoutResolution = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_resolution);
        if (constraintLayoutResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_resolution)));
        }
        ConstraintLayout constraintLayoutUserName = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_user_name);
        if (constraintLayoutUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_user_name)));
        }
        // The Group is found like any other view, since it sits in the tree as a View child.
        Group contentGroup = ViewBindings.findChildViewById(rootView, R.id.content_group);
        if (contentGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_group)));
        }
        Group groupSubDividerAddress = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_address);
        if (groupSubDividerAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_address)));
        }
        Group groupSubDividerDefault = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_default);
        if (groupSubDividerDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_default)));
        }
        Group groupSubDividerPassword = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_password);
        if (groupSubDividerPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_password)));
        }
        Group groupSubDividerResolution = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_resolution);
        if (groupSubDividerResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_resolution)));
        }
        Group groupSubDividerUserName = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_user_name);
        if (groupSubDividerUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_user_name)));
        }
        ImageView ivDivideLineAddress = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_address);
        if (ivDivideLineAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_address)));
        }
        ImageView ivDivideLineDefault = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_default);
        if (ivDivideLineDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_default)));
        }
        ImageView ivDivideLinePassword = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_password);
        if (ivDivideLinePassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_password)));
        }
        ImageView ivDivideLineResolution = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_resolution);
        if (ivDivideLineResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_resolution)));
        }
        ImageView ivDivideLineUserName = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_user_name);
        if (ivDivideLineUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_user_name)));
        }
        ImageView ivIconAddress = ViewBindings.findChildViewById(rootView, R.id.iv_icon_address);
        if (ivIconAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_address)));
        }
        ImageView ivIconDefault = ViewBindings.findChildViewById(rootView, R.id.iv_icon_default);
        if (ivIconDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_default)));
        }
        ImageView ivIconPassword = ViewBindings.findChildViewById(rootView, R.id.iv_icon_password);
        if (ivIconPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_password)));
        }
        ImageView ivIconResolution = ViewBindings.findChildViewById(rootView, R.id.iv_icon_resolution);
        if (ivIconResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_resolution)));
        }
        ImageView ivIconUserName = ViewBindings.findChildViewById(rootView, R.id.iv_icon_user_name);
        if (ivIconUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_user_name)));
        }
        ImageView ivRightAddress = ViewBindings.findChildViewById(rootView, R.id.iv_right_address);
        if (ivRightAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_address)));
        }
        ImageView ivRightPassword = ViewBindings.findChildViewById(rootView, R.id.iv_right_password);
        if (ivRightPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_password)));
        }
        ImageView ivRightResolution = ViewBindings.findChildViewById(rootView, R.id.iv_right_resolution);
        if (ivRightResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_resolution)));
        }
        ImageView ivRightUserName = ViewBindings.findChildViewById(rootView, R.id.iv_right_user_name);
        if (ivRightUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_user_name)));
        }
        ImageView ivRtspSwitch = ViewBindings.findChildViewById(rootView, R.id.iv_rtsp_switch);
        if (ivRtspSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_rtsp_switch)));
        }
        // layout_content is only searched below rootView; the root itself is never matched, so
        // this id must be on a descendant.
        ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layout_content);
        if (layoutContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_content)));
        }
        LinearLayout llNote = ViewBindings.findChildViewById(rootView, R.id.ll_note);
        if (llNote == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_note)));
        }
        // The target type is View, so whatever class carries pole_left_address passes; only
        // absence stops bind here.
        View poleLeftAddress = ViewBindings.findChildViewById(rootView, R.id.pole_left_address);
        if (poleLeftAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_address)));
        }
        View poleLeftDefault = ViewBindings.findChildViewById(rootView, R.id.pole_left_default);
        if (poleLeftDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_default)));
        }
        View poleLeftPassword = ViewBindings.findChildViewById(rootView, R.id.pole_left_password);
        if (poleLeftPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_password)));
        }
        View poleLeftResolution = ViewBindings.findChildViewById(rootView, R.id.pole_left_resolution);
        if (poleLeftResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_resolution)));
        }
        View poleLeftUserName = ViewBindings.findChildViewById(rootView, R.id.pole_left_user_name);
        if (poleLeftUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_user_name)));
        }
        AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, R.id.public_appbar);
        if (publicAppbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_appbar)));
        }
        ImageView publicNav = ViewBindings.findChildViewById(rootView, R.id.public_nav);
        if (publicNav == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_nav)));
        }
        // The lookup result is cast to the appcompat Toolbar on assignment, so a view of another
        // class under this id throws ClassCastException rather than NullPointerException.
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
        RecyclerView recyclerViewLink = ViewBindings.findChildViewById(rootView, R.id.recycler_view_link);
        if (recyclerViewLink == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_view_link)));
        }
        RecyclerView rtspRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rtsp_recycler_view);
        if (rtspRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rtsp_recycler_view)));
        }
        View rtspSwitchDivideLine = ViewBindings.findChildViewById(rootView, R.id.rtsp_switch_divide_line);
        if (rtspSwitchDivideLine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rtsp_switch_divide_line)));
        }
        View subDividerAddress = ViewBindings.findChildViewById(rootView, R.id.sub_divider_address);
        if (subDividerAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_address)));
        }
        View subDividerDefault = ViewBindings.findChildViewById(rootView, R.id.sub_divider_default);
        if (subDividerDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_default)));
        }
        View subDividerPassword = ViewBindings.findChildViewById(rootView, R.id.sub_divider_password);
        if (subDividerPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_password)));
        }
        View subDividerResolution = ViewBindings.findChildViewById(rootView, R.id.sub_divider_resolution);
        if (subDividerResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_resolution)));
        }
        View subDividerUserName = ViewBindings.findChildViewById(rootView, R.id.sub_divider_user_name);
        if (subDividerUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_user_name)));
        }
        // Ids with digits are checked in numeric order 1 to 5, which is also their field-name
        // order.
        TextView tvNote1 = ViewBindings.findChildViewById(rootView, R.id.tv_note_1);
        if (tvNote1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_note_1)));
        }
        TextView tvNote2 = ViewBindings.findChildViewById(rootView, R.id.tv_note_2);
        if (tvNote2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_note_2)));
        }
        TextView tvNote3 = ViewBindings.findChildViewById(rootView, R.id.tv_note_3);
        if (tvNote3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_note_3)));
        }
        TextView tvNote4 = ViewBindings.findChildViewById(rootView, R.id.tv_note_4);
        if (tvNote4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_note_4)));
        }
        TextView tvNote5 = ViewBindings.findChildViewById(rootView, R.id.tv_note_5);
        if (tvNote5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_note_5)));
        }
        TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, R.id.tv_note_title);
        if (tvNoteTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_note_title)));
        }
        TextView tvRightDescAddress = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_address);
        if (tvRightDescAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_address)));
        }
        TextView tvRightDescDefault = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_default);
        if (tvRightDescDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_default)));
        }
        TextView tvRightDescPassword = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_password);
        if (tvRightDescPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_password)));
        }
        TextView tvRightDescResolution = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_resolution);
        if (tvRightDescResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_resolution)));
        }
        TextView tvRightDescUserName = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_user_name);
        if (tvRightDescUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_user_name)));
        }
        TextView tvRtspIp = ViewBindings.findChildViewById(rootView, R.id.tv_rtsp_ip);
        if (tvRtspIp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_rtsp_ip)));
        }
        TextView tvRtspPassword = ViewBindings.findChildViewById(rootView, R.id.tv_rtsp_password);
        if (tvRtspPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_rtsp_password)));
        }
        TextView tvRtspSwitch = ViewBindings.findChildViewById(rootView, R.id.tv_rtsp_switch);
        if (tvRtspSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_rtsp_switch)));
        }
        TextView tvRtspTopTip = ViewBindings.findChildViewById(rootView, R.id.tv_rtsp_top_tip);
        if (tvRtspTopTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_rtsp_top_tip)));
        }
        TextView tvRtspUserName = ViewBindings.findChildViewById(rootView, R.id.tv_rtsp_user_name);
        if (tvRtspUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_rtsp_user_name)));
        }
        // The subtitle checks run in field-name order, so tv_sub_title_user_name is checked only
        // after all five suffix ids.
        TextView tvSubTitleAddress = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_address);
        if (tvSubTitleAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_address)));
        }
        TextView tvSubTitleDefault = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_default);
        if (tvSubTitleDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_default)));
        }
        TextView tvSubTitlePassword = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_password);
        if (tvSubTitlePassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_password)));
        }
        TextView tvSubTitleResolution = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_resolution);
        if (tvSubTitleResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_resolution)));
        }
        TextView tvSubTitleSuffixAddress = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_address);
        if (tvSubTitleSuffixAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_address)));
        }
        TextView tvSubTitleSuffixDefault = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_default);
        if (tvSubTitleSuffixDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_default)));
        }
        TextView tvSubTitleSuffixPassword = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_password);
        if (tvSubTitleSuffixPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_password)));
        }
        TextView tvSubTitleSuffixResolution = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_resolution);
        if (tvSubTitleSuffixResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_resolution)));
        }
        TextView tvSubTitleSuffixUserName = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_user_name);
        if (tvSubTitleSuffixUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_user_name)));
        }
        TextView tvSubTitleUserName = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_user_name);
        if (tvSubTitleUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_user_name)));
        }
        TextView tvTitleAddress = ViewBindings.findChildViewById(rootView, R.id.tv_title_address);
        if (tvTitleAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_address)));
        }
        TextView tvTitlePassword = ViewBindings.findChildViewById(rootView, R.id.tv_title_password);
        if (tvTitlePassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_password)));
        }
        TextView tvTitleResolution = ViewBindings.findChildViewById(rootView, R.id.tv_title_resolution);
        if (tvTitleResolution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_resolution)));
        }
        // This is the last id check; reaching the next line means every id was found below the
        // root.
        TextView tvTitleUserName = ViewBindings.findChildViewById(rootView, R.id.tv_title_user_name);
        if (tvTitleUserName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_user_name)));
        }
        // The root is cast only now, so a wrong root class is reported after all ids pass. The
        // argument order must match the constructor's parameter list exactly.
        return new LmCameraRtspSettingBinding((ConstraintLayout) rootView, constraintLayoutAddress, constraintLayoutDefault, constraintLayoutPassword, constraintLayoutResolution, constraintLayoutUserName, contentGroup, groupSubDividerAddress, groupSubDividerDefault, groupSubDividerPassword, groupSubDividerResolution, groupSubDividerUserName, ivDivideLineAddress, ivDivideLineDefault, ivDivideLinePassword, ivDivideLineResolution, ivDivideLineUserName, ivIconAddress, ivIconDefault, ivIconPassword, ivIconResolution, ivIconUserName, ivRightAddress, ivRightPassword, ivRightResolution, ivRightUserName, ivRtspSwitch, layoutContent, llNote, poleLeftAddress, poleLeftDefault, poleLeftPassword, poleLeftResolution, poleLeftUserName, publicAppbar, publicNav, publicToolbar, publicToolbarBack, publicToolbarTitle, recyclerViewLink, rtspRecyclerView, rtspSwitchDivideLine, subDividerAddress, subDividerDefault, subDividerPassword, subDividerResolution, subDividerUserName, tvNote1, tvNote2, tvNote3, tvNote4, tvNote5, tvNoteTitle, tvRightDescAddress, tvRightDescDefault, tvRightDescPassword, tvRightDescResolution, tvRightDescUserName, tvRtspIp, tvRtspPassword, tvRtspSwitch, tvRtspTopTip, tvRtspUserName, tvSubTitleAddress, tvSubTitleDefault, tvSubTitlePassword, tvSubTitleResolution, tvSubTitleSuffixAddress, tvSubTitleSuffixDefault, tvSubTitleSuffixPassword, tvSubTitleSuffixResolution, tvSubTitleSuffixUserName, tvSubTitleUserName, tvTitleAddress, tvTitlePassword, tvTitleResolution, tvTitleUserName);
    }
}
