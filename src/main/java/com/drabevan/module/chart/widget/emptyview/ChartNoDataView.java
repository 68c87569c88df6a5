/*
 * Shows a chart's empty, tip, error or retry state using an inflated layout with two panels: a
 * primary one with image, text and button, and a secondary one with text, button and a loading
 * spinner. Each show method makes the view visible, stores the click listener, builds a NoDataType
 * and passes it to applyType. applyType picks the visible panel from the type code: PRIMARY and
 * ALT_PRIMARY use the secondary panel, HIDDEN hides both, and every other code uses the primary
 * panel. Clicking the secondary button swaps it for the spinner before the click is forwarded.
 */
package com.drabevan.module.chart.widget.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.widget.loading.ChartSpinView;

/**
 * 空界面展示
 * 底部带了个Loading
 */
public class ChartNoDataView extends FrameLayout {

    public View primaryLayout;
    public View secondaryLayout;

    public TextView primaryText;
    public Button primaryButton;
    public ImageView image;

    public TextView secondaryText;
    public Button secondaryButton;
    public ChartSpinView spinView;
    /**
     * Last type passed to applyType, null until a show method runs; setBackgroundColorAfterShow
     * reads it.
     */
    public NoDataType type;

    /**
     * Both button handlers forward to this. The show methods set it before calling applyType,
     * which reads it to decide button visibility.
     */
    public OnClickListener listener;
    public Context mContext;

    public ChartNoDataView(@NonNull Context context) {
        this(context, null);
    }

