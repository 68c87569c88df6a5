/*
 * Binds a NoDataType placeholder into one inflated layout holding several alternative panels,
 * choosing the visible panel from the item's type and from whether a button listener is set.
 * NoDataHolder looks up every panel and its child views once. onBindViewHolder then hides the
 * panels it does not need and fills the chosen one. The first branch wins whenever the type is
 * TYPE_NO_DATA_SHORT or no listener is set, whatever the type. Clicks go through small handlers
 * that forward the item's type to the shared listener, while some links open web pages or a routed
 * screen directly. Most action buttons show only when the home-admin check passes.
 */
package com.evririo.aqara.common.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.evririo.aqara.R;
import com.evririo.aqara.application.repository.aiot.BaseWebApi;
import com.evririo.aqara.common.ui.loading.SpinView;
import com.evririo.aqara.device.DeviceConfigManager;
import com.evririo.aqara.position.PositionHelper2;
import com.evririo.aqara.web.commonpage.SettingWebActivity;

import me.drakeet.multitype.ItemViewBinder;

public class NoDataBinder extends ItemViewBinder<NoDataType, NoDataBinder.NoDataHolder> {
    /**
     * Set by the adapter before each placeholder is shown; null routes every type to the
     * message-only branch.
     */
    public BaseMultiTypeAdapter.OnBtnClickListener btnClickListener;
    /**
     * Stored by setVideoShowListener; onBindViewHolder does not read it.
     */
    public BaseMultiTypeAdapter.OnVideoShowListener videoShowListener;


