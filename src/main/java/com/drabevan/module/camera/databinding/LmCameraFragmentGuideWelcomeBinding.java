/*
 * Inflates lm_camera_fragment_guide_welcome and keeps typed, non-null references to its
 * LinearLayout root and fifteen views found under it by id. Control runs from either inflate
 * overload into bind and from bind into the private constructor; bind resolves each id in field
 * order and throws a NullPointerException naming the first one it cannot find. The fields are
 * final, so a binding always describes the one tree it was built from; a freshly inflated layout
 * needs a new call to inflate or bind. Callers use getRoot for the tree and the public fields for
 * single views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of lm_camera_fragment_guide_welcome.xml (its root and every view with an id). */
public final class LmCameraFragmentGuideWelcomeBinding implements ViewBinding {
    /**
     * Reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnFinishInstallDevice;

    @NonNull
    public final Button btnStartInstallDevice;

    /**
     * Declared and looked up as a TextView, so the view under R.id.ivGuard must be a TextView or
     * the assignment in bind throws ClassCastException, and callers get only TextView methods on
     * it.
     */
    @NonNull
    public final TextView ivGuard;

    @NonNull
    public final ImageView ivWelcomLager;

    @NonNull
    public final AppBarLayout publicAppbar;

    @NonNull
    public final Toolbar publicToolbar;

    @NonNull
    public final TextView tvGuideJumpAll;

    @NonNull
    public final TextView tvInspect;

    @NonNull
    public final TextView tvInstall;

    @NonNull
    public final TextView tvProtectPlan;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUseDescribe;

    @NonNull
    public final TextView tvUseDevice;

    /**
     * Typed as plain View, so any view class under R.id.viewHead satisfies bind; code that needs a
     * narrower type must cast it.
     */
    @NonNull
    public final View viewHead;

    /**
     * Private and only called from bind; parameter order matches the fields and the call at the
     * end of bind, and all three must change together when a view is added.
     */
    private LmCameraFragmentGuideWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinishInstallDevice, @NonNull Button btnStartInstallDevice, @NonNull TextView ivGuard, @NonNull ImageView ivWelcomLager, @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar, @NonNull TextView tvGuideJumpAll, @NonNull TextView tvInspect, @NonNull TextView tvInstall, @NonNull TextView tvProtectPlan, @NonNull TextView tvSkip, @NonNull TextView tvTitle, @NonNull TextView tvUseDescribe, @NonNull TextView tvUseDevice, @NonNull View viewHead) {
        this.rootView = rootView;
        this.btnFinishInstallDevice = btnFinishInstallDevice;
        this.btnStartInstallDevice = btnStartInstallDevice;
        this.ivGuard = ivGuard;
        this.ivWelcomLager = ivWelcomLager;
        this.publicAppbar = publicAppbar;
        this.publicToolbar = publicToolbar;
        this.tvGuideJumpAll = tvGuideJumpAll;
        this.tvInspect = tvInspect;
        this.tvInstall = tvInstall;
        this.tvProtectPlan = tvProtectPlan;
        this.tvSkip = tvSkip;
        this.tvTitle = tvTitle;
        this.tvUseDescribe = tvUseDescribe;
        this.tvUseDevice = tvUseDevice;
        this.viewHead = viewHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout bind received, so it is the view to hand to a fragment or
        // container.
        return rootView;
    }

    @NonNull
    public static LmCameraFragmentGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive the root's LayoutParams from it; attachToRoot
        // stays false so attaching can happen below under the caller's flag.
        View root = inflater.inflate(R.layout.lm_camera_fragment_guide_welcome, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing id throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static LmCameraFragmentGuideWelcomeBinding bind(@NonNull View rootView) {
        // Each lookup searches the descendants of rootView, not rootView itself, and yields null
        // when no view has the id or rootView is not a ViewGroup; the check below turns null into
        // the exception.
        Button btnFinishInstallDevice = ViewBindings.findChildViewById(rootView, R.id.btnFinishInstallDevice);
        if (btnFinishInstallDevice == null) {
            // getResourceName gives the package-qualified name, e.g.
            // package:id/btnFinishInstallDevice, so the message points at the missing id in the
            // layout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnFinishInstallDevice)));
        }
        Button btnStartInstallDevice = ViewBindings.findChildViewById(rootView, R.id.btnStartInstallDevice);
        if (btnStartInstallDevice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnStartInstallDevice)));
        }
        TextView ivGuard = ViewBindings.findChildViewById(rootView, R.id.ivGuard);
        if (ivGuard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivGuard)));
        }
        ImageView ivWelcomLager = ViewBindings.findChildViewById(rootView, R.id.ivWelcomLager);
        if (ivWelcomLager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivWelcomLager)));
        }
        AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, R.id.public_appbar);
        if (publicAppbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_appbar)));
        }
        Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, R.id.public_toolbar);
        if (publicToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.public_toolbar)));
        }
        // The id tv_guide_jump_All keeps its capital A; dropping underscores and capitalising the
        // next letter turns it into tvGuideJumpAll, and the lookup by R.id is exact, so renaming
        // the id in the layout changes both the constant and the field.
        TextView tvGuideJumpAll = ViewBindings.findChildViewById(rootView, R.id.tv_guide_jump_All);
        if (tvGuideJumpAll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_guide_jump_All)));
        }
        TextView tvInspect = ViewBindings.findChildViewById(rootView, R.id.tv_inspect);
        if (tvInspect == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_inspect)));
        }
        TextView tvInstall = ViewBindings.findChildViewById(rootView, R.id.tv_install);
        if (tvInstall == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_install)));
        }
        TextView tvProtectPlan = ViewBindings.findChildViewById(rootView, R.id.tv_protect_plan);
        if (tvProtectPlan == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_protect_plan)));
        }
        TextView tvSkip = ViewBindings.findChildViewById(rootView, R.id.tv_skip);
        if (tvSkip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_skip)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
        }
        TextView tvUseDescribe = ViewBindings.findChildViewById(rootView, R.id.tvUseDescribe);
        if (tvUseDescribe == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvUseDescribe)));
        }
        TextView tvUseDevice = ViewBindings.findChildViewById(rootView, R.id.tvUseDevice);
        if (tvUseDevice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvUseDevice)));
        }
        // Lookup as View only checks that some view has the id, not its class.
        View viewHead = ViewBindings.findChildViewById(rootView, R.id.viewHead);
        if (viewHead == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewHead)));
        }
        // All fifteen lookups have succeeded by this point; a root that is not a LinearLayout
        // throws ClassCastException on this cast.
        return new LmCameraFragmentGuideWelcomeBinding((LinearLayout) rootView, btnFinishInstallDevice, btnStartInstallDevice, ivGuard, ivWelcomLager, publicAppbar, publicToolbar, tvGuideJumpAll, tvInspect, tvInstall, tvProtectPlan, tvSkip, tvTitle, tvUseDescribe, tvUseDevice, viewHead);
    }
}
