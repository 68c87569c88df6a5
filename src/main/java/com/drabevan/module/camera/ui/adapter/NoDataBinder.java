/*
 * Renders a NoDataType placeholder by showing one of four sub-layouts inside a single inflated
 * view and hiding the others. The layout depends on the item's type and on whether a listener is
 * set. Button clicks call the listener with the item's type, and the retry button also swaps
 * itself for a spinner. BaseMultiTypeAdapter owns the single instance and replaces its listener
 * before each placeholder is shown, so one listener serves every placeholder bound afterwards.
 */
package com.drabevan.module.camera.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evririo.aqara.common.ui.loading.SpinView;
import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;

public class NoDataBinder extends ItemViewBinder<NoDataType, NoDataBinder.NoDataHolder> {

    /**
     * When null, every type, TYPE_LOADING included, is bound as the text-only layout with no
     * visible button.
     */
    public BaseMultiTypeAdapter.OnBtnClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull NoDataHolder holder, @NonNull final NoDataType item) {
        // Because this check comes first, a missing listener wins over every type.
        if (item.getType() == NoDataType.TYPE_EMPTY_LIST || listener == null) {
            // Every layout's visibility is set on each bind, because the holder may be reused from
            // a placeholder of a different type.
            holder.secondLayout.setVisibility(View.INVISIBLE);
            holder.thirdLayout.setVisibility(View.GONE);
            holder.fourthLayout.setVisibility(View.GONE);
            holder.firstLayout.setVisibility(View.VISIBLE);
            holder.firstButton.setVisibility(View.INVISIBLE);
            holder.firstTitle.setText(item.getDescription());
        } else if (item.getType() == NoDataType.TYPE_NO_NETWORK || item
                .getType() == NoDataType.TYPE_RESULT) {
            // TYPE_NO_NETWORK (1) and TYPE_RESULT (9) get the retry layout. The spinner is hidden
            // and the button shown again, in case an earlier click on a reused holder left the
            // spinner showing.
            holder.secondLoading.setVisibility(View.INVISIBLE);
            holder.thirdLayout.setVisibility(View.INVISIBLE);
            holder.fourthLayout.setVisibility(View.GONE);
            holder.secondButton.setVisibility(View.VISIBLE);
            holder.firstLayout.setVisibility(View.INVISIBLE);
            holder.secondLayout.setVisibility(View.VISIBLE);
            holder.secondButton.setText(item.getBtnDescription());
            // The lambda captures this item and holder, so a click reports the type that was bound
            // when the listener was set.
            holder.secondButton.setOnClickListener(v -> onRefreshClick(item, holder, v));
            holder.secondTitle.setText(item.getDescription());
        } else if (item.getType() == NoDataType.TYPE_ACTION_REQUIRED) {
            // The third layout keeps the texts and icon from its inflated layout; only its button
            // is wired here.
            holder.secondLoading.setVisibility(View.INVISIBLE);
            holder.firstLayout.setVisibility(View.INVISIBLE);
            holder.secondLayout.setVisibility(View.INVISIBLE);
            holder.fourthLayout.setVisibility(View.GONE);
            holder.thirdLayout.setVisibility(View.VISIBLE);
            holder.thirdButton.setOnClickListener(v -> onFooterButtonClick(item, v));
        } else if (item.getType() == NoDataType.TYPE_LOADING) {
            // TYPE_LOADING shows only the loading layout, with no text or button.
            holder.secondLayout.setVisibility(View.GONE);
            holder.thirdLayout.setVisibility(View.GONE);
            holder.firstLayout.setVisibility(View.GONE);
            holder.fourthLayout.setVisibility(View.VISIBLE);
        } else {
            // Every remaining type, for example TYPE_EMPTY or TYPE_DEVICE_OFFLINE, uses the icon
            // layout with an inline button.
            holder.secondLayout.setVisibility(View.INVISIBLE);
            holder.thirdLayout.setVisibility(View.GONE);
            holder.fourthLayout.setVisibility(View.GONE);
            holder.firstLayout.setVisibility(View.VISIBLE);
            holder.firstButton.setVisibility(View.VISIBLE);
            holder.firstButton.setText(item.getBtnDescription());
            holder.firstButton.setOnClickListener(v -> onInlineButtonClick(item, v));
            holder.firstTitle.setText(item.getDescription());

            //未设置图标时使用默认图片
            if (item.getIconResId() != 0) {
                // The icon is loaded on every bind, which replaces any image a reused holder was
                // still showing.
                Glide.with(holder.itemView).load(item.getIconResId()).into(holder.firstIcon);
            } else {
                Glide.with(holder.itemView).load(R.drawable.def_no_data_img).into(holder.firstIcon);
            }
        }

    }

    @Override
    @NonNull
    public NoDataHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        View root = inflater.inflate(R.layout.no_data_item_layout, parent, false);
        return new NoDataHolder(root);
    }

    public void setListener(BaseMultiTypeAdapter.OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * All three click handlers report the same value, the item's type; they differ only in which
     * button calls them.
     */
    public final void onFooterButtonClick(NoDataType item, View v) {
        if (listener != null) {
            listener.onButtonClick(item.getType());
        }
    }

    public final void onInlineButtonClick(NoDataType item, View v) {
        if (listener != null) {
            listener.onButtonClick(item.getType());
        }
    }

    public final void onRefreshClick(NoDataType item, NoDataHolder holder, View v) {
        if (listener != null) {
            listener.onButtonClick(item.getType());
        }

        // This runs even when the listener is null, so the button always turns into a spinner
        // after a click. The button returns only when the row is bound again.
        holder.secondLoading.setVisibility(View.VISIBLE);
        holder.secondButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Each sub-layout's views are looked up inside that sub-layout, because the first and second
     * layouts use the same child ids for their title and button.
     */
    public class NoDataHolder extends RecyclerView.ViewHolder {

        public View firstLayout;
        public ImageView firstIcon;
        public TextView firstTitle;
        public Button firstButton;

        public View secondLayout;
        public TextView secondTitle;
        public Button secondButton;
        public SpinView secondLoading;

        public View thirdLayout;
        public ImageView thirdIcon;
        public TextView thirdTitle;
        public Button thirdButton;

        public View fourthLayout;

        public NoDataHolder(View itemView) {
            super(itemView);
            firstLayout = itemView.findViewById(R.id.first_type_layout);
            firstIcon = firstLayout.findViewById(R.id.no_data_icon);
            firstTitle = firstLayout.findViewById(R.id.no_data_title);
            firstButton = firstLayout.findViewById(R.id.no_data_button);

            secondLayout = itemView.findViewById(R.id.second_type_layout);
            secondTitle = secondLayout.findViewById(R.id.no_data_title);
            secondButton = secondLayout.findViewById(R.id.no_data_button);
            secondLoading = secondLayout.findViewById(R.id.again_loading);

            thirdLayout = itemView.findViewById(R.id.third_type_layout);
            thirdIcon = thirdLayout.findViewById(R.id.iv_no_device);
            thirdTitle = thirdLayout.findViewById(R.id.tv_no_device_h5);
            thirdButton = thirdLayout.findViewById(R.id.btn_no_device);

            fourthLayout = itemView.findViewById(R.id.loading_item_layout);

        }
    }
}
