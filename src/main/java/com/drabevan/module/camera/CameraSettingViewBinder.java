/*
 * Binds setting entries into rows of a RecyclerView driven by the multitype adapter.
 * onCreateViewHolder inflates one row and caches its child views in ViewHolder. onBindViewHolder
 * fills in the title, colours it by the entry's enabled flag and wires the row's tap to the entry.
 * setPlayerAndListener only stores its two arguments in public fields, and the binding code shown
 * does not read them.
 */
package com.drabevan.module.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.player.P2PCameraPlayer;

import me.drakeet.multitype.ItemViewBinder;

public class CameraSettingViewBinder extends ItemViewBinder<CameraSettingEntity, CameraSettingViewBinder.ViewHolder> {

    public View.OnClickListener clickListener = null;
    public P2PCameraPlayer player;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View convertView = layoutInflater.inflate(R.layout.device_setting_item, viewGroup, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CameraSettingEntity item) {
        holder.titleView.setText(item.getTitle());
        // A disabled row's view is also disabled, so taps on it do not fire the click listener;
        // the grey text below is only the visual cue.
        holder.itemView.setEnabled(item.isEnable());
        if (item.isEnable()) {
            holder.titleView.setTextColor(AppManagerKt.getApp().getResources().getColor(R.color.color_333333));
        } else {
            holder.titleView.setTextColor(AppManagerKt.getApp().getResources().getColor(R.color.color_B2B2B6));
        }

        // The listener is replaced on every bind, so a recycled row always acts for the entry it
        // currently shows rather than for an earlier one.
        holder.itemView.setOnClickListener(v -> {
            item.startJump();
        });
    }


    public void setPlayerAndListener(View.OnClickListener clickListener, P2PCameraPlayer player) {
        this.clickListener = clickListener;
        this.player = player;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View dividerView;
        public ImageView iconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.setting_title_text_view);
            dividerView = itemView.findViewById(R.id.divider);
            iconView = itemView.findViewById(R.id.right_icon_image_view);
        }
    }
}
