/*
 * Binds each GalleryManagerItem to a row of image, name and round progress bar for a
 * MultiTypeAdapter. The thumbnail is chosen from the item's type and iconUrl, and the progress bar
 * shows only while the item's loading state is open. The item is stored as the row's tag so the
 * single click listener handed in by GalleryManageFragment can find which row was tapped. Redraws
 * happen whenever the fragment calls notifyItemChanged after changing an item.
 */
package com.drabevan.module.camera.aqara.settingpage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundProgressBar;

import me.drakeet.multitype.ItemViewBinder;

public class GalleryManagerBinder extends ItemViewBinder<GalleryManageFragment.GalleryManagerItem, GalleryManagerBinder.ItemViewHolder> {

    /**
     * One listener shared by every row; it reads the clicked item back from the view tag.
     */
    public View.OnClickListener clickListener;


    /**
     * Uses the same default drawable as placeholder and on error, so a missing or broken icon
     * looks like a row with no icon.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.lm_camera_gallery_manage_default)
            .error(R.drawable.lm_camera_gallery_manage_default)
            .priority(Priority.HIGH);


    public GalleryManagerBinder(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull GalleryManageFragment.GalleryManagerItem item) {
        // Rows of type 1 always show a fixed drawable and never use iconUrl.
        if (item.type == 1) {
            Glide.with(holder.imageView).applyDefaultRequestOptions(requestOptions).load(R.drawable.lm_camera_gallery_manage_event).into(holder.imageView);
        } else {
            // With an empty or null iconUrl, the default drawable loads without the shared
            // options.
            if (TextUtils.isEmpty(item.iconUrl)) {
                Glide.with(holder.imageView)
                        .load(R.drawable.lm_camera_gallery_manage_default)
                        .into(holder.imageView);
            } else {
                Glide.with(holder.imageView).applyDefaultRequestOptions(requestOptions).load(item.iconUrl).into(holder.imageView);
            }
        }
        // Invisible rather than gone, so the row keeps its layout when loading ends; progress is
        // written only while the bar is visible.
        if (item.loadingDismissed) {
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(item.getProgress());
        }
        holder.textView.setText(item.name);
        // The tag is refreshed on every bind, so a recycled view always points at the item it
        // currently shows.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.lm_camera_gallery_manage_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Looks up the three views once per row view so that binding does not search the hierarchy
     * again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public TextView textView;

        public RoundProgressBar progressBar;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_complete_bg);
            textView = itemView.findViewById(R.id.tvIconName);
            progressBar = itemView.findViewById(R.id.pbarLoading);
        }
    }
}
