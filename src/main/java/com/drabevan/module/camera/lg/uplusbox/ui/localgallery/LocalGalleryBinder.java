/*
 * Binds LocalGalleryData items as grid cells that show a Glide-loaded thumbnail, a play icon for
 * paths ending in mp4, and a selection marker. Each bind shows the progress bar, tags the cell
 * with its data, loads the thumbnail (which hides the bar again), and routes clicks to
 * onItemClick. editMode, set through setEditMode, decides whether the select icon is visible and
 * whether a click toggles the item's edit flag before the view is handed to the shared click
 * listener.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.localgallery;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.ui.RoundProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import me.drakeet.multitype.ItemViewBinder;

public class LocalGalleryBinder extends ItemViewBinder<LocalGalleryData, LocalGalleryBinder.ItemViewHolder> {

    public View.OnClickListener clickListener;
    /**
     * Center crop at low priority, applied as the default options of each thumbnail request.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .priority(Priority.LOW);
    public boolean editMode;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView videoIcon;
        public RoundProgressBar progressBar;
        public ImageView selectIcon;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar_gallery);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail_item_gallery);
            selectIcon = itemView.findViewById(R.id.iv_select_item_gallery);
            videoIcon = itemView.findViewById(R.id.iv_item_gallery_video);
        }
    }

    public LocalGalleryBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemViewHolder(inflater.inflate(R.layout.view_module_camera_item_uplus_box_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, @NonNull LocalGalleryData data) {
        itemViewHolder.progressBar.setVisibility(View.VISIBLE);
        // The tag makes the item reachable from the View that clickListener receives.
        itemViewHolder.itemView.setTag(data);

        bindThumbnail(itemViewHolder, data);

        itemViewHolder.itemView.setOnClickListener(view -> this.onItemClick(data, itemViewHolder, view));

        // Selected state follows the item's edit flag, while visibility follows editMode.
        // INVISIBLE keeps the icon's layout space, so cells do not shift when the mode changes.
        itemViewHolder.selectIcon.setSelected(data.isEdit());
        if(editMode){
            itemViewHolder.selectIcon.setVisibility(View.VISIBLE);
        }else{
            itemViewHolder.selectIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Treats the milliseconds as a point in time and formats it in UTC with the pattern mm:ss. For
     * example, 75000 gives "01:15". Hours are dropped, so 3661000 (1h 1m 1s) gives "01:01".
     */
    public static String formatDuration(long durationMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(durationMs);
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(calendar.getTime());
    }

    /**
     * Returns early when the item already has a duration or the path is null. prepare runs
     * synchronously on the calling thread while the file is opened, and the player is released on
     * both the success and the exception paths.
     */
    public static void loadVideoDuration(LocalGalleryData data, ItemViewHolder holder, String path) {

        if(data.getDuration() != null){
            return;
        }
        if(path == null){
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // The duration is read but not used.
            mediaPlayer.getDuration();
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Glide loads asynchronously, so the progress bar is hidden as soon as the request is issued,
     * not when the image arrives. getPath must not be null here, because endsWith is called on it.
     */
    public final void bindThumbnail(ItemViewHolder itemViewHolder, LocalGalleryData data) {
        Glide.with(itemViewHolder.thumbnail)
                .applyDefaultRequestOptions(requestOptions)
                .load(data.getPath())
                .transition(new GenericTransitionOptions<Drawable>().transition(R.anim.view_module_camera_zoom_scale))
                .into(itemViewHolder.thumbnail);
        itemViewHolder.progressBar.setVisibility(View.INVISIBLE);

        // The suffix check is case-sensitive, so a path ending in "MP4" gets no play icon.
        if(data.getPath().endsWith("mp4")){
            itemViewHolder.videoIcon.setImageResource(R.mipmap.cameras_icon_play);
            itemViewHolder.videoIcon.setVisibility(View.VISIBLE);
        }else {
            itemViewHolder.videoIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * The toggle updates the icon directly without notifying the adapter. clickListener comes from
     * the constructor and must be non-null, or this call throws.
     */
    public final void onItemClick(LocalGalleryData data, ItemViewHolder holder, View view){
        if(editMode) {
            data.setEdit(!data.isEdit());
            holder.selectIcon.setSelected(data.isEdit());
        }
        this.clickListener.onClick(view);
    }
}
