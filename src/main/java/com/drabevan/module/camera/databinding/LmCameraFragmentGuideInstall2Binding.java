/*
 * Maps the lm_camera_fragment_guide_install2 layout's root and fourteen views with ids onto final
 * fields: three buttons, two cards, an image, an app bar with its toolbar, and six text views.
 * Both inflate overloads build the tree and call bind. bind fetches the views in field-name order,
 * throws on the first missing id, and only then builds the holder. Some field names match the
 * install1 binding but read differently spelled ids: btnNext reads R.id.btnNext here and
 * R.id.btn_next there, and ivBack reads R.id.ivBack here and R.id.iv_back there.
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

/** View binding of lm_camera_fragment_guide_install2.xml (its root and every view with an id). */
public final class LmCameraFragmentGuideInstall2Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * LinearLayout, so callers need no cast.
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
    public final CardView cvOnBattery;

    @NonNull
    public final CardView cvOnPower;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppBarLayout publicAppbar;

    /**
     * This is the AppCompat Toolbar class, not android.widget.Toolbar. The view with id
     * public_toolbar must be of that type, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar publicToolbar;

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

    /**
     * Private, so the only way to get an instance is bind, directly or through inflate, and bind
     * has already checked every argument for null.
     */
    private LmCameraFragmentGuideInstall2Binding(@NonNull LinearLayout rootView, @NonNull Button btnJump, @NonNull Button btnNext, @NonNull Button btnSkip, @NonNull CardView cvOnBattery, @NonNull CardView cvOnPower, @NonNull ImageView ivBack, @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar, @NonNull TextView tvContent, @NonNull TextView tvIndexContext, @NonNull TextView tvIndexTitle, @NonNull TextView tvInstallDevice, @NonNull TextView tvOnBattery, @NonNull TextView tvOnPower) {
        this.rootView = rootView;
        this.btnJump = btnJump;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.cvOnBattery = cvOnBattery;
        this.cvOnPower = cvOnPower;
        this.ivBack = ivBack;
        this.publicAppbar = publicAppbar;
        this.publicToolbar = publicToolbar;
        this.tvContent = tvContent;
        this.tvIndexContext = tvIndexContext;
        this.tvIndexTitle = tvIndexTitle;
        this.tvInstallDevice = tvInstallDevice;
        this.tvOnBattery = tvOnBattery;
        this.tvOnPower = tvOnPower;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraFragmentGuideInstall2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root's layout_*
        // attributes have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentGuideInstall2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params for the root here. Attaching stays
        // false so that inflate returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.lm_camera_fragment_guide_install2, parent, false);
        // Attaching happens after inflating. The parent must then be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only looks views up under rootView and does not change them, so it also works on a root that
     * was inflated elsewhere.
     */
    @NonNull
    public static LmCameraFragmentGuideInstall2Binding bind(@NonNull View rootView) {
        // The lookups run in field-name order, and each throw appends the id's full resource name.
        // For example, a layout without cv_on_power passes the four earlier lookups and then fails
        // naming cv_on_power.
        Button btnJump = ViewBindings.findChildViewById(rootView, R.id.btnJump);
        if (btnJump == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnJump)));
        }
        Button btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
        if (btnNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnNext)));
        }
        // The ids mix spellings: btn_skip uses underscores while btnJump and btnNext use camel
        // case. Each R.id reference must match the layout's id exactly as written.
        Button btnSkip = ViewBindings.findChildViewById(rootView, R.id.btn_skip);
        if (btnSkip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_skip)));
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
        // findChildViewById searches each child's whole subtree, so the toolbar can sit inside the
        // app bar and still be found from the root.
        AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, R.id.public_appbar);
        if (publicAppbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_appbar)));
        }
        Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, R.id.public_toolbar);
        if (publicToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar)));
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
        // The cast runs only after all fourteen lookups succeed, so a root that is not a
        // LinearLayout throws ClassCastException here instead of a missing-view error.
        return new LmCameraFragmentGuideInstall2Binding((LinearLayout) rootView, btnJump, btnNext, btnSkip, cvOnBattery, cvOnPower, ivBack, publicAppbar, publicToolbar, tvContent, tvIndexContext, tvIndexTitle, tvInstallDevice, tvOnBattery, tvOnPower);
    }
}
