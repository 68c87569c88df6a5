/*
 * Binds recording dates into a row of selectable date items. Each row holds two text views, and
 * the landscape flag picks which one is visible, while both carry the same text and selection
 * state. The binder keeps the selection as one selectedDate, matched by short date. Each row
 * stores its item as the view tag, so the shared click listener can tell which date was tapped.
 */
package com.drabevan.module.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;

import me.drakeet.multitype.ItemViewBinder;

public class RecordDateViewBinder extends ItemViewBinder<RecordBeanDateWrapper, RecordDateViewBinder.ViewHolder> {
    public RecordBeanDateWrapper selectedDate = null;
    public View.OnClickListener clickListener = null;
    public boolean landscape = true;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.video_channel_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached when a holder is created, so setOnClickListener has to be
        // called before the list builds its rows; rows created earlier keep the old listener.
        view.setOnClickListener(clickListener);
        return holder;
    }

    public RecordBeanDateWrapper getSelectedDate() {
        return selectedDate;
    }

    public void selectDate(RecordBeanDateWrapper date) {
        // When the short dates match, the current object is kept, so reselecting the same day
        // through a new wrapper changes nothing; the first date, or any date with a different
        // short date, replaces it.
        if (selectedDate == null || !date.getShortDate().equals(selectedDate.getShortDate())) {
            selectedDate = date;
        }
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull RecordBeanDateWrapper item) {
        viewHolder.primaryText.setVisibility(View.GONE);
        viewHolder.secondaryText.setVisibility(View.GONE);
        if (landscape) {
            viewHolder.secondaryText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.primaryText.setVisibility(View.VISIBLE);
        }
        // type 2 shows the "today" label instead of the date
        if (item.getType() == 2) {
            viewHolder.setDateText(AppManagerKt.getApp().getString(R.string.a4022_today));
        } else {
            viewHolder.setDateText(item.getShortDate());
        }

        // Matching is by short date, not by identity. With selectedDate "05-12", every item whose
        // short date is "05-12" is drawn selected. All other items are reset explicitly because
        // their holder may be recycled.
        if (selectedDate != null && selectedDate.getShortDate().equals(item.getShortDate())) {
            viewHolder.setSelected(true);
        } else {
            viewHolder.setSelected(false);
        }
        viewHolder.itemView.setTag(item);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView secondaryText;
        public TextView primaryText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            primaryText = itemView.findViewById(R.id.date_item_box);
            secondaryText = itemView.findViewById(R.id.date_item_text);
        }

        public void setSelected(boolean selected) {
            primaryText.setSelected(selected);
            secondaryText.setSelected(selected);
        }

        public void setDateText(String date) {
            secondaryText.setText(date);
            primaryText.setText(date);
        }
    }

}
