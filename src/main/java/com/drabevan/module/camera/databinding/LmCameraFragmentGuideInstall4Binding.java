/*
 * Inflates the layout R.layout.lm_camera_fragment_guide_install4 and holds typed references to its
 * LinearLayout root and the eleven views with ids that bind looks up under it. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every public
 * field is set once and is non-null in any returned instance. bind fails fast: the first id it
 * cannot find stops it with a NullPointerException naming that id, and no binding is returned.
 * Callers reach the views through the public final fields and the whole tree through getRoot.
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

/** View binding of lm_camera_fragment_guide_install4.xml (its root and every view with an id). */
public final class LmCameraFragmentGuideInstall4Binding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnJump;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnSkip;

    /**
     * The generic lookup result is cast when assigned in bind, so a view of another class under
     * R.id.cvGuide raises ClassCastException there rather than a NullPointerException.
     */
    @NonNull
    public final CardView cvGuide;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppBarLayout publicAppbar;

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

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LmCameraFragmentGuideInstall4Binding(@NonNull LinearLayout rootView, @NonNull Button btnJump, @NonNull Button btnNext, @NonNull Button btnSkip, @NonNull CardView cvGuide, @NonNull ImageView ivBack, @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar, @NonNull TextView tvContent, @NonNull TextView tvIndexContext, @NonNull TextView tvIndexTitle, @NonNull TextView tvInstallDevice) {
        this.rootView = rootView;
        this.btnJump = btnJump;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.cvGuide = cvGuide;
        this.ivBack = ivBack;
        this.publicAppbar = publicAppbar;
        this.publicToolbar = publicToolbar;
        this.tvContent = tvContent;
        this.tvIndexContext = tvIndexContext;
        this.tvIndexTitle = tvIndexTitle;
        this.tvInstallDevice = tvInstallDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the very view that was passed to bind, so adding it to a container shows the
        // views held in the fields.
        return rootView;
    }

    @NonNull
    public static LmCameraFragmentGuideInstall4Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentGuideInstall4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams for the root from the
        // parent's type; attachToRoot is always false here and attaching is done by hand below.
        View root = inflater.inflate(R.layout.lm_camera_fragment_guide_install4, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws while the root is already a child of
        // parent.
        return bind(root);
    }

    @NonNull
    public static LmCameraFragmentGuideInstall4Binding bind(@NonNull View rootView) {
        // findChildViewById searches the descendants of rootView at any depth but not rootView
        // itself, returns the first match in child order when an id repeats, and returns null when
        // none matches or rootView is not a ViewGroup.
        Button btnJump = ViewBindings.findChildViewById(rootView, R.id.btnJump);
        if (btnJump == null) {
            // The message ends with the full resource name of the id, of the form
            // package:id/btnJump, so the missing view can be traced to the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnJump)));
        }
        Button btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
        if (btnNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnNext)));
        }
        // The id is btn_skip while the field is btnSkip: field names drop each underscore and
        // capitalise the letter after it.
        Button btnSkip = ViewBindings.findChildViewById(rootView, R.id.btn_skip);
        if (btnSkip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_skip)));
        }
        CardView cvGuide = ViewBindings.findChildViewById(rootView, R.id.cvGuide);
        if (cvGuide == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cvGuide)));
        }
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivBack)));
        }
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
        // The cast runs only after all eleven lookups succeed; a root that is not a LinearLayout
        // raises ClassCastException here.
        return new LmCameraFragmentGuideInstall4Binding((LinearLayout) rootView, btnJump, btnNext, btnSkip, cvGuide, ivBack, publicAppbar, publicToolbar, tvContent, tvIndexContext, tvIndexTitle, tvInstallDevice);
    }
}
