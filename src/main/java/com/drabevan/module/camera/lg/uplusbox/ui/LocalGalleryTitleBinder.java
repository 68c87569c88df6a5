/*
 * Binds gallery title rows in a multitype RecyclerView list, showing the title text and a check
 * box that is visible only in edit mode. In edit mode a tap toggles the bean's edit flag and the
 * check box selection. Every tap is then forwarded to the shared click listener, which can read
 * the bean from the row's tag.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;

public class LocalGalleryTitleBinder extends
        ItemViewBinder<LGLocalGalleryTitleBean, LocalGalleryTitleBinder.ViewHolder> {


    public static class ViewHolder extends
            RecyclerView.ViewHolder {
        public TextView titleView;
        public View checkView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.index_name_indicator);
            checkView = itemView.findViewById(R.id.check_box);
        }

    }

    private boolean editMode;

    /**
     * Only saves the flag; rows change check-box visibility the next time they are bound, so the
     * adapter must be refreshed.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    private View.OnClickListener itemClickListener;

    public LocalGalleryTitleBinder(View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
    }

    /**
     * The edit flag lives on the bean, so a toggled selection survives view recycling; an
     * edit-mode tap on an unchecked row sets edit to true and selects the box before the listener
     * runs.
     */
    private void onItemClicked(final LGLocalGalleryTitleBean title, final ViewHolder holder, View view) {
        if (editMode) {
            title.edit = !title.edit;
            holder.checkView.setSelected(title.edit);
        }

        if (itemClickListener != null) {
            itemClickListener.onClick(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final LGLocalGalleryTitleBean title) {
        holder.titleView.setText(title.getTitle());
        // Tagging the row with its bean lets the shared listener find which title was tapped via
        // view.getTag().
        holder.itemView.setTag(title);

        holder.itemView.setOnClickListener(view -> onItemClicked(title, holder, view));
        // Selection is restored from the bean on every bind, because the holder may be a recycled
        // row.
        holder.checkView.setSelected(title.edit);

        if (editMode) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_lg_local_gallery_title, parent, false);
        return new ViewHolder(rootView);
    }
}
