/*
 * Fills a RecyclerView with a mixed list of FaceInfo and CarInfo items, each row showing a name
 * and an image. Items with an image URL load it through EncryptImageUrl with a base64-decoded key,
 * cropped to a circle for faces and to rounded corners for cars; items without a URL show a
 * default drawable. The bound position is stored as the row's tag, and the single click handler
 * set at creation reads it back to report the position and item.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.aqara.album.entity.CarInfo;
import com.drabevan.module.camera.aqara.album.entity.FaceInfo;
import com.drabevan.module.camera.utils.image.EncryptImageUrl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AlbumVideoCarFaceListAdapter extends RecyclerView.Adapter<AlbumVideoCarFaceListAdapter.ViewHolder> {

    public OnItemClickListener itemClickListener;
    /**
     * Holds FaceInfo and CarInfo objects; an item of any other type gets no name or image bound,
     * so a recycled row keeps what it last showed.
     */
    public  ArrayList<Object> items = new ArrayList<>();
    /**
     * 0 keeps the layout's own text color; any other value, set through setTextColor2, is applied
     * on each bind.
     */
    public int textColor=0;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public final ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            imageView = itemView.findViewById(R.id.car_face_img);
        }

        public TextView getNameView(){
            return nameView;
        }
    }


    public void clearItems(){
        this.items.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, so changes made through it do not notify the adapter.
     */
    public ArrayList<Object> getItemList() {
        return items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The tag is refreshed on every bind so a recycled row reports its current position to the
        // click handler in onCreateViewHolder.
        holder.itemView.setTag(position);
        if (textColor != 0) {
            holder.getNameView().setTextColor(textColor);
        }
        Object itemData=items.get(position);
        if(itemData instanceof FaceInfo){
            FaceInfo faceInfo= (FaceInfo)itemData;
            holder.getNameView().setText(faceInfo.getFaceName());
            String url = faceInfo.getFaceUrl();
            if (!TextUtils.isEmpty(url)) {
                String key = faceInfo.getEncryKey();
                // A URL without a key loads nothing. The key is base64 text decoded with NO_WRAP
                // into raw bytes for EncryptImageUrl.
                if (key != null&&url!=null) {
                    byte[] bytekey = Base64.decode(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    Glide.with(holder.itemView).load(new EncryptImageUrl(url,bytekey)).circleCrop().into(holder.imageView);
                }
            } else {
                // An empty or null URL falls back to the default image, circle-cropped to match
                // the face rows.
                RequestOptions options = RequestOptions
                        .bitmapTransform(new CircleCrop());
                Glide.with(holder.itemView).load(R.drawable.car_face_default_img).apply(options).into(holder.imageView);
            }
        }else if(itemData instanceof CarInfo){
            CarInfo carInfo=(CarInfo)itemData;
            holder.getNameView().setText(carInfo.getCarName());
            String url = carInfo.getCarUrl();
            if (!TextUtils.isEmpty(url)) {
                String key = carInfo.getEncryKey();
                if (key != null) {
                    byte[] bytekey = Base64.decode(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    // The corner radius is the dp_12 dimension in pixels, truncated to int.
                    Glide.with(holder.itemView).load(new EncryptImageUrl(url,bytekey)).apply(RequestOptions.bitmapTransform(new RoundedCorners((int)holder.itemView.getResources().getDimension(R.dimen.dp_12)))).into(holder.imageView);
                }
            } else {
                Glide.with(holder.itemView).load(R.drawable.car_face_default_img).apply(RequestOptions.bitmapTransform(new RoundedCorners((int)holder.itemView.getResources().getDimension(R.dimen.dp_12)))).into(holder.imageView);
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_right_drawer_face, parent, false);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads the position tagged in onBindViewHolder and looks the item up in the
                // current list.
                int position = (Integer) view.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTextColor2(int textColor2) {
        textColor = textColor2;
    }

    /**
     * Replaces the contents but does not notify the adapter, unlike clearItems, so the caller must
     * notify for the list to redraw.
     */
    public void setData(List<?> data) {
        items.clear();
        items.addAll(data);
    }

    public interface OnItemClickListener {

        void onItemClick(int pos, Object data);
    }
}
