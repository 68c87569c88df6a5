package com.drabevan.module.camera.aqara.album;

import android.view.View;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.event.GalleryDownloadSuccessEvent;
import com.drabevan.module.camera.utils.TransferListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Download callback for one save request. It keeps the item that was tapped so the result can be
 * checked against the item on screen when the transfer ends.
 */
class AlbumGalleryPlayFragment$3$1 implements TransferListener {
    public final AlbumGalleryPlayFragment$3 this$1;
    public final GalleryData val$data;

    public AlbumGalleryPlayFragment$3$1(AlbumGalleryPlayFragment$3 this$1, GalleryData galleryData) {
        this.this$1 = this$1;
        this.val$data = galleryData;
    }

    @Override
    public void onError(int errorCode, Exception errorMsg) {
        // The downloading flag is cleared on both outcomes so a new save can start.
        AlbumGalleryPlayFragment.setDownloading(this.this$1.this$0, false);
        AlbumGalleryPlayFragment albumGalleryPlayFragment = this.this$1.this$0;
        AlbumGalleryPlayFragment.showLoadingErrorMessage(albumGalleryPlayFragment, albumGalleryPlayFragment.getString(R.string.camera_save_photo_failed));
    }

    @Override
    public void onSuccess(int errorCode) {
        AlbumGalleryPlayFragment.setDownloading(this.this$1.this$0, false);
        AlbumGalleryPlayFragment albumGalleryPlayFragment = this.this$1.this$0;

        // The item is saved either way; the last argument says whether it is still the one being
        // shown.
        AlbumGalleryPlayFragment.invokeSaveToAlbum(albumGalleryPlayFragment, AlbumGalleryPlayFragment.getDid(albumGalleryPlayFragment), this.val$data, this.val$data == AlbumGalleryPlayFragment.getGalleryData(this.this$1.this$0));
        // Title bar, playback and success message are refreshed only if the user has not moved to
        // another item meanwhile.
        if (this.val$data == AlbumGalleryPlayFragment.getGalleryData(this.this$1.this$0)) {
            AlbumGalleryPlayFragment.getTitleBar(this.this$1.this$0).getIvRight().setVisibility(View.GONE);
            AlbumGalleryPlayFragment.initPlaybackData(this.this$1.this$0);
            AlbumGalleryPlayFragment this$0 = this.this$1.this$0;
            this$0.showLoadingSuccess(this$0.getString(R.string.camera_save_photo_success));
            EventBus.getDefault().post(new GalleryDownloadSuccessEvent(this.val$data));
        }
    }
}