    public ChartNoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartNoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChartNoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every view field is looked up in init, so it must finish before any show or padding
        // call.
        init(context);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public final void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.chart_empty_layout, this);

        primaryLayout = findViewById(R.id.chart_primary_layout);
        primaryText = primaryLayout.findViewById(R.id.chart_primary_text);
        primaryButton = primaryLayout.findViewById(R.id.chart_primary_btn);
        image = primaryLayout.findViewById(R.id.chart_img);

        secondaryLayout = findViewById(R.id.chart_alt_primary_layout);
        // Both panels reuse the same child ids, so each lookup is scoped to its panel to get
        // separate views.
        secondaryText = secondaryLayout.findViewById(R.id.chart_primary_text);
        secondaryButton = secondaryLayout.findViewById(R.id.chart_primary_btn);
        spinView = secondaryLayout.findViewById(R.id.chart_spin_view);

        secondaryButton.setOnClickListener(this::onSecondaryButtonClick);
        primaryButton.setOnClickListener(this::onPrimaryButtonClick);
    }

    /**
     * The button is hidden and the spinner shown before the listener runs, so a retry looks in
     * progress until a later show call resets them.
     */
    public final void onSecondaryButtonClick(View view) {
        secondaryButton.setVisibility(INVISIBLE);
        spinView.setVisibility(VISIBLE);
        if (listener != null) listener.onClick(view);
    }

    public final void onPrimaryButtonClick(View view) {
        if (listener != null) listener.onClick(view);
    }

    /**
     * A positive titleHeight becomes the top padding of both panels as given; zero or less falls
     * back to the chart_no_data_view_padding_top dimension; isNoTitle false clears the padding.
     * For example, (true, 48) gives 48px and (true, 0) gives the dimension.
     */
    public void setTitlePadding(boolean isNoTitle, int titleHeight) {
        if (isNoTitle) {
            if (titleHeight > 0) {
                primaryLayout.setPadding(0, titleHeight, 0, 0);
                secondaryLayout.setPadding(0, titleHeight, 0, 0);
            } else {
                primaryLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.chart_no_data_view_padding_top), 0, 0);
                secondaryLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.chart_no_data_view_padding_top), 0, 0);
            }
        } else {
            primaryLayout.setPadding(0, 0, 0, 0);
            secondaryLayout.setPadding(0, 0, 0, 0);
        }
    }

    public Button getEmptyBtn() {
        return primaryButton;
    }

    public NoDataType getType() {
        return type;
    }

    public final void applyType(NoDataType type) {
        this.type = type;
        switch (type.getType()) {
            case NoDataType.TYPE_PRIMARY:
            case NoDataType.TYPE_ALT_PRIMARY:
                primaryLayout.setVisibility(INVISIBLE);
                secondaryLayout.setVisibility(VISIBLE);
                spinView.setVisibility(INVISIBLE);
                secondaryButton.setVisibility(VISIBLE);
                secondaryText.setText(type.getDescription());
                secondaryButton.setText(type.getButtonDescription());
                // The tag holds the type code, so a listener can read view.getTag() to tell which
                // state was clicked.
                secondaryButton.setTag(type.getType());
                break;

            case NoDataType.TYPE_HIDDEN:
                spinView.setVisibility(INVISIBLE);
                primaryLayout.setVisibility(INVISIBLE);
                secondaryLayout.setVisibility(INVISIBLE);
                break;

            default:
                primaryLayout.setVisibility(VISIBLE);
                secondaryLayout.setVisibility(INVISIBLE);
                spinView.setVisibility(INVISIBLE);
                // Without a listener both buttons are GONE; with one, primaryButton is shown.
                if (listener == null) {
                    primaryButton.setVisibility(GONE);
                    secondaryButton.setVisibility(GONE);
                } else {
                    primaryButton.setVisibility(VISIBLE);
                }
                // tipResId starts at -1, so the image keeps its layout resource unless a positive
                // id was set.
                if (type.getTipResId() > 0) {
                    image.setImageResource(type.getTipResId());
                }
                primaryText.setText(type.getDescription());
                primaryButton.setText(type.getButtonDescription());
                primaryButton.setTag(type.getType());
                break;
        }
    }

    /**
     * Logs the code at error level, then builds a type from the code alone and fills its strings
     * from resources. Codes that applyDefaults has no case for keep null strings, so their panel
     * shows empty text.
     */
    public void showEmptyView(int emptyType, OnClickListener l) {
        Logs.e(new Object[]{"showEmptyView, type:" + emptyType});
        setVisibility(VISIBLE);
        listener = l;
        if (emptyType == NoDataType.TYPE_PRIMARY) {
            secondaryButton.setVisibility(VISIBLE);
            spinView.setVisibility(INVISIBLE);
        }
        NoDataType type = new NoDataType(emptyType);
        // getContext() stays valid after detach, so the defaults are always applied.
        type.applyDefaults(getContext());
        applyType(type);
    }

    /**
     * Builds a TYPE_DEFAULT type, so the primary panel shows the given texts. A tipResId of 0 or
     * less leaves the current image.
     */
    public void showTipView(String tipDes, int tipResId, String btnDes, OnClickListener l) {
        setVisibility(VISIBLE);
        listener = l;
        NoDataType type = new NoDataType(tipDes, btnDes);
        if (tipResId > 0) {
            type.setTipResId(tipResId);
        }
        applyType(type);
    }

    public void showTip(String tipDes, String btnDes, OnClickListener l) {
        // Passing -1 leaves the image unchanged.
        showTipView(tipDes, -1, btnDes, l);
    }

    /**
     * 展示错误Tip
     *
     * @param error 错误信息
     * @param l     点击回调
     */
    public void showErrorView(int error, OnClickListener l) {
        setVisibility(VISIBLE);
        secondaryButton.setVisibility(VISIBLE);
        spinView.setVisibility(INVISIBLE);
        listener = l;
        // The state appears in the secondary panel through TYPE_PRIMARY. getErrorDescription
        // returns one system-error string for every code, so the message is the same whatever
        // error is passed.
        NoDataType type = new NoDataType(NoDataType.TYPE_PRIMARY);
        type.setErrorInfo(getContext(), error);
        applyType(type);
    }

    public void showRetryView(OnClickListener l) {
        setVisibility(VISIBLE);
        secondaryButton.setVisibility(VISIBLE);
        spinView.setVisibility(INVISIBLE);
        listener = l;
        NoDataType type = new NoDataType(NoDataType.TYPE_PRIMARY);
        // Same as showErrorView, but TYPE_PRIMARY's defaults give the general error text with a
        // try-again button.
        type.applyDefaults(getContext());
        applyType(type);
    }

    /**
     * 展示空界面
     */
    public void showEmptyState() {
        setVisibility(VISIBLE);
        // TYPE_EMPTY has no default strings and the listener is not replaced here. Button
        // visibility therefore follows whatever listener the last show call stored.
        applyType(new NoDataType(NoDataType.TYPE_EMPTY));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Show calls read the context through getContext() instead.
        mContext = null;
    }

    public void setBackgroundColorAfterShow(int color) {
        // Colors whichever panel the last applyType showed. A show call must come first, since
        // type is read here.
        switch (type.getType()) {
            case NoDataType.TYPE_PRIMARY:
            case NoDataType.TYPE_ALT_PRIMARY:
                secondaryLayout.setBackgroundColor(color);
                break;
            default:
                primaryLayout.setBackgroundColor(color);
                break;
        }
    }

    public void setNoDataDsecColor(int color) {
        // Only the primary panel's text changes; the secondary text keeps its color.
        primaryText.setTextColor(color);
    }
}
