/*
 * Inflates lm_camera_fragment_setting_detecting_event and keeps typed references to its
 * LinearLayout root and twenty-eight views looked up under it. bind is the single point where
 * instances are made: it resolves every id in field order, stops at the first one absent with a
 * NullPointerException carrying that id's resource name, and only then casts the root and passes
 * all twenty-nine views to the private constructor. The layout must therefore contain all
 * twenty-eight ids, including both title_bar and titlebar and both the sw_ and switch_ pairs. The
 * views come from AndroidX, the platform and the project's own SlideRecyclerView and TitleBar
 * classes.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

/** View binding of lm_camera_fragment_setting_detecting_event.xml (its root and every view with an id). */
public final class LmCameraFragmentSettingDetectingEventBinding implements ViewBinding {
    /**
     * Reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clLocaIdentify;

    @NonNull
    public final ConstraintLayout clUnLockAI;

    @NonNull
    public final ImageView ivAiLimit;

    @NonNull
    public final ImageView ivNotice;

    /**
     * A SlideRecyclerView under R.id.recyclerView; rvItems below is a separate AndroidX
     * RecyclerView under R.id.rv_items, and both must exist in the layout.
     */
    @NonNull
    public final SlideRecyclerView recyclerView;

    /**
     * Typed as plain View, so any view class under R.id.rlt_buy_cloud_server satisfies bind; code
     * needing a narrower type has to cast.
     */
    @NonNull
    public final View rltBuyCloudServer;

    @NonNull
    public final RecyclerView rvItems;

    /**
     * swHumanSence and swMobileSence are SwitchCompat views under the sw_ ids, while
     * switchHumanSence and switchMobileSence are android.widget.Switch views under the switch_
     * ids; these are four distinct views, and each must be of its field's class in the layout or
     * bind throws ClassCastException.
     */
    @NonNull
    public final SwitchCompat swHumanSence;

    @NonNull
    public final SwitchCompat swMobileSence;

    @NonNull
    public final Switch switchHumanSence;

    @NonNull
    public final Switch switchMobileSence;

    /**
     * Typed as ImageView, so it offers no checked state; the view under R.id.switch_mobile_sence2
     * must be an ImageView.
     */
    @NonNull
    public final ImageView switchMobileSence2;

    /**
     * titleBar and titlebar differ only in letter case and map to the different ids title_bar and
     * titlebar; both are TitleBar views and both are required.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TitleBar titlebar;

    @NonNull
    public final TextView tvAiIdentify;

    @NonNull
    public final TextView tvAiIdentifyNotice;

    @NonNull
    public final TextView tvCloseAllNotice;

    @NonNull
    public final TextView tvCloseNotice;

    @NonNull
    public final TextView tvHumanSence;

    @NonNull
    public final TextView tvIdentifyingAuxiliaryReferences;

    @NonNull
    public final TextView tvLocaIdentify;

    @NonNull
    public final TextView tvLocaIdentifyNotice;

    @NonNull
    public final TextView tvMobileSence;

    @NonNull
    public final TextView tvOpenDetection;

    /**
     * Plain View under R.id.view2; the id has no underscore, so the field name equals it.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final TextView tvNotice;

    /**
     * Plain View under R.id.sw, separate from the SwitchCompat fields whose ids start with sw_.
     */
    @NonNull
    public final View sw;

    @NonNull
    public final TextView tvDectectG;

