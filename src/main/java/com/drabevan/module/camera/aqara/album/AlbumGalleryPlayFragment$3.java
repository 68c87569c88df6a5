package com.drabevan.module.camera.aqara.album;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.event.GalleryDownloadSuccessEvent;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.permission.PermissionsManagerKt;

import org.greenrobot.eventbus.EventBus;

/**
 * Right-button handler of the gallery player title bar; saves the current item to the album.
 */
class AlbumGalleryPlayFragment$3 implements TitleBar.OnRightClickListener {
    public final AlbumGalleryPlayFragment this$0;


    public AlbumGalleryPlayFragment$3(AlbumGalleryPlayFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Used on the -2 path below, where no transfer callback will fire; it is posted through the
     * main looper helper.
     */
    public final void onDownloadSuccess( GalleryData data) {
        this.this$0.showLoadingSuccess(this.this$0.getString(R.string.camera_save_photo_success));
        EventBus.getDefault().post(new GalleryDownloadSuccessEvent(data));
    }

    @Override
    public void onRightClick() {
        // There is nothing to save when the player holds no cloud item.
        final GalleryData data = this.this$0.currentPlayer.getCurData();
        if (data == null) {
            return;
        }
        FragmentActivity act=this.this$0.getActivity();
        if(null!=act){
            // The first lambda runs when permission is granted. On refusal only pending action 0
            // is recorded.
            PermissionsManagerKt.requestVideoPermissionsKt(act,permissions -> {//业务有权限
                String videoName = data.getVideoName();
                // For a locked video the snapshot is downloaded instead of the video file.
                if (AlbumGalleryPlayFragment.isLockedVideoStatic(this.this$0, data.getVideoName(), data.getVideoLen())) {
                    videoName = data.getSnapshotName();
                }
                AlbumGalleryPlayFragment.setLastErrorCode(this.this$0, AlbumGalleryPlayFragment.getAlbumViewModel(this.this$0).getAwsManager().downloadFile(AlbumGalleryPlayFragment.getAppContext(this.this$0), data.getAwsSpec(), data.getPath(), videoName, data.getKey(), new AlbumGalleryPlayFragment$3$1(this, data)));
                // -2 is handled as an immediate success with no transfer. The item is saved at
                // once, and no downloading flag or progress view is set.
                if (AlbumGalleryPlayFragment.getLastErrorCode(this.this$0) == -2) {
                    AlbumGalleryPlayFragment.invokeSaveToAlbum(this.this$0, AlbumGalleryPlayFragment.getDid(this.this$0), data, true);
                    AlbumGalleryPlayFragment.getMainLooperHelper(this.this$0).runOnMainThread(() -> onDownloadSuccess(data));
                    AlbumGalleryPlayFragment.getTitleBar(this.this$0).getIvRight().setVisibility(View.GONE);
                } else {
                    // Otherwise the transfer is in flight, and the flag stays set until the
                    // listener's onError or onSuccess clears it.
                    AlbumGalleryPlayFragment.setDownloading(this.this$0, true);
                    AlbumGalleryPlayFragment.showProgressLoadingWithTips(this.this$0,data.getVideoName(),this.this$0.getString(R.string.smartcloud_dot_video), 0);
                }
                return null;
            },permissions -> {//业务无权限
                AlbumGalleryPlayFragment.setPendingAction(this.this$0,0);
                return null;
            },false);
        }

    }
}
