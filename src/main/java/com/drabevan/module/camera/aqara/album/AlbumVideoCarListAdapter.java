/*
 * Binds a list of CarInfo entries into RecyclerView rows, each showing a name and a rounded
 * thumbnail loaded with Glide. A click reads the position stored as the row's tag during binding,
 * then passes that position and its entry to the registered listener. When an entry has both a URL
 * and a key, the thumbnail is requested as an EncryptImageUrl built from the decoded key;
 * otherwise a default drawable is shown. The backing list is one mutable ArrayList that the
 * setters refill in place and getCars hands out directly.
 */
package com.drabevan.module.camera.aqara.album;

import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.module.camera.aqara.album.entity.CarInfo;
import com.drabevan.module.camera.utils.image.EncryptImageUrl;
import com.drabevan.module.camera.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumVideoCarListAdapter extends RecyclerView.Adapter<AlbumVideoCarListAdapter.ViewHolder> {
    public OnItemClickListener itemClickListener;
    public int textColor = 0;

    /**
     * Binding, click handling and getItemCount all read this list, so its contents decide both the
     * row count and which entry a click reports.
     */
    public ArrayList<CarInfo> carInfos = new ArrayList<>();

    /**
     * Copies the given list in without sending any change notification, so rows on screen change
     * only after the adapter is refreshed.
     */
    public void setData(List<CarInfo> list) {
        this.carInfos.clear();
        this.carInfos.addAll(list);
    }

    public void setCarsFromArray(CarInfo[] arr) {
        carInfos.clear();
        carInfos.addAll(Arrays.asList(arr));
    }

    @Override
    public AlbumVideoCarListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_list, viewGroup, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position written by onBindViewHolder, so a row last bound at position
                // 3 reports carInfos.get(3).
                int position = ((Integer)v.getTag()).intValue();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, carInfos.get(position));
                }
            }
        });
        return new AlbumVideoCarListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumVideoCarListAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setTag(Integer.valueOf(position));
        // Zero means no color was set through setTextColor3, which leaves the layout's own text
        // color in place.
        if (textColor != 0) {
            viewHolder.titleView.setTextColor(textColor);
        }

        CarInfo carInfo = carInfos.get(position);

        viewHolder.titleView.setText(carInfo.getCarName());
        String url = carInfo.getCarUrl();

        // The key is Base64 text, decoded into the IV that EncryptImageUrl takes. An empty url or
        // a null key shows the default image.
        String key = carInfo.getEncryKey();
        if (TextUtils.isEmpty(url) || key == null) {
            Glide.with(viewHolder.itemView).load(R.drawable.default_img_bg).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) viewHolder.itemView.getResources().getDimension(R.dimen.vms_qb_px_50_all)))).into(viewHolder.thumbnailView);
        } else {
            byte[] iv = Base64.decode(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            Glide.with(viewHolder.itemView).load(new EncryptImageUrl(url, iv))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners((int)viewHolder.itemView.getResources().getDimension(R.dimen.vms_qb_px_50_all))))
                    .into(viewHolder.thumbnailView);
        }
    }

    @Override
    public int getItemCount() {
        return carInfos.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Unlike setData and setCarsFromArray, this also notifies the adapter, so the rows disappear
     * from the screen at once.
     */
    public void clearCars() {
        carInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so any change the caller makes alters what the adapter
     * counts and binds.
     */
    public ArrayList<CarInfo> getCars() {
        return carInfos;
    }

    public void setTextColor3(int color) {
        textColor = color;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CarInfo carInfo);
    }

    /**
     * Looks up the title and image views once per inflated row, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView thumbnailView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            thumbnailView = view.findViewById(R.id.iv);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