    /**
     * Private and only called from the end of bind; parameter order matches the field order and
     * that call, and all must change together when a view is added or removed.
     */
    private LmCameraFragmentSettingDetectingEventBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLocaIdentify, @NonNull ConstraintLayout clUnLockAI, @NonNull ImageView ivAiLimit, @NonNull ImageView ivNotice, @NonNull SlideRecyclerView recyclerView, @NonNull View rltBuyCloudServer, @NonNull RecyclerView rvItems, @NonNull SwitchCompat swHumanSence, @NonNull SwitchCompat swMobileSence, @NonNull Switch switchHumanSence, @NonNull Switch switchMobileSence, @NonNull ImageView switchMobileSence2, @NonNull TitleBar titleBar, @NonNull TitleBar titlebar, @NonNull TextView tvAiIdentify, @NonNull TextView tvAiIdentifyNotice, @NonNull TextView tvCloseAllNotice, @NonNull TextView tvCloseNotice, @NonNull TextView tvHumanSence, @NonNull TextView tvIdentifyingAuxiliaryReferences, @NonNull TextView tvLocaIdentify, @NonNull TextView tvLocaIdentifyNotice, @NonNull TextView tvMobileSence, @NonNull TextView tvOpenDetection, @NonNull View view2, @NonNull TextView tvNotice, @NonNull View sw, @NonNull TextView tvDectectG) {
        this.rootView = rootView;
        this.clLocaIdentify = clLocaIdentify;
        this.clUnLockAI = clUnLockAI;
        this.ivAiLimit = ivAiLimit;
        this.ivNotice = ivNotice;
        this.recyclerView = recyclerView;
        this.rltBuyCloudServer = rltBuyCloudServer;
        this.rvItems = rvItems;
        this.swHumanSence = swHumanSence;
        this.swMobileSence = swMobileSence;
        this.switchHumanSence = switchHumanSence;
        this.switchMobileSence = switchMobileSence;
        this.switchMobileSence2 = switchMobileSence2;
        this.titleBar = titleBar;
        this.titlebar = titlebar;
        this.tvAiIdentify = tvAiIdentify;
        this.tvAiIdentifyNotice = tvAiIdentifyNotice;
        this.tvCloseAllNotice = tvCloseAllNotice;
        this.tvCloseNotice = tvCloseNotice;
        this.tvHumanSence = tvHumanSence;
        this.tvIdentifyingAuxiliaryReferences = tvIdentifyingAuxiliaryReferences;
        this.tvLocaIdentify = tvLocaIdentify;
        this.tvLocaIdentifyNotice = tvLocaIdentifyNotice;
        this.tvMobileSence = tvMobileSence;
        this.tvOpenDetection = tvOpenDetection;
        this.view2 = view2;
        this.tvNotice = tvNotice;
        this.sw = sw;
        this.tvDectectG = tvDectectG;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind.
        return rootView;
    }

    @NonNull
    public static LmCameraFragmentSettingDetectingEventBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentSettingDetectingEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build the root's LayoutParams from it;
        // attachToRoot is always false here.
        View root = inflater.inflate(R.layout.lm_camera_fragment_setting_detecting_event, parent, false);
        // A true flag requires a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing id throws with the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static LmCameraFragmentSettingDetectingEventBinding bind(@NonNull View rootView) {
        // findChildViewById searches the descendants of rootView, not rootView itself, takes the
        // first match in child order when an id repeats, and returns null when nothing matches or
        // rootView is not a ViewGroup.
        ConstraintLayout clLocaIdentify = ViewBindings.findChildViewById(rootView, R.id.clLocaIdentify);
        if (clLocaIdentify == null) {
            // The message ends with the package-qualified id name, of the form
            // package:id/clLocaIdentify, pointing at the view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clLocaIdentify)));
        }
        ConstraintLayout clUnLockAI = ViewBindings.findChildViewById(rootView, R.id.clUnLockAI);
        if (clUnLockAI == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clUnLockAI)));
        }
        ImageView ivAiLimit = ViewBindings.findChildViewById(rootView, R.id.ivAiLimit);
        if (ivAiLimit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivAiLimit)));
        }
        ImageView ivNotice = ViewBindings.findChildViewById(rootView, R.id.iv_notice);
        if (ivNotice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_notice)));
        }
        // The generic result is cast on assignment, so a view of another class under
        // R.id.recyclerView throws ClassCastException here, not a NullPointerException.
        SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
        }
        // Looked up as View, so only the presence of the id is checked.
        View rltBuyCloudServer = ViewBindings.findChildViewById(rootView, R.id.rlt_buy_cloud_server);
        if (rltBuyCloudServer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rlt_buy_cloud_server)));
        }
        RecyclerView rvItems = ViewBindings.findChildViewById(rootView, R.id.rv_items);
        if (rvItems == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_items)));
        }
        SwitchCompat swHumanSence = ViewBindings.findChildViewById(rootView, R.id.sw_human_sence);
        if (swHumanSence == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sw_human_sence)));
        }
        SwitchCompat swMobileSence = ViewBindings.findChildViewById(rootView, R.id.sw_mobile_sence);
        if (swMobileSence == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sw_mobile_sence)));
        }
        Switch switchHumanSence = ViewBindings.findChildViewById(rootView, R.id.switch_human_sence);
        if (switchHumanSence == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_human_sence)));
        }
        Switch switchMobileSence = ViewBindings.findChildViewById(rootView, R.id.switch_mobile_sence);
        if (switchMobileSence == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_mobile_sence)));
        }
        ImageView switchMobileSence2 = ViewBindings.findChildViewById(rootView, R.id.switch_mobile_sence2);
        if (switchMobileSence2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_mobile_sence2)));
        }
        // Looks up title_bar; the next lookup uses the different id titlebar, and each may fail on
        // its own.
        TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_bar)));
        }
        TitleBar titlebar = ViewBindings.findChildViewById(rootView, R.id.titlebar);
        if (titlebar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.titlebar)));
        }
        TextView tvAiIdentify = ViewBindings.findChildViewById(rootView, R.id.tv_ai_identify);
        if (tvAiIdentify == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ai_identify)));
        }
        TextView tvAiIdentifyNotice = ViewBindings.findChildViewById(rootView, R.id.tv_ai_identify_notice);
        if (tvAiIdentifyNotice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ai_identify_notice)));
        }
        TextView tvCloseAllNotice = ViewBindings.findChildViewById(rootView, R.id.tvCloseAllNotice);
        if (tvCloseAllNotice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvCloseAllNotice)));
        }
        TextView tvCloseNotice = ViewBindings.findChildViewById(rootView, R.id.tv_close_notice);
        if (tvCloseNotice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_close_notice)));
        }
        TextView tvHumanSence = ViewBindings.findChildViewById(rootView, R.id.tv_human_sence);
        if (tvHumanSence == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_human_sence)));
        }
        // Example of the id-to-field mapping: tv_identifying_auxiliary_references loses its
        // underscores and capitalises each following letter to become
        // tvIdentifyingAuxiliaryReferences.
        TextView tvIdentifyingAuxiliaryReferences = ViewBindings.findChildViewById(rootView, R.id.tv_identifying_auxiliary_references);
        if (tvIdentifyingAuxiliaryReferences == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_identifying_auxiliary_references)));
        }
        TextView tvLocaIdentify = ViewBindings.findChildViewById(rootView, R.id.tvLocaIdentify);
        if (tvLocaIdentify == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvLocaIdentify)));
        }
        TextView tvLocaIdentifyNotice = ViewBindings.findChildViewById(rootView, R.id.tvLocaIdentifyNotice);
        if (tvLocaIdentifyNotice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvLocaIdentifyNotice)));
        }
        TextView tvMobileSence = ViewBindings.findChildViewById(rootView, R.id.tv_mobile_sence);
        if (tvMobileSence == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_mobile_sence)));
        }
        TextView tvOpenDetection = ViewBindings.findChildViewById(rootView, R.id.tv_open_detection);
        if (tvOpenDetection == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_open_detection)));
        }
        View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view2)));
        }
        TextView tvNotice = ViewBindings.findChildViewById(rootView, R.id.tv_notice);
        if (tvNotice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_notice)));
        }
        // Only presence is checked for R.id.sw, since the field is a plain View.
        View sw = ViewBindings.findChildViewById(rootView, R.id.sw);
        if (sw == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sw)));
        }
        TextView tvDectectG = ViewBindings.findChildViewById(rootView, R.id.tv_dectect_g);
        if (tvDectectG == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_dectect_g)));
        }
        // The cast runs only after all twenty-eight lookups succeed; a root that is not a
        // LinearLayout throws ClassCastException, and the argument order must match the
        // constructor's parameters.
        return new LmCameraFragmentSettingDetectingEventBinding((LinearLayout) rootView, clLocaIdentify, clUnLockAI, ivAiLimit, ivNotice, recyclerView, rltBuyCloudServer, rvItems, swHumanSence, swMobileSence, switchHumanSence, switchMobileSence, switchMobileSence2, titleBar, titlebar, tvAiIdentify, tvAiIdentifyNotice, tvCloseAllNotice, tvCloseNotice, tvHumanSence, tvIdentifyingAuxiliaryReferences, tvLocaIdentify, tvLocaIdentifyNotice, tvMobileSence, tvOpenDetection, view2, tvNotice, sw, tvDectectG);
    }
}
