package com.drabevan.module.camera.aqara.album.playback;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.drabevan.module.player.surface.CameraVideoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Worker thread that grabs the current player frame and saves it, then posts the snapshot preview
 * to the UI thread. Nothing happens if there is no video view or the fragment has no activity.
 */
class CompoundP2pPlaybackTopFragment$3 extends Thread {
    public final CompoundP2pPlaybackTopFragment this$0;

    public CompoundP2pPlaybackTopFragment$3(CompoundP2pPlaybackTopFragment compoundP2pPlaybackTopFragment) {
        this.this$0 = compoundP2pPlaybackTopFragment;
    }

    @Override
    public void run() {
        super.run();
        CameraVideoView playerView = CompoundP2pPlaybackTopFragment.getPlayerHelper(this.this$0).getVideoView(this.this$0);
        if (playerView != null) {
            Bitmap bitmap = playerView.getBitmapOfSource();
            final FragmentActivity activity = this.this$0.getActivity();
            if (activity != null) {
                // The save runs on this worker thread. Only view work is posted back, so writing
                // the file does not block the UI.
                final String path = CompoundP2pPlaybackTopFragment.saveSnapshot(this.this$0, activity.getApplicationContext(), bitmap);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity can be destroyed before the posted runnable runs. In that
                        // case Glide and the views are left alone.
                        if (!activity.isDestroyed()) {
                            Glide.with(CompoundP2pPlaybackTopFragment.getSnapshotView(CompoundP2pPlaybackTopFragment$3.this.this$0)).applyDefaultRequestOptions(CompoundP2pPlaybackTopFragment.getSnapshotOptions(CompoundP2pPlaybackTopFragment$3.this.this$0)).load(path).transition(new GenericTransitionOptions().transition(2130772056)).into(CompoundP2pPlaybackTopFragment.getSnapshotView(CompoundP2pPlaybackTopFragment$3.this.this$0));
                            CompoundP2pPlaybackTopFragment.getSnapshotTipView(CompoundP2pPlaybackTopFragment$3.this.this$0).setText(2132020059);
                            CompoundP2pPlaybackTopFragment.getSnapshotLayout(CompoundP2pPlaybackTopFragment$3.this.this$0).setVisibility(View.VISIBLE);
                            CompoundP2pPlaybackTopFragment.getSnapshotLayout(CompoundP2pPlaybackTopFragment$3.this.this$0).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When the checker returns true, the preview is hidden and
                                    // pending message 1 is cancelled. openSnapshot is handed to
                                    // the checker as a deferred action, and the checker decides
                                    // whether it runs.
                                    if (CompoundP2pPlaybackTopFragment.getOperationChecker(CompoundP2pPlaybackTopFragment$3.this.this$0).isNeedBlockTheOperation(CompoundP2pPlaybackTopFragment$3.this.this$0.getActivity(), new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            CompoundP2pPlaybackTopFragment.openSnapshot(CompoundP2pPlaybackTopFragment$3.this.this$0, path);
                                            return null;
                                        }
                                    })) {
                                        CompoundP2pPlaybackTopFragment.getHandler(CompoundP2pPlaybackTopFragment$3.this.this$0).removeMessages(1);
                                        CompoundP2pPlaybackTopFragment.getSnapshotLayout(CompoundP2pPlaybackTopFragment$3.this.this$0).setVisibility(View.GONE);
                                    }
                                }
                            });
                            // Removing before re-sending leaves only one pending message 1. Each
                            // new snapshot restarts the 5000 ms delay instead of stacking
                            // messages.
                            CompoundP2pPlaybackTopFragment.getHandler(CompoundP2pPlaybackTopFragment$3.this.this$0).removeMessages(1);
                            CompoundP2pPlaybackTopFragment.getHandler(CompoundP2pPlaybackTopFragment$3.this.this$0).sendEmptyMessageDelayed(1, 5000);
                        }
                    }
                });
            }
        }
    }
}
