/*
 * Binds each ShareType to a row view for MultiTypeAdapter. onCreateViewHolder inflates the row and
 * attaches the single click listener given to the constructor. bind stores the ShareType as the
 * view's tag, loads its icon with Glide and sets its label. The tag lets one shared listener, such
 * as ShareDialog's, tell which target was tapped.
 */
package com.evririo.aqara.share;

import com.evririo.aqara.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

public class ShareItemViewBinder extends ItemViewBinder<ShareType, ShareItemViewBinder.ViewHolder> {

    public View.OnClickListener clickListener;

    public ShareItemViewBinder(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemViewBinder.ViewHolder holder, @NonNull ShareType item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    public ShareItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_share_dialog, parent, false);
        view.setOnClickListener(clickListener);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            label = itemView.findViewById(R.id.tv_text);
        }

        public void bind(ShareType type) {
            // The tag is reset on every bind because recycled views move between positions, while
            // the click listener is attached only once, at creation.
            itemView.setTag(type);
            Glide.with(itemView).load(type.getResId()).into(icon);
            label.setText(itemView.getContext().getString(type.getNameId()));
        }

    }

}
