/*
 * Keeps direct references to the views of the lm_camera_ir_warm_light_setting layout, so callers
 * can reach each one without repeating id lookups. Callers enter through one of the two inflate
 * methods, or through bind when they already hold an inflated tree. Both inflate paths end in
 * bind. bind looks up every id in a fixed order under the given root and throws a
 * NullPointerException naming the first id it cannot find. Only when every id is found does it
 * hand the views to the private constructor, which stores them in final fields that getRoot and
 * the public fields then expose unchanged.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of lm_camera_ir_warm_light_setting.xml (its root and every view with an id). */
public final class LmCameraIrWarmLightSettingBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and reachable only through getRoot, which the
     * ViewBinding interface requires. bind fills it by casting the view it received to
     * ConstraintLayout, so a layout whose root is any other type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The fields below fall into five parallel sets whose names end in 1, 2, 3, Ir and Warm:
     * constraintLayout, groupSubDivider, ivDivideLine, ivIcon, ivRight, poleLeft, subDivider,
     * tvRightDesc, tvSubTitle, tvSubTitleSuffix and tvTitle. Adding a view needs a matching field,
     * constructor parameter, assignment and lookup in bind.
     */
    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    /**
     * Bound from R.id.constraintLayout_ir. The field name drops the underscore and capitalises the
     * next letter, the same mapping that turns constraintLayout_1 into constraintLayout1.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutIr;

    @NonNull
    public final ConstraintLayout constraintLayoutWarm;

    /**
     * Typed as plain View, so callers get only View methods. In exchange, bind accepts any view
     * class under divider_1, because assigning to View cannot fail.
     */
    @NonNull
    public final View divider1;

    /**
     * ConstraintLayout Group. Its visibility and elevation are applied to each view it references,
     * so one call on this field toggles a whole set of views. Which ids it covers is set in the
     * layout, not in this class.
     */
    @NonNull
    public final Group groupIrMode;

    /**
     * One Group per set suffix, from 1 through Warm. Like groupIrMode, it acts through the ids it
     * references rather than through children of its own.
     */
    @NonNull
    public final Group groupSubDivider1;

    @NonNull
    public final Group groupSubDivider2;

    @NonNull
    public final Group groupSubDivider3;

    @NonNull
    public final Group groupSubDividerIr;

    @NonNull
    public final Group groupSubDividerWarm;

    /**
     * ImageView fields keep their concrete type, so image and tint setters need no cast. bind
     * throws ClassCastException if the layout puts a non-ImageView under the matching id.
     */
    @NonNull
    public final ImageView ivDivideLine1;

    @NonNull
    public final ImageView ivDivideLine2;

    @NonNull
    public final ImageView ivDivideLine3;

    @NonNull
    public final ImageView ivDivideLineIr;

    @NonNull
    public final ImageView ivDivideLineWarm;

    /**
     * Icon image for set 1. The matching images for the other sets are ivIcon2, ivIcon3, ivIconIr
     * and ivIconWarm.
     */
    @NonNull
    public final ImageView ivIcon1;

    @NonNull
    public final ImageView ivIcon2;

    @NonNull
    public final ImageView ivIcon3;

    @NonNull
    public final ImageView ivIconIr;

    @NonNull
    public final ImageView ivIconWarm;

    @NonNull
    public final ImageView ivRight1;

    @NonNull
    public final ImageView ivRight2;

    @NonNull
    public final ImageView ivRight3;

    /**
     * Unlike ivRight1 through ivRightWarm, this image has no numbered or Ir/Warm counterpart and
     * stands outside the five sets.
     */
    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final ImageView ivRightIr;

    @NonNull
    public final ImageView ivRightWarm;

    /**
     * This LinearLayout, tvIrWarmLightTime and tvTitleIrWarmLightTime share the IrWarmLightTime
     * name and sit outside the five suffixed sets.
     */
    @NonNull
    public final LinearLayout llIrWarmLightTime;

    /**
     * Plain View, like divider1 and the subDivider fields, so only View methods are available
     * without a cast.
     */
    @NonNull
    public final View poleLeft1;

    @NonNull
    public final View poleLeft2;

    @NonNull
    public final View poleLeft3;

    @NonNull
    public final View poleLeftIr;

    @NonNull
    public final View poleLeftWarm;

    /**
     * The six fields with the public prefix cover the app bar, nav image, toolbar, back frame,
     * right text and title text. They are bound the same way as every other view.
     */
    @NonNull
    public final AppBarLayout publicAppbar;

    @NonNull
    public final ImageView publicNav;

    /**
     * This is androidx.appcompat.widget.Toolbar, as imported above, not android.widget.Toolbar. It
     * is therefore the type AppCompatActivity.setSupportActionBar takes.
     */
    @NonNull
    public final Toolbar publicToolbar;

    @NonNull
    public final FrameLayout publicToolbarBack;

    @NonNull
    public final TextView publicToolbarRight;

    @NonNull
    public final TextView publicToolbarTitle;

    /**
     * Plain View for set 1. Its visibility can also be driven through groupSubDivider1 if the
     * layout lists it there.
     */
    @NonNull
    public final View subDivider1;

    @NonNull
    public final View subDivider2;

    @NonNull
    public final View subDivider3;

    @NonNull
    public final View subDividerIr;

    @NonNull
    public final View subDividerWarm;

    /**
     * TextView for the IrWarmLightTime row. tvTitleIrWarmLightTime is a separate TextView, and the
     * two are not interchangeable.
     */
    @NonNull
    public final TextView tvIrWarmLightTime;

    /**
     * Right-side description text for set 1. Each of the five sets has one, from tvRightDesc1
     * through tvRightDescWarm.
     */
    @NonNull
    public final TextView tvRightDesc1;

    @NonNull
    public final TextView tvRightDesc2;

    @NonNull
    public final TextView tvRightDesc3;

    @NonNull
    public final TextView tvRightDescIr;

    @NonNull
    public final TextView tvRightDescWarm;

    /**
     * Sub-title for set 1. The Warm set's sub-title is tvSubTitleWarm, which comes after the
     * suffix fields because the fields are in alphabetical order.
     */
    @NonNull
    public final TextView tvSubTitle1;

    @NonNull
    public final TextView tvSubTitle2;

    @NonNull
    public final TextView tvSubTitle3;

    @NonNull
    public final TextView tvSubTitleIr;

    /**
     * Suffix text next to the sub-title of set 1. Like every field here it is non-null once bind
     * returns, so callers need no null check.
     */
    @NonNull
    public final TextView tvSubTitleSuffix1;

    @NonNull
    public final TextView tvSubTitleSuffix2;

    @NonNull
    public final TextView tvSubTitleSuffix3;

    @NonNull
    public final TextView tvSubTitleSuffixIr;

    @NonNull
    public final TextView tvSubTitleSuffixWarm;

    @NonNull
    public final TextView tvSubTitleWarm;

    /**
     * Main title of set 1. tvTitleIrWarmLightTime, although it shares the tvTitle prefix, belongs
     * to the time row rather than to the Ir set.
     */
    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    @NonNull
    public final TextView tvTitleIr;

    @NonNull
    public final TextView tvTitleIrWarmLightTime;

    @NonNull
    public final TextView tvTitleWarm;

    /**
     * Private, so instances come only from bind after every view has been found. The constructor
     * only stores references and checks nothing. Its parameters are positional, and many share a
     * type (more than twenty are TextView), so the argument order in bind's final call must match
     * this list exactly. Otherwise fields would silently point at the wrong views with no compile
     * error.
     */
    private LmCameraIrWarmLightSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayoutIr, @NonNull ConstraintLayout constraintLayoutWarm, @NonNull View divider1, @NonNull Group groupIrMode, @NonNull Group groupSubDivider1, @NonNull Group groupSubDivider2, @NonNull Group groupSubDivider3, @NonNull Group groupSubDividerIr, @NonNull Group groupSubDividerWarm, @NonNull ImageView ivDivideLine1, @NonNull ImageView ivDivideLine2, @NonNull ImageView ivDivideLine3, @NonNull ImageView ivDivideLineIr, @NonNull ImageView ivDivideLineWarm, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3, @NonNull ImageView ivIconIr, @NonNull ImageView ivIconWarm, @NonNull ImageView ivRight1, @NonNull ImageView ivRight2, @NonNull ImageView ivRight3, @NonNull ImageView ivRightArrow, @NonNull ImageView ivRightIr, @NonNull ImageView ivRightWarm, @NonNull LinearLayout llIrWarmLightTime, @NonNull View poleLeft1, @NonNull View poleLeft2, @NonNull View poleLeft3, @NonNull View poleLeftIr, @NonNull View poleLeftWarm, @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarRight, @NonNull TextView publicToolbarTitle, @NonNull View subDivider1, @NonNull View subDivider2, @NonNull View subDivider3, @NonNull View subDividerIr, @NonNull View subDividerWarm, @NonNull TextView tvIrWarmLightTime, @NonNull TextView tvRightDesc1, @NonNull TextView tvRightDesc2, @NonNull TextView tvRightDesc3, @NonNull TextView tvRightDescIr, @NonNull TextView tvRightDescWarm, @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2, @NonNull TextView tvSubTitle3, @NonNull TextView tvSubTitleIr, @NonNull TextView tvSubTitleSuffix1, @NonNull TextView tvSubTitleSuffix2, @NonNull TextView tvSubTitleSuffix3, @NonNull TextView tvSubTitleSuffixIr, @NonNull TextView tvSubTitleSuffixWarm, @NonNull TextView tvSubTitleWarm, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitleIr, @NonNull TextView tvTitleIrWarmLightTime, @NonNull TextView tvTitleWarm) {
        // Plain reference stores. The @NonNull marks on the parameters are annotations for tools
        // and are not checked at run time, so the non-null guarantee comes only from bind's
        // checks.
        this.rootView = rootView;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayoutIr = constraintLayoutIr;
        this.constraintLayoutWarm = constraintLayoutWarm;
        this.divider1 = divider1;
        this.groupIrMode = groupIrMode;
        this.groupSubDivider1 = groupSubDivider1;
        this.groupSubDivider2 = groupSubDivider2;
        this.groupSubDivider3 = groupSubDivider3;
        this.groupSubDividerIr = groupSubDividerIr;
        this.groupSubDividerWarm = groupSubDividerWarm;
        this.ivDivideLine1 = ivDivideLine1;
        this.ivDivideLine2 = ivDivideLine2;
        this.ivDivideLine3 = ivDivideLine3;
        this.ivDivideLineIr = ivDivideLineIr;
        this.ivDivideLineWarm = ivDivideLineWarm;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIconIr = ivIconIr;
        this.ivIconWarm = ivIconWarm;
        this.ivRight1 = ivRight1;
        this.ivRight2 = ivRight2;
        this.ivRight3 = ivRight3;
        this.ivRightArrow = ivRightArrow;
        this.ivRightIr = ivRightIr;
        this.ivRightWarm = ivRightWarm;
        this.llIrWarmLightTime = llIrWarmLightTime;
        this.poleLeft1 = poleLeft1;
        this.poleLeft2 = poleLeft2;
        this.poleLeft3 = poleLeft3;
        this.poleLeftIr = poleLeftIr;
        this.poleLeftWarm = poleLeftWarm;
        this.publicAppbar = publicAppbar;
        this.publicNav = publicNav;
        this.publicToolbar = publicToolbar;
        this.publicToolbarBack = publicToolbarBack;
        this.publicToolbarRight = publicToolbarRight;
        this.publicToolbarTitle = publicToolbarTitle;
        this.subDivider1 = subDivider1;
        this.subDivider2 = subDivider2;
        this.subDivider3 = subDivider3;
        this.subDividerIr = subDividerIr;
        this.subDividerWarm = subDividerWarm;
        this.tvIrWarmLightTime = tvIrWarmLightTime;
        this.tvRightDesc1 = tvRightDesc1;
        this.tvRightDesc2 = tvRightDesc2;
        this.tvRightDesc3 = tvRightDesc3;
        this.tvRightDescIr = tvRightDescIr;
        this.tvRightDescWarm = tvRightDescWarm;
        this.tvSubTitle1 = tvSubTitle1;
        this.tvSubTitle2 = tvSubTitle2;
        this.tvSubTitle3 = tvSubTitle3;
        this.tvSubTitleIr = tvSubTitleIr;
        this.tvSubTitleSuffix1 = tvSubTitleSuffix1;
        this.tvSubTitleSuffix2 = tvSubTitleSuffix2;
        this.tvSubTitleSuffix3 = tvSubTitleSuffix3;
        this.tvSubTitleSuffixIr = tvSubTitleSuffixIr;
        this.tvSubTitleSuffixWarm = tvSubTitleSuffixWarm;
        this.tvSubTitleWarm = tvSubTitleWarm;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitleIr = tvTitleIr;
        this.tvTitleIrWarmLightTime = tvTitleIrWarmLightTime;
        this.tvTitleWarm = tvTitleWarm;
    }

    /**
     * Returns the exact view passed to bind, already cast to ConstraintLayout. Every call on one
     * binding returns the same object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes have no
     * parent to build LayoutParams from. Use the three-argument form when the target container is
     * known.
     */
    @NonNull
    public static LmCameraIrWarmLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it, attaching the root to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static LmCameraIrWarmLightSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, so the inflater returns the inflated root itself. With
        // true it would return parent instead, and bind would search for the ids under the wrong
        // view and cast the wrong root. parent is still passed so the root gets LayoutParams
        // generated by that container.
        View root = inflater.inflate(R.layout.lm_camera_ir_warm_light_setting, parent, false);
        // Attachment is done by hand after inflation. If attachToParent is true and parent is
        // null, this throws NullPointerException, since addView is called on parent. Example:
        // inflate(i, container, true) adds the root as container's last child and returns a
        // binding whose getRoot is the new root, not container.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required id is missing, the root is already attached to
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which walks the root's children and
     * searches each child's subtree, matching neither the root itself nor anything outside it. It
     * returns null when no view matches. Lookups follow the alphabetical order of the field names
     * and stop at the first miss, so the exception names only the first missing id even when
     * several are absent.
     */
    @NonNull
    public static LmCameraIrWarmLightSettingBinding bind(@NonNull View rootView) {
        // The generic return type lets the result be assigned without a written cast. If the view
        // under constraintLayout_1 is not a ConstraintLayout, the assignment throws
        // ClassCastException before the null check runs.
        ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_1);
        if (constraintLayout1 == null) {
            // Message example: with constraintLayout_1 absent, the text is "Missing required view
            // with ID: " followed by the full resource name in package:id/constraintLayout_1 form,
            // taken from the root's Resources.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_1)));
        }
        ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_2);
        if (constraintLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_2)));
        }
        ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_3);
        if (constraintLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_3)));
        }
        ConstraintLayout constraintLayoutIr = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_ir);
        if (constraintLayoutIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_ir)));
        }
        ConstraintLayout constraintLayoutWarm = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_warm);
        if (constraintLayoutWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout_warm)));
        }
        // Read into a plain View, so any view class under divider_1 passes. Only the id's absence
        // makes this step throw.
        View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider_1);
        if (divider1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.divider_1)));
        }
        // Group is looked up like any other child, so it must be inside the root's subtree. A
        // Group defined elsewhere is not found and counts as missing.
        Group groupIrMode = ViewBindings.findChildViewById(rootView, R.id.group_ir_mode);
        if (groupIrMode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_ir_mode)));
        }
        Group groupSubDivider1 = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_1);
        if (groupSubDivider1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_1)));
        }
        Group groupSubDivider2 = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_2);
        if (groupSubDivider2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_2)));
        }
        Group groupSubDivider3 = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_3);
        if (groupSubDivider3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_3)));
        }
        Group groupSubDividerIr = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_ir);
        if (groupSubDividerIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_ir)));
        }
        Group groupSubDividerWarm = ViewBindings.findChildViewById(rootView, R.id.group_sub_divider_warm);
        if (groupSubDividerWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_sub_divider_warm)));
        }
        // Each ImageView lookup fails in one of two ways: a view of another class under the id
        // gives ClassCastException, and no view gives the NullPointerException below.
        ImageView ivDivideLine1 = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_1);
        if (ivDivideLine1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_1)));
        }
        ImageView ivDivideLine2 = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_2);
        if (ivDivideLine2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_2)));
        }
        ImageView ivDivideLine3 = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_3);
        if (ivDivideLine3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_3)));
        }
        ImageView ivDivideLineIr = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_ir);
        if (ivDivideLineIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_ir)));
        }
        ImageView ivDivideLineWarm = ViewBindings.findChildViewById(rootView, R.id.iv_divide_line_warm);
        if (ivDivideLineWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_divide_line_warm)));
        }
        ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, R.id.iv_icon_1);
        if (ivIcon1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_1)));
        }
        ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, R.id.iv_icon_2);
        if (ivIcon2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_2)));
        }
        ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, R.id.iv_icon_3);
        if (ivIcon3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_3)));
        }
        ImageView ivIconIr = ViewBindings.findChildViewById(rootView, R.id.iv_icon_ir);
        if (ivIconIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_ir)));
        }
        ImageView ivIconWarm = ViewBindings.findChildViewById(rootView, R.id.iv_icon_warm);
        if (ivIconWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon_warm)));
        }
        ImageView ivRight1 = ViewBindings.findChildViewById(rootView, R.id.iv_right_1);
        if (ivRight1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_1)));
        }
        ImageView ivRight2 = ViewBindings.findChildViewById(rootView, R.id.iv_right_2);
        if (ivRight2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_2)));
        }
        ImageView ivRight3 = ViewBindings.findChildViewById(rootView, R.id.iv_right_3);
        if (ivRight3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_3)));
        }
        // ivRightArrow is checked between ivRight3 and ivRightIr, because in alphabetical order
        // digits come before uppercase letters, which come before lowercase letters.
        ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, R.id.iv_right_arrow);
        if (ivRightArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_arrow)));
        }
        ImageView ivRightIr = ViewBindings.findChildViewById(rootView, R.id.iv_right_ir);
        if (ivRightIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_ir)));
        }
        ImageView ivRightWarm = ViewBindings.findChildViewById(rootView, R.id.iv_right_warm);
        if (ivRightWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_right_warm)));
        }
        // Must be a LinearLayout or a subclass. Any other container class under
        // ll_ir_warm_light_time fails at this assignment.
        LinearLayout llIrWarmLightTime = ViewBindings.findChildViewById(rootView, R.id.ll_ir_warm_light_time);
        if (llIrWarmLightTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_ir_warm_light_time)));
        }
        View poleLeft1 = ViewBindings.findChildViewById(rootView, R.id.pole_left_1);
        if (poleLeft1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_1)));
        }
        View poleLeft2 = ViewBindings.findChildViewById(rootView, R.id.pole_left_2);
        if (poleLeft2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_2)));
        }
        View poleLeft3 = ViewBindings.findChildViewById(rootView, R.id.pole_left_3);
        if (poleLeft3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_3)));
        }
        View poleLeftIr = ViewBindings.findChildViewById(rootView, R.id.pole_left_ir);
        if (poleLeftIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_ir)));
        }
        View poleLeftWarm = ViewBindings.findChildViewById(rootView, R.id.pole_left_warm);
        if (poleLeftWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pole_left_warm)));
        }
        // Because each child's whole subtree is searched, views nested inside publicAppbar, or
        // inside any other bound view, are still found from the root.
        AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, R.id.public_appbar);
        if (publicAppbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_appbar)));
        }
        ImageView publicNav = ViewBindings.findChildViewById(rootView, R.id.public_nav);
        if (publicNav == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_nav)));
        }
        // The assignment casts to androidx.appcompat.widget.Toolbar. A framework
        // android.widget.Toolbar under this id therefore fails with ClassCastException.
        Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, R.id.public_toolbar);
        if (publicToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar)));
        }
        // Typed as FrameLayout, not a generic View. Its class in the layout must be FrameLayout or
        // a subclass.
        FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, R.id.public_toolbar_back);
        if (publicToolbarBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar_back)));
        }
        TextView publicToolbarRight = ViewBindings.findChildViewById(rootView, R.id.public_toolbar_right);
        if (publicToolbarRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar_right)));
        }
        TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.public_toolbar_title);
        if (publicToolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar_title)));
        }
        // Plain View, so like divider1 and the pole views it can only be missing, never the wrong
        // type.
        View subDivider1 = ViewBindings.findChildViewById(rootView, R.id.sub_divider_1);
        if (subDivider1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_1)));
        }
        View subDivider2 = ViewBindings.findChildViewById(rootView, R.id.sub_divider_2);
        if (subDivider2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_2)));
        }
        View subDivider3 = ViewBindings.findChildViewById(rootView, R.id.sub_divider_3);
        if (subDivider3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_3)));
        }
        View subDividerIr = ViewBindings.findChildViewById(rootView, R.id.sub_divider_ir);
        if (subDividerIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_ir)));
        }
        View subDividerWarm = ViewBindings.findChildViewById(rootView, R.id.sub_divider_warm);
        if (subDividerWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sub_divider_warm)));
        }
        // TextView lookups accept any TextView subclass, such as an AppCompat or Material text
        // view, since those extend TextView.
        TextView tvIrWarmLightTime = ViewBindings.findChildViewById(rootView, R.id.tv_ir_warm_light_time);
        if (tvIrWarmLightTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ir_warm_light_time)));
        }
        TextView tvRightDesc1 = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_1);
        if (tvRightDesc1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_1)));
        }
        TextView tvRightDesc2 = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_2);
        if (tvRightDesc2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_2)));
        }
        TextView tvRightDesc3 = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_3);
        if (tvRightDesc3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_3)));
        }
        TextView tvRightDescIr = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_ir);
        if (tvRightDescIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_ir)));
        }
        TextView tvRightDescWarm = ViewBindings.findChildViewById(rootView, R.id.tv_right_desc_warm);
        if (tvRightDescWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_right_desc_warm)));
        }
        // tvSubTitle1 through tvSubTitleIr are checked before the suffix fields, and
        // tvSubTitleWarm after them, matching the alphabetical field order.
        TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_1);
        if (tvSubTitle1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_1)));
        }
        TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_2);
        if (tvSubTitle2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_2)));
        }
        TextView tvSubTitle3 = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_3);
        if (tvSubTitle3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_3)));
        }
        TextView tvSubTitleIr = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_ir);
        if (tvSubTitleIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_ir)));
        }
        TextView tvSubTitleSuffix1 = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_1);
        if (tvSubTitleSuffix1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_1)));
        }
        TextView tvSubTitleSuffix2 = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_2);
        if (tvSubTitleSuffix2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_2)));
        }
        TextView tvSubTitleSuffix3 = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_3);
        if (tvSubTitleSuffix3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_3)));
        }
        TextView tvSubTitleSuffixIr = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_ir);
        if (tvSubTitleSuffixIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_ir)));
        }
        TextView tvSubTitleSuffixWarm = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_suffix_warm);
        if (tvSubTitleSuffixWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_suffix_warm)));
        }
        TextView tvSubTitleWarm = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title_warm);
        if (tvSubTitleWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_title_warm)));
        }
        // The tvTitle lookups come last. A failure here means every earlier id was found and the
        // whole earlier part of the layout is intact.
        TextView tvTitle1 = ViewBindings.findChildViewById(rootView, R.id.tv_title_1);
        if (tvTitle1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_1)));
        }
        TextView tvTitle2 = ViewBindings.findChildViewById(rootView, R.id.tv_title_2);
        if (tvTitle2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_2)));
        }
        TextView tvTitle3 = ViewBindings.findChildViewById(rootView, R.id.tv_title_3);
        if (tvTitle3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_3)));
        }
        TextView tvTitleIr = ViewBindings.findChildViewById(rootView, R.id.tv_title_ir);
        if (tvTitleIr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_ir)));
        }
        // The time-row title is checked between tvTitleIr and tvTitleWarm only because of
        // alphabetical order. Its position has no other meaning.
        TextView tvTitleIrWarmLightTime = ViewBindings.findChildViewById(rootView, R.id.tv_title_ir_warm_light_time);
        if (tvTitleIrWarmLightTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_ir_warm_light_time)));
        }
        TextView tvTitleWarm = ViewBindings.findChildViewById(rootView, R.id.tv_title_warm);
        if (tvTitleWarm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title_warm)));
        }
        // Reached only when every lookup has succeeded. The root is cast to ConstraintLayout only
        // here, so a root of another class with all ids present throws ClassCastException after
        // all the lookups have run. The arguments follow the constructor's parameter order
        // exactly, starting with the root.
        return new LmCameraIrWarmLightSettingBinding((ConstraintLayout) rootView, constraintLayout1, constraintLayout2, constraintLayout3, constraintLayoutIr, constraintLayoutWarm, divider1, groupIrMode, groupSubDivider1, groupSubDivider2, groupSubDivider3, groupSubDividerIr, groupSubDividerWarm, ivDivideLine1, ivDivideLine2, ivDivideLine3, ivDivideLineIr, ivDivideLineWarm, ivIcon1, ivIcon2, ivIcon3, ivIconIr, ivIconWarm, ivRight1, ivRight2, ivRight3, ivRightArrow, ivRightIr, ivRightWarm, llIrWarmLightTime, poleLeft1, poleLeft2, poleLeft3, poleLeftIr, poleLeftWarm, publicAppbar, publicNav, publicToolbar, publicToolbarBack, publicToolbarRight, publicToolbarTitle, subDivider1, subDivider2, subDivider3, subDividerIr, subDividerWarm, tvIrWarmLightTime, tvRightDesc1, tvRightDesc2, tvRightDesc3, tvRightDescIr, tvRightDescWarm, tvSubTitle1, tvSubTitle2, tvSubTitle3, tvSubTitleIr, tvSubTitleSuffix1, tvSubTitleSuffix2, tvSubTitleSuffix3, tvSubTitleSuffixIr, tvSubTitleSuffixWarm, tvSubTitleWarm, tvTitle1, tvTitle2, tvTitle3, tvTitleIr, tvTitleIrWarmLightTime, tvTitleWarm);
    }
}