    @NonNull
    @Override
    public NoDataHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View root = inflater.inflate(2131624281, parent, false);
        return new NoDataHolder(root);
    }

    public void setVideoShowListener(BaseMultiTypeAdapter.OnVideoShowListener videoShowListener) {
        this.videoShowListener = videoShowListener;
    }

    public void setBtnClickListener(BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    /**
     * Inner class, so it is created through a NoDataBinder instance; it caches the panel views so
     * each bind does no lookups.
     */
    public class NoDataHolder extends RecyclerView.ViewHolder {

        public View firstPanel;
        public ImageView panelImage;
        public View secondPanel;
        public TextView panelTitle;
        public Button panelButton;
        public View thirdPanel;
        public TextView thirdTitle;
        public ImageView thirdIcon;
        public Button thirdButton;
        public View fourthPanel;
        public TextView fourthTitle;
        public Button fourthButton;
        public SpinView spinner;
        public View loadingPanel;
        public View fifthPanel;
        public ImageView fifthImage;
        public TextView fifthTitle;
        public Button fifthButton;
        public TextView linkText;
        public TextView guideText;
        public View sixthPanel;
        public TextView sixthTitle;
        public TextView sixthLink;

        public NoDataHolder(View itemView) {
            super(itemView);
            firstPanel = itemView.findViewById(2131428684);
            secondPanel = itemView.findViewById(2131428685);
            // Several panels reuse the same child ids, such as tv_tips and the button id. Each
            // child is therefore looked up inside its own panel, because a lookup on itemView
            // would return the first match anywhere.
            panelImage = firstPanel.findViewById(2131430386);
            panelTitle = firstPanel.findViewById(R.id.tv_tips);
            linkText = firstPanel.findViewById(2131430020);
            guideText = firstPanel.findViewById(2131430021);
            panelButton = firstPanel.findViewById(2131427567);
            // Assigns thirdPanel inside the expression, then searches within it; the fourth, fifth
            // and sixth panels use the same pattern.
            thirdIcon = (thirdPanel = itemView.findViewById(2131428682)).findViewById(R.id.iv_empty_data);
            thirdTitle = thirdPanel.findViewById(R.id.tv_tips);
            thirdButton = thirdPanel.findViewById(2131427567);

            fourthTitle = (fourthPanel = itemView.findViewById(2131428710)).findViewById(R.id.tv_tips);
            fourthButton = fourthPanel.findViewById(2131427567);
            spinner = fourthPanel.findViewById(R.id.loading);

            fifthImage = (fifthPanel = itemView.findViewById(2131428709)).findViewById(R.id.iv_no_device);
            fifthTitle = fifthPanel.findViewById(R.id.tv_no_device_h5);
            fifthButton = fifthPanel.findViewById(R.id.btn_no_device);
            // loadingPanel is looked up on itemView and is separate from the spinner inside
            // fourthPanel.
            loadingPanel = itemView.findViewById(2131428711);

            sixthTitle = (sixthPanel = itemView.findViewById(2131428683)).findViewById(R.id.tv_tips);
            sixthLink = sixthPanel.findViewById(2131430136);
        }
    }

    /**
     * Retry click: notifies the listener, then shows the spinner and hides the button. That state
     * lasts until the next bind, where the error branch makes the button visible and the spinner
     * invisible again.
     */
    public final void onItemClick(NoDataType item, NoDataHolder h, View view) {
        if (btnClickListener != null)
            btnClickListener.onBtnClick(item.getType());
        h.spinner.setVisibility(View.VISIBLE);
        h.fourthButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Used by the no-network panel's button; like the other handlers, it does nothing without a
     * listener.
     */
    public final void onFirstButtonClick(NoDataType item, View clickedView) {
        if (btnClickListener != null)
            btnClickListener.onBtnClick(item.getType());
    }

    /**
     * Used by the empty-guide panel's button.
     */
    public final void onSecondButtonClick(NoDataType item, View clickedView) {
        if (btnClickListener != null)
            btnClickListener.onBtnClick(item.getType());
    }

    /**
     * Used by the sixth panel's link text.
     */
    public final void onFourthButtonClick(NoDataType item, View clickedView) {
        if (btnClickListener != null)
            btnClickListener.onBtnClick(item.getType());
    }


    @Override
    public void onBindViewHolder(@NonNull NoDataHolder h, @NonNull NoDataType item) {
        // These are reset first because several branches below never touch them, and a recycled
        // holder could still show them from an earlier bind. thirdIcon is made visible again
        // because TYPE_CUSTOM_13 and TYPE_CUSTOM_14 hide it.
        h.loadingPanel.setVisibility(View.GONE);
        h.fifthPanel.setVisibility(View.GONE);
        h.sixthPanel.setVisibility(View.GONE);
        h.thirdIcon.setVisibility(View.VISIBLE);
        // Checked first, so a null listener forces this panel for every type, including
        // TYPE_LOADING and TYPE_ERROR. The icon is replaced only when imageResId is not -1;
        // otherwise the image already in the view stays.
        if (item.getType() == NoDataType.TYPE_NO_DATA_SHORT || btnClickListener == null) {
            // Show message panel without button
            h.fourthPanel.setVisibility(View.INVISIBLE);
            h.loadingPanel.setVisibility(View.GONE);
            h.fifthPanel.setVisibility(View.GONE);
            h.thirdPanel.setVisibility(View.VISIBLE);
            h.thirdButton.setVisibility(View.INVISIBLE);
            h.firstPanel.setVisibility(View.GONE);
            h.thirdTitle.setText(item.getTitle());
            h.secondPanel.setVisibility(View.GONE);
            if (item.getImageResId() != -1) {
                h.thirdIcon.setImageResource(item.getImageResId());
            }
        } else if (item.getType() == NoDataType.TYPE_LOADING) {
            // Show loading panel only
            h.fourthPanel.setVisibility(View.GONE);
            h.secondPanel.setVisibility(View.GONE);
            h.fifthPanel.setVisibility(View.GONE);
            h.thirdPanel.setVisibility(View.GONE);
            h.loadingPanel.setVisibility(View.VISIBLE);
            h.firstPanel.setVisibility(View.GONE);
        } else if (item.getType() == NoDataType.TYPE_NO_NETWORK) {
            // Show illustration panel
            h.spinner.setVisibility(View.INVISIBLE);
            h.loadingPanel.setVisibility(View.GONE);
            h.secondPanel.setVisibility(View.GONE);
            h.thirdPanel.setVisibility(View.INVISIBLE);
            h.firstPanel.setVisibility(View.GONE);
            h.fifthPanel.setVisibility(View.VISIBLE);
            h.fourthPanel.setVisibility(View.GONE);
            // The title opens a web page while the button reports to the listener; the button
            // shows only when isCurrentHomeAdmin2 returns true.
            h.fifthTitle.setOnClickListener(view -> SettingWebActivity.startWebPageByType(view.getContext(), BaseWebApi.AIOT_URLType.AQARA_HOME));
            h.fifthButton.setOnClickListener(v -> onFirstButtonClick(item, v));
            h.fifthButton.setVisibility(PositionHelper2.getInstance().isCurrentHomeAdmin2() ? View.VISIBLE : View.GONE);
        } else if (item.getType() == NoDataType.TYPE_ERROR || item.getType() == NoDataType.TYPE_HIDDEN_BACKGROUND) {
            // Show retry panel with background color
            h.itemView.setBackgroundColor(item.getBackgroundColor());
            h.loadingPanel.setVisibility(View.GONE);
            h.spinner.setVisibility(View.INVISIBLE);
            h.fifthPanel.setVisibility(View.INVISIBLE);
            h.secondPanel.setVisibility(View.GONE);
            h.firstPanel.setVisibility(View.GONE);
            h.fourthButton.setVisibility(View.VISIBLE);
            h.thirdPanel.setVisibility(View.INVISIBLE);
            h.fourthPanel.setVisibility(View.VISIBLE);
            h.fourthPanel.setBackgroundColor(item.getBackgroundColor());
            h.fourthButton.setText(item.getSubtitle());
            h.fourthButton.setOnClickListener(v -> onItemClick(item, h, v));
            h.fourthTitle.setText(item.getTitle());
        } else if (item.getType() == NoDataType.TYPE_EMPTY_GUIDE || item.getType() == NoDataType.TYPE_EMPTY_GUIDE_ALT) {
            // Show first panel
            h.firstPanel.setVisibility(View.VISIBLE);
            h.fourthPanel.setVisibility(View.GONE);
            h.fifthPanel.setVisibility(View.GONE);
            h.secondPanel.setVisibility(View.GONE);
            h.thirdPanel.setVisibility(View.GONE);
            h.loadingPanel.setVisibility(View.GONE);
            h.linkText.setVisibility(PositionHelper2.getInstance().isCurrentHomeAdmin2() ? View.VISIBLE : View.GONE);
            // OR-ing in the underline flag keeps the existing paint flags.
            h.linkText.setPaintFlags(h.linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Which guide page opens depends on the item's type, read at click time.
            h.linkText.setOnClickListener(view -> {
                if (item.getType() == NoDataType.TYPE_EMPTY_GUIDE) {
                    SettingWebActivity.startWebPageByType(view.getContext(), BaseWebApi.AIOT_URLType.AUTOMATION_DEFAULT_GUIDE);
                } else if (item.getType() == NoDataType.TYPE_EMPTY_GUIDE_ALT) {
                    SettingWebActivity.startWebPageByType(view.getContext(), BaseWebApi.AIOT_URLType.SCENE_DEFAULT_GUIDE);
                }
            });
            // guideText shows only for a home admin when isAutomation2 is false. Its text and
            // click action are set only for TYPE_EMPTY_GUIDE with recommendation support;
            // otherwise the view keeps its current text and listener.
            h.guideText.setVisibility((PositionHelper2.getInstance().isCurrentHomeAdmin2() && !DeviceConfigManager.Companion.isAutomation2()) ? View.VISIBLE : View.GONE);
          if(item.getType() == NoDataType.TYPE_EMPTY_GUIDE && DeviceConfigManager.Companion.getSupportRecommend()){
              h.guideText.setText(AppManager.getInstance().getApp().getString(2132025129) +" >");
              // Navigates by ARouter path rather than by activity class.
              h.guideText.setOnClickListener(v -> ARouter.getInstance().build("/ifttt/recommendListActivity").navigation());

          }
            h.panelTitle.setText(item.getTitle());
            h.panelImage.setVisibility(View.VISIBLE);

            // Glide loads the drawable id in iconResId, which applyTypeDefaults sets for both
            // guide types; otherwise it stays 0.
            Glide.with(h.panelImage.getContext()).load(item.getIconResId()).into(h.panelImage);
            h.panelButton.setText(item.getSubtitle());
            h.panelButton.setOnClickListener(v -> onSecondButtonClick(item, v));
            h.panelButton.setVisibility(PositionHelper2.getInstance().isCurrentHomeAdmin2() ? View.VISIBLE : View.GONE);
        } else if(item.getType() == NoDataType.TYPE_CUSTOM_12) {
            h.firstPanel.setVisibility(View.GONE);
            h.fourthPanel.setVisibility(View.GONE);
            h.fifthPanel.setVisibility(View.GONE);
            h. thirdPanel.setVisibility(View.GONE);
            h.secondPanel.setVisibility(View.VISIBLE);
            h.loadingPanel.setVisibility(View.GONE);
        } else if(item.getType() == NoDataType.TYPE_CUSTOM_13){
            // Third panel with the title only, on a fixed background color
            h.fourthPanel.setVisibility(View.INVISIBLE);
            h.loadingPanel.setVisibility(View.GONE);
            h.thirdPanel.setVisibility(View.VISIBLE);
            h.firstPanel.setVisibility(View.GONE);
            h.secondPanel.setVisibility(View.GONE);
            h.thirdIcon.setVisibility(View.GONE);
            h.thirdButton.setVisibility(View.GONE);
            h.thirdTitle.setText(item.getTitle());
            // No other branch resets this background, so thirdPanel keeps it on later binds of
            // this holder.
            h.thirdPanel.setBackgroundColor(h.itemView.getResources().getColor(2131100058));
        } else if(item.getType() == NoDataType.TYPE_CUSTOM_14){
            h.fourthPanel.setVisibility(View.GONE);
            h.loadingPanel.setVisibility(View.GONE);
            h.thirdPanel.setVisibility(View.GONE);
            h.firstPanel.setVisibility(View.GONE);
            h.secondPanel.setVisibility(View.GONE);
            h.thirdIcon.setVisibility(View.GONE);
            h.thirdButton.setVisibility(View.GONE);

            // Shows the title and a clickable link whose text is the subtitle; the link reports to
            // the listener.
            h.sixthPanel.setVisibility(View.VISIBLE);
            h.sixthTitle.setText(item.getTitle());
            h.sixthLink.setText(item.getSubtitle());
            h.sixthLink.setOnClickListener(v -> onFourthButtonClick(item, v));

        } else {
            // no data type
            if (item.getImageResId() != -1) {
                h.thirdIcon.setImageResource(item.getImageResId());
            }
            h.fourthPanel.setVisibility(View.INVISIBLE);
            h.thirdPanel.setVisibility(View.VISIBLE);
            h.firstPanel.setVisibility(View.GONE);
            h.secondPanel.setVisibility(View.GONE);
            h.thirdButton.setVisibility(View.VISIBLE);
            h.loadingPanel.setVisibility(View.GONE);
            h.thirdButton.setText(item.getSubtitle());
            h.thirdButton.setVisibility(PositionHelper2.getInstance().isCurrentHomeAdmin2() ? View.VISIBLE : View.GONE);
            h.thirdButton.setOnClickListener(v -> onServerClick(item, v));
            h.thirdTitle.setText(item.getTitle());
        }
    }

    public final void onServerClick(NoDataType item, View view) {
        if (btnClickListener != null) {
            btnClickListener.onBtnClick(item.getType());
        }
    }

}
