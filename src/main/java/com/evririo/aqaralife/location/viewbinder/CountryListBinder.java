/*
 * Binds country rows in a multi-type list. Each row shows the name with the first case-insensitive
 * match of key colored green, and marks the row whose country code equals areaCode. The divider is
 * hidden at the end of the list and before an item of another type. A click on a clickable row
 * records it in checkItem, rebinds the whole adapter, then calls the listener given at
 * construction. Values set through setAreaCode and setKey apply on the next bind.
 */
package com.evririo.aqaralife.location.viewbinder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.commonui.cell.CommonCell;
import com.evririo.aqara.location.bean.CountryEntity;
import com.evririo.aqaralife.R;

import me.drakeet.multitype.ItemViewBinder;

public class CountryListBinder extends ItemViewBinder<CountryEntity, CountryListBinder.CountryHolder> {

    /**
     * Called after checkItem is updated and the list refreshed, with the clicked row's view as
     * argument.
     */
    private final View.OnClickListener mListener;
    /**
     * Compared with equals against each item's country code, so null marks no row.
     */
    String areaCode;    // 地区码
    /**
     * Null or empty turns highlighting off.
     */
    String key = null;
    /**
     * Last clicked clickable item; null until the first such click.
     */
    CountryEntity checkItem;

    @Override
    public long getItemId(@NonNull CountryEntity item) {
        return 1;
    }

    public CountryEntity getCheckItem() {
        return checkItem;
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_country, parent, false);
        return new CountryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CountryHolder holder, @NonNull CountryEntity item) {
        
        // TextUtils.isEmpty also catches null, so the span and lowercase lookup below never
        // receive a null name.
        if(TextUtils.isEmpty(item.getName())){
            item.setName("");
        }

        SpannableString spannableString = new SpannableString(item.getName());

        // Both sides are lowercased: key "chi" in "China" finds index 0, and the span colors
        // characters 0 to 3, "Chi".
        if (!TextUtils.isEmpty(key)) {
            String temKey = key.toLowerCase();
            int index = item.getName().toLowerCase().indexOf(temKey);
            if (index != -1) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(holder.commonCell.getContext()
                        .getResources().getColor(R.color.standard_text_color_green));
                spannableString.setSpan(colorSpan, index, index + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        holder.commonCell.setTvCellLeft(spannableString);
        // 显示选中状态
        if (item.getCountryCode() != null && item.getCountryCode().equals(areaCode)) {
            holder.commonCell.setIvCellRight(View.INVISIBLE);
        } else {
            holder.commonCell.setIvCellRight(-1);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item comes from the tag set below, so the handler sees the item of the
                // holder's latest bind.
                CountryEntity countryEntity = (CountryEntity) v.getTag();
                if (!countryEntity.isClickable()) return;
                checkItem = countryEntity;
                // Rebinds every row so the new checkItem is reflected before the listener runs.
                getAdapter().notifyDataSetChanged();
                mListener.onClick(holder.itemView);
            }
        });
        holder.itemView.setTag(item);
        // With five items of one type, rows 0 to 3 show the line and row 4 hides it as the last; a
        // row followed by a different item type also hides it.
        boolean isVisiable = (holder.getAdapterPosition() < getAdapter().getItemCount() - 1
                && getAdapter().getItemViewType(holder.getAdapterPosition()) == getAdapter().getItemViewType(holder.getAdapterPosition() + 1));
        holder.bottomLineView.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    public CountryListBinder(View.OnClickListener listener) {
        mListener = listener;
    }

    public static class CountryHolder extends RecyclerView.ViewHolder {

        CommonCell commonCell;
        View bottomLineView;

        public CountryHolder(View itemView) {
            super(itemView);
            commonCell = itemView.findViewById(R.id.common_cell);
            commonCell.setIvCellRight(-1);
            bottomLineView = itemView.findViewById(R.id.bottom_line);
        }

    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
