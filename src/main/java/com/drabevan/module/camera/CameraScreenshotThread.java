/*
 * Background task that takes a screenshot of the camera video, saves it, and reports the result on
 * the fragment's UI. run() locks the video view, saves its bitmap under the page's photo directory
 * with a timestamp name, and posts showScreenshotResult to the UI thread with the saved path, or
 * an empty string if saving failed. The result view shows a thumbnail only when the fragment has
 * no doorbell coordinator, and tapping the thumbnail goes through the view model's block check
 * before the screenshot is opened. Every fragment field is reached through static CameraFragment
 * accessors.
 */
package com.drabevan.module.camera;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.player.camera.CameraMediaManager;
import com.drabevan.module.player.surface.CameraVideoView;

import java.io.File;

class CameraScreenshotThread extends Thread {
    public final CameraFragment fragment;

    public CameraScreenshotThread(CameraFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the saved screenshot; it runs only as the Runnable passed to isNeedBlockTheOperation.
     */
    public final void onOperationAllowed(String str) {
        CameraFragment.openScreenshot(this.fragment, str);
    }

    public final void onThumbnailClicked(final String str, View view) {
        // When the view model reports the operation as blocked, pending message 1 is dropped and
        // the bottom bar and subtitle are hidden at once; the Runnable is left for the view model
        // to run.
        if (CameraFragment.getCameraViewModel(fragment).isNeedBlockTheOperation(fragment.getActivity(), new Runnable() {
            @Override
            public final void run() {
                CameraScreenshotThread.this.onOperationAllowed(str);
            }
        })) {
            CameraFragment.getMainHandler(fragment).removeMessages(1);
            CameraFragment.getBottomBar(fragment).setVisibility(View.GONE);
            CameraFragment.getSubtitleView(fragment).setVisibility(View.GONE);
        }
    }

    public final void showScreenshotResult(FragmentActivity fragmentActivity, final String str) {
        // An empty path marks a failed save, so nothing is shown; a destroyed activity is skipped
        // as well.
        if (!fragmentActivity.isDestroyed() && !str.isEmpty()) {
            if (CameraFragment.getDoorbellCoordinator(fragment) == null) {
                Glide.with(CameraFragment.getScreenshotView(fragment)).applyDefaultRequestOptions(CameraFragment.getGlideOptions(fragment)).load(str).transition(new GenericTransitionOptions().transition(R.anim.fade_in)).into(CameraFragment.getScreenshotView(fragment));
                CameraFragment.getTitleView(fragment).setText(R.string.screenshot_toast);
                CameraFragment.getBottomBar(fragment).setVisibility(View.VISIBLE);
                CameraFragment.getBottomBar(fragment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CameraScreenshotThread.this.onThumbnailClicked(str, view);
                    }
                });
            }
            CameraFragment.getSubtitleView(fragment).setText(R.string.screenshot_txt);
            CameraFragment.getSubtitleView(fragment).setVisibility(View.VISIBLE);
            // Removing the pending message 1 before sending a new one leaves one queued, 5000 ms
            // from the latest screenshot.
            CameraFragment.getMainHandler(fragment).removeMessages(1);
            CameraFragment.getMainHandler(fragment).sendEmptyMessageDelayed(1, 5000);
        }
    }

    @Override
    public void run() {
        super.run();
        // If no video view is returned, the thread ends without saving or reporting anything.
        CameraVideoView v = CameraFragment.getPlayerContext(this.fragment).lockVideoView(this.fragment);
        if (v != null) {
            Bitmap bitmapOfSource = v.getBitmapOfSource();
            final FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                // The file name is the photo directory plus a timestamp, so screenshots taken at
                // different times get different names.
                String str = CameraFragment.getPageConfig(this.fragment).photoSaveDir + File.separator + CameraLocalStoreUtil.currentTimestamp() + ".jpg";
                if (!CameraMediaManager.Companion.saveBitmap(activity.getApplicationContext(), bitmapOfSource, Bitmap.CompressFormat.PNG, str, 100)) {
                    str = "";
                }
                final String savedPath = str;
                // The result is posted to the UI thread because this code runs on the worker
                // thread while showScreenshotResult changes views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        CameraScreenshotThread.this.showScreenshotResult(activity, savedPath);
                    }
                });
            }
        }
    }
}
