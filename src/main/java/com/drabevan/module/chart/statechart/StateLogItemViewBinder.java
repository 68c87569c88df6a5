/*
 * Binds each LogEntity to a row of a RecyclerView list through a multitype ItemViewBinder.
 * onCreateViewHolder inflates the row, and ViewHolder.bind fills it on each bind: the state and
 * time texts come from StateChartUtils for the serviceType, and a tinted dot sits between
 * connector lines. Each row also gets a feedback button that opens the log's feedback page in a
 * web route through ARouter, with the log's identifiers appended as query parameters. The holder
 * is an inner class, so it reads serviceType and the adapter from the enclosing binder.
 */
package com.drabevan.module.chart.statechart;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.module.chart.DeviceChartUtils;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.module.chart.utils.BitmapUtils;
import com.drabevan.module.chart.view.ItemIndicatorView;

import me.drakeet.multitype.ItemViewBinder;

public class StateLogItemViewBinder extends ItemViewBinder<LogEntity, StateLogItemViewBinder.ViewHolder> {

    public String serviceType;

    public StateLogItemViewBinder(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LogEntity stateLogEntity) {
        holder.bind(stateLogEntity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_list_state_log, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ItemIndicatorView indicatorView;
        public TextView primaryText;
        public TextView secondaryText;
        public ImageView feedbackButton;

        /**
         * Loaded once per holder from the application and tinted again on each bind with the
         * current row's colour.
         */
        public Drawable icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            indicatorView = itemView.findViewById(R.id.indicator_view);
            primaryText = itemView.findViewById(R.id.tv_description);
            secondaryText = itemView.findViewById(R.id.tv_date);
            feedbackButton = itemView.findViewById(R.id.iv_show_feedback);

            icon = AppManager.getInstance().getApp().getDrawable(R.drawable.ic_chart_list_item_dot);
        }

        public void bind(LogEntity stateLogEntity) {
            primaryText.setText(StateChartUtils.getStateDescription(serviceType, stateLogEntity));
            secondaryText.setText(StateChartUtils.getRecordDescription(serviceType, stateLogEntity));

            // indicator
            indicatorView.setDrawTopLine(getAdapterPosition() != 1);
            indicatorView.setShowBottomLine(getAdapterPosition() != StateLogItemViewBinder.this.getAdapter().getItemCount() - 1);

            int color = DeviceChartUtils.getInstance().getEventColor(stateLogEntity.resourceId,stateLogEntity.value);
            // A colour of 0 means DeviceChartUtils has no colour for this event, so the colour
            // falls back to the one StateChartUtils gives for the log's state.
            if (color == 0) {
                // color
                color = StateChartUtils.getStateColor(serviceType, stateLogEntity.getState());
            }

            indicatorView.setIcon(BitmapUtils.tintDrawable(icon, ColorStateList.valueOf(color)));

            // The button shows only for logs that are not offline and have a non-empty feedback
            // URL; a GONE view does not receive clicks, even though the listener below is always
            // set.
            if (DeviceChartUtils.getInstance().isOfflineLog(stateLogEntity) || TextUtils.isEmpty(stateLogEntity.getUserFeedbackUrl())){
                feedbackButton.setVisibility(View.GONE);
            } else {
                feedbackButton.setVisibility(View.VISIBLE);
            }

            feedbackButton.setOnClickListener(view -> {
                String url = stateLogEntity.getUserFeedbackUrl();
                String language= LumiConfigWrapper.getLanguage();
                // The parameters are joined with '?' when the URL has no query yet and with '&'
                // otherwise, e.g. "path" becomes "path?resourceId=..." and "path?a=1" becomes
                // "path?a=1&resourceId=...".
                if (url.indexOf('?') == -1){
                    url+="?resourceId="+stateLogEntity.resourceId+"&timeStamp="+stateLogEntity.timeStamp+"&subjectId="+stateLogEntity.subjectId+"&language="+language;
                } else {
                    url+="&resourceId="+stateLogEntity.resourceId+"&timeStamp="+stateLogEntity.timeStamp+"&subjectId="+stateLogEntity.subjectId+"&language="+language;
                }
                Bundle b=new Bundle();
                b.putString("url", url);
                b.putBoolean("isFullScreen", true);
                // The web route gets the built URL and a full-screen flag in the bundle.
                ARouter.getInstance().build("/web/WebActivity").with(b).navigation();
            });
        }
    }
}
