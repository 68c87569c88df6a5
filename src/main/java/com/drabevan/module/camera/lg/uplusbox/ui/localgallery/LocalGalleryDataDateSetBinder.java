/*
 * Binds one group (DataListPair) as a row holding a nested two-column grid of that group's
 * LocalGalleryData cells. Each bind builds a fresh MultiTypeAdapter with a new LocalGalleryBinder
 * that shares this binder's click listener and current editMode. It then fills the adapter with
 * the pair's data list and refreshes it. The edit mode is copied at bind time, so calling
 * setEditMode reaches a row only after that row is bound again.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.localgallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.album.LocalGallerySetData;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LocalGalleryDataDateSetBinder extends ItemViewBinder<LocalGallerySetData.DataListPair, LocalGalleryDataDateSetBinder.ItemViewHolder> {

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_recycler_view);
            // Layout manager and padding are set once, when the holder is created, and recycled
            // holders keep them.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2, RecyclerView.VERTICAL, false));
            // Equal left and right padding from the same dimension resource, with none at top or
            // bottom.
            recyclerView.setPadding(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.view_module_camera_album_header_padding), 0, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.view_module_camera_album_header_padding), 0);
        }
    }

    public View.OnClickListener clickListener;
    public boolean editMode;
    public RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.common_bg_black)
            .error(R.color.common_bg_black)
            .priority(Priority.HIGH);

    public LocalGalleryDataDateSetBinder(View.OnClickListener mListener) {
        clickListener = mListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemViewHolder(inflater.inflate(R.layout.view_module_camera_item_uplus_box_date_set, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, @NonNull LocalGallerySetData.DataListPair dataListPair) {
        // A new adapter on every bind replaces the nested list's previous adapter and its binder.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        itemViewHolder.recyclerView.setAdapter(multiTypeAdapter);

        LocalGalleryBinder localGalleryBinder = new LocalGalleryBinder(clickListener);
        multiTypeAdapter.register(LocalGalleryData.class, localGalleryBinder);

        Items items = new Items();
        // The elements are copied into a new list, so later changes to the pair's list are not
        // seen until the row is bound again.
        items.addAll(dataListPair.getDataList());
        multiTypeAdapter.setItems(items);
        // Set before notifyDataSetChanged, so the nested cells bind with the current mode.
        localGalleryBinder.setEditMode(editMode);
        multiTypeAdapter.notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
