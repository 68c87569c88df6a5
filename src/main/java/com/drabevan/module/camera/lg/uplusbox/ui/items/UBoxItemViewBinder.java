/*
 * Binds UBoxViewEntity items into album rows for a MultiTypeAdapter list. onCreateViewHolder
 * inflates the row and caches its views in a UBoxViewHolder. onBindViewHolder stores the entity on
 * the holder, loads the thumbnail through Glide from a UBoxPhoto built from the entity's video and
 * auth (or clears it when there is no video), and installs a click handler. Clicks are forwarded
 * to the optional OnClickItemListener with the holder's current data and adapter position.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.external.model.entity.CountryEntity;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.lg.uplusbox.model.glide.UBoxPhoto;
import com.drabevan.module.camera.lg.uplusbox.ui.entity.UBoxViewEntity;

import me.drakeet.multitype.ItemViewBinder;

public class UBoxItemViewBinder extends ItemViewBinder<UBoxViewEntity, UBoxItemViewBinder.UBoxViewHolder> {

    public String defaultPath = null;
    public String areaCode;
    public CountryEntity country;
    public OnClickItemListener itemListener = null;
    public View.OnClickListener clickListener;

    public UBoxItemViewBinder(){}

    public UBoxItemViewBinder(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public CountryEntity getCountry() {
        return country;
    }

    @Override
    public void onBindViewHolder(@NonNull final UBoxViewHolder holder,
                                    @NonNull UBoxViewEntity video) {
        // The entity is stored on the holder, so the click handler reads whatever is bound at
        // click time rather than a value captured earlier.
        holder.setData(video);

        if(video.getVideo() != null) {
            Glide.with(holder.itemView)
                    .load(new UBoxPhoto(video.getVideo(), video.getAuth()))
                    .into(holder.thumbnail);
        }else{
            // Clearing cancels any pending load and removes the image left by a previous item, so
            // a recycled row does not show a stale thumbnail.
            Glide.with(holder.itemView).clear(holder.thumbnail);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so setItemListener may be called after
                // rows are bound. getAdapterPosition can be NO_POSITION if the item was removed in
                // the meantime.
                if(itemListener != null){
                    itemListener.onItemClick(UBoxViewHolder.dataOf(holder), holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public UBoxViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                                @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.view_module_camera_albums_item, viewGroup, false);
        return new UBoxViewHolder(root);
    }

    public void setItemListener(OnClickItemListener l){
        this.itemListener = l;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }


    public interface OnClickItemListener{
        void onItemClick(UBoxViewEntity video, int position);
    }

    /**
     * Static, so it holds no reference to the binder. It caches the thumbnail, name, size and
     * action views found in the row layout.
     */
    public static class UBoxViewHolder extends RecyclerView.ViewHolder{

        public UBoxViewEntity data;

        public ImageView thumbnail;

        public TextView nameText;

        public TextView sizeText;

        public ImageView actionIcon;

        public UBoxViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_album_content);
            nameText = itemView.findViewById(R.id.tv_name_album_content);
            sizeText = itemView.findViewById(R.id.tv_desc_content);
            actionIcon = itemView.findViewById(R.id.iv_action_album);
        }

        /**
         * Static accessor that returns the same value as getData.
         */
        public static UBoxViewEntity dataOf(UBoxViewHolder viewHolder){
            return viewHolder.data;
        }

        public UBoxViewEntity getData() {
            return data;
        }

        public void setData(UBoxViewEntity data) {
            this.data = data;
        }
    }
}
