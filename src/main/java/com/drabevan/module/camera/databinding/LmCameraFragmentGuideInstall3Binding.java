/*
 * Maps the lm_camera_fragment_guide_install3 layout's root and nineteen views with ids onto final
 * fields. It holds the same fourteen views as the install2 binding, under the same ids, plus five
 * more: cvAddBogie, ivOnBattery, ivStep4, tvAddBogie and tvTip. The flow is the same: inflate
 * builds the tree and calls bind, which finds each view in field-name order, throws on the first
 * missing id, and then casts the root and constructs the holder.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of lm_camera_fragment_guide_install3.xml (its root and every view with an id). */
public final class LmCameraFragmentGuideInstall3Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout, so callers
     * need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnJump;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnSkip;

    @NonNull
    public final CardView cvAddBogie;

    @NonNull
    public final CardView cvOnBattery;

    @NonNull
    public final CardView cvOnPower;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivOnBattery;

    /**
     * Read from id iv_step4. Like every field here it is non-null once bind has returned.
     */
    @NonNull
    public final ImageView ivStep4;

    @NonNull
    public final AppBarLayout publicAppbar;

    /**
     * This is AppCompat's Toolbar class. If the view with id public_toolbar is of another type,
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar publicToolbar;

    @NonNull
    public final TextView tvAddBogie;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvIndexContext;

    @NonNull
    public final TextView tvIndexTitle;

    @NonNull
    public final TextView tvInstallDevice;

    @NonNull
    public final TextView tvOnBattery;

    @NonNull
    public final TextView tvOnPower;

    @NonNull
    public final TextView tvTip;

    /**
     * The parameters follow the field order and bind's lookup order. Arguments of one type, such
     * as the eight TextViews, are told apart only by position, so callers must keep this order.
     */
    private LmCameraFragmentGuideInstall3Binding(@NonNull LinearLayout rootView, @NonNull Button btnJump, @NonNull Button btnNext, @NonNull Button btnSkip, @NonNull CardView cvAddBogie, @NonNull CardView cvOnBattery, @NonNull CardView cvOnPower, @NonNull ImageView ivBack, @NonNull ImageView ivOnBattery, @NonNull ImageView ivStep4, @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar, @NonNull TextView tvAddBogie, @NonNull TextView tvContent, @NonNull TextView tvIndexContext, @NonNull TextView tvIndexTitle, @NonNull TextView tvInstallDevice, @NonNull TextView tvOnBattery, @NonNull TextView tvOnPower, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnJump = btnJump;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.cvAddBogie = cvAddBogie;
        this.cvOnBattery = cvOnBattery;
        this.cvOnPower = cvOnPower;
        this.ivBack = ivBack;
        this.ivOnBattery = ivOnBattery;
        this.ivStep4 = ivStep4;
        this.publicAppbar = publicAppbar;
        this.publicToolbar = publicToolbar;
        this.tvAddBogie = tvAddBogie;
        this.tvContent = tvContent;
        this.tvIndexContext = tvIndexContext;
        this.tvIndexTitle = tvIndexTitle;
        this.tvInstallDevice = tvInstallDevice;
        this.tvOnBattery = tvOnBattery;
        this.tvOnPower = tvOnPower;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraFragmentGuideInstall3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout_* attributes have nothing to resolve
        // against, and the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentGuideInstall3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching stays false so that inflate
        // returns the inflated root, not the parent.
        View root = inflater.inflate(R.layout.lm_camera_fragment_guide_install3, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only looks up views under rootView and leaves them unchanged. The binding keeps references
     * to all nineteen views for as long as it is held.
     */
    @NonNull
    public static LmCameraFragmentGuideInstall3Binding bind(@NonNull View rootView) {
        // The lookups run in field-name order and stop at the first miss. For example, a layout
        // without tv_tip passes all eighteen earlier lookups and fails only at the last one,
        // naming tv_tip's full resource name.
        Button btnJump = ViewBindings.findChildViewById(rootView, R.id.btnJump);
        if (btnJump == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnJump)));
        }
        Button btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
        if (btnNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnNext)));
        }
        Button btnSkip = ViewBindings.findChildViewById(rootView, R.id.btn_skip);
        if (btnSkip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_skip)));
        }
        // This is the first of the five views that install2 does not have. Like cv_on_battery and
        // cv_on_power, its id uses underscores.
        CardView cvAddBogie = ViewBindings.findChildViewById(rootView, R.id.cv_add_bogie);
        if (cvAddBogie == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cv_add_bogie)));
        }
        CardView cvOnBattery = ViewBindings.findChildViewById(rootView, R.id.cv_on_battery);
        if (cvOnBattery == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cv_on_battery)));
        }
        CardView cvOnPower = ViewBindings.findChildViewById(rootView, R.id.cv_on_power);
        if (cvOnPower == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cv_on_power)));
        }
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivBack)));
        }
        ImageView ivOnBattery = ViewBindings.findChildViewById(rootView, R.id.iv_on_battery);
        if (ivOnBattery == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_on_battery)));
        }
        ImageView ivStep4 = ViewBindings.findChildViewById(rootView, R.id.iv_step4);
        if (ivStep4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_step4)));
        }
        // findChildViewById searches each child's whole subtree, so the toolbar can be nested
        // inside the app bar and still be found.
        AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, R.id.public_appbar);
        if (publicAppbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_appbar)));
        }
        Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, R.id.public_toolbar);
        if (publicToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar)));
        }
        TextView tvAddBogie = ViewBindings.findChildViewById(rootView, R.id.tv_add_bogie);
        if (tvAddBogie == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_add_bogie)));
        }
        TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_content)));
        }
        TextView tvIndexContext = ViewBindings.findChildViewById(rootView, R.id.tvIndexContext);
        if (tvIndexContext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvIndexContext)));
        }
        TextView tvIndexTitle = ViewBindings.findChildViewById(rootView, R.id.tvIndexTitle);
        if (tvIndexTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvIndexTitle)));
        }
        TextView tvInstallDevice = ViewBindings.findChildViewById(rootView, R.id.tvInstallDevice);
        if (tvInstallDevice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvInstallDevice)));
        }
        TextView tvOnBattery = ViewBindings.findChildViewById(rootView, R.id.tv_on_battery);
        if (tvOnBattery == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_on_battery)));
        }
        TextView tvOnPower = ViewBindings.findChildViewById(rootView, R.id.tv_on_power);
        if (tvOnPower == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_on_power)));
        }
        // tvTip is the last lookup. Reaching the constructor means all nineteen views were found.
        TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
        if (tvTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_tip)));
        }
        // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout
        // throws ClassCastException here rather than a missing-view error.
        return new LmCameraFragmentGuideInstall3Binding((LinearLayout) rootView, btnJump, btnNext, btnSkip, cvAddBogie, cvOnBattery, cvOnPower, ivBack, ivOnBattery, ivStep4, publicAppbar, publicToolbar, tvAddBogie, tvContent, tvIndexContext, tvIndexTitle, tvInstallDevice, tvOnBattery, tvOnPower, tvTip);
    }
}
