/*
 * Binds the lm_camera_fragment_album_gallery_play2 layout as a LinearLayout root plus five
 * descendant views held as final non-null fields, among them a ViewPager2, a SmartRefreshLayout
 * and a LoadingLayout. The inflate overloads build the tree and call bind. bind checks each id and
 * throws on the first missing view before constructing the instance.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.camera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** View binding of lm_camera_fragment_album_gallery_play2.xml (its root and every view with an id). */
public final class LmCameraFragmentAlbumGalleryPlay2Binding implements ViewBinding {
    /**
     * Backs getRoot. bind fills it by casting its argument.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMute;

    /**
     * Typed as LoadingLayout, so bind throws ClassCastException if the view at id loading is of
     * another class.
     */
    @NonNull
    public final LoadingLayout loading;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private LmCameraFragmentAlbumGalleryPlay2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivMute, @NonNull LoadingLayout loading, @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivMute = ivMute;
        this.loading = loading;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraFragmentAlbumGalleryPlay2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentAlbumGalleryPlay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lm_camera_fragment_album_gallery_play2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraFragmentAlbumGalleryPlay2Binding bind(@NonNull View rootView) {
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
        }
        ImageView ivMute = ViewBindings.findChildViewById(rootView, R.id.iv_mute);
        if (ivMute == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_mute)));
        }
        LoadingLayout loading = ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loading)));
        }
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.refresh_layout)));
        }
        // The id viewPager is written in camelCase, and the R.id reference must keep that exact
        // spelling.
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewPager)));
        }
        // Built only after all five views are found. The final cast requires a LinearLayout root.
        return new LmCameraFragmentAlbumGalleryPlay2Binding((LinearLayout) rootView, ivBack, ivMute, loading, refreshLayout, viewPager);
    }
}
