/*
 * Inflates a layout holding three overlaid panels (empty, retry and image) and shows one of them
 * at a time, chosen by the numeric code of a NoDataType. Each public show method makes the view
 * visible, usually stores a click listener in mListener, builds a NoDataType and passes it to
 * showType. showType picks the panel and copies the type's texts and code onto that panel's tips
 * text and button. Both the retry and empty buttons forward clicks to mListener; in the empty case
 * the buttons are hidden when no listener is set.
 */
package com.drabevan.module.camera.ui.adapter;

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

import com.evririo.aqara.common.ui.loading.SpinView;
import com.drabevan.module.camera.R;

public class NoDataView extends FrameLayout {
    public View emptyPanel;
    public TextView tipsText;
    public Button emptyButton;

    public View retryPanel;
    public TextView retryText;
    public SpinView spinView;
    public Button retryButton;

    public View imagePanel;
    public ImageView imageView;
    public TextView messageText;
    public Button actionButton;

    /**
     * Shared by both buttons. When null, a click only changes visibility, and the empty panel
     * hides its buttons.
     */
    public View.OnClickListener mListener;
    public NoDataType type;
    public Context mContext;

    public NoDataView(@NonNull Context context) {
        this(context, null);
    }

    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void hide(){
        setVisibility(View.INVISIBLE);
    }

    /**
     * Final because it runs from the constructor. Every panel field is assigned here, so other
     * methods rely on it having run. The tips texts and buttons reuse the ids tv_tips and btn_op
     * in two panels, so each is looked up inside its own panel rather than on the whole view.
     */
    public final void init(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.camera_layout_no_data, this);
        //空状态
        emptyPanel = findViewById(R.id.ly_panel_empty);
        tipsText = emptyPanel.findViewById(R.id.tv_tips);
        emptyButton = emptyPanel.findViewById(R.id.btn_op);
        //错误状态
        retryPanel = findViewById(R.id.ly_panel_retry);
        retryText = retryPanel.findViewById(R.id.tv_tips);
        retryButton = retryPanel.findViewById(R.id.btn_op);
        spinView = retryPanel.findViewById(R.id.spinView);
        //图片和按钮
        imagePanel = findViewById(R.id.ly_panel_image);
        imageView = imagePanel.findViewById(R.id.image);
        messageText = imagePanel.findViewById(R.id.tv_message);
        actionButton = imagePanel.findViewById(R.id.btn_action);
        //事件
        retryButton.setOnClickListener(this::onRetryClick);
        emptyButton.setOnClickListener(this::onEmptyClick);
    }

    public final void onRetryClick(View view){
        // Swaps the retry button for the spinner while the listener reloads. The show methods and
        // showType turn the button back on for the next retry state.
        retryButton.setVisibility(View.INVISIBLE);
        spinView.setVisibility(View.VISIBLE);
        if (mListener!=null){
            mListener.onClick(view);
        }
    }

    public final void onEmptyClick(View view){
        if (mListener!=null){
            mListener.onClick(view);
        }
    }

    /**
     * With no title, all three panels are pushed down by topOffset pixels, or by the
     * no_data_tv_margintop dimension when topOffset is zero or negative. With a title, the top
     * padding is cleared. Example: (true, 0) uses the dimension, (true, 48) pads 48 px, and
     * (false, 48) pads 0.
     */
    public void applyTitleOffset(boolean isNoTitle, int topOffset) {
        if (isNoTitle) {
            if (topOffset <= 0) {
                emptyPanel.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.no_data_tv_margintop), 0, 0);
                retryPanel.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.no_data_tv_margintop), 0, 0);
                imagePanel.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.no_data_tv_margintop), 0, 0);
            } else {
                emptyPanel.setPadding(0, topOffset, 0, 0);
                retryPanel.setPadding(0, topOffset, 0, 0);
                imagePanel.setPadding(0, topOffset, 0, 0);
            }
        } else {
            emptyPanel.setPadding(0, 0, 0, 0);
            retryPanel.setPadding(0, 0, 0, 0);
            imagePanel.setPadding(0, 0, 0, 0);
        }
    }

    public Button getEmptyBtn() {
        return emptyButton;
    }

    public NoDataType getType(){
        return type;
    }

    /**
     * Codes 1 and 9 show the retry panel, 4 shows the image panel, and any other code shows the
     * empty panel. The code is also set as the button tag, so a listener can tell which state was
     * clicked.
     */
    public final void showType(NoDataType type) {
        this.type = type;
        switch (type.getType()) {
            case 1:
            case 9:
                emptyPanel.setVisibility(View.INVISIBLE);
                retryPanel.setVisibility(View.VISIBLE);
                spinView.setVisibility(View.INVISIBLE);
                imagePanel.setVisibility(View.INVISIBLE);

                // Needed because onRetryClick hides this button.
                retryButton.setVisibility(View.VISIBLE);
                retryText.setText(type.getDescription());
                retryButton.setText(type.getBtnDescription());
                retryButton.setTag(type.getType());
                break;
            case 4:
                retryPanel.setVisibility(View.INVISIBLE);
                emptyPanel.setVisibility(View.INVISIBLE);
                spinView.setVisibility(View.INVISIBLE);
                imagePanel.setVisibility(View.VISIBLE);
                break;
            default:
                emptyPanel.setVisibility(View.VISIBLE);
                retryPanel.setVisibility(View.INVISIBLE);
                spinView.setVisibility(View.INVISIBLE);
                // With no listener neither button could react, so both are removed from the
                // layout.
                if(null == mListener){
                    emptyButton.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                }
                imagePanel.setVisibility(View.INVISIBLE);

                tipsText.setText(type.getDescription());
                emptyButton.setText(type.getBtnDescription());
                emptyButton.setTag(type.getType());
                break;
        }
    }

    /**
     * 展示不同的错误信息
     * @param errorType 错误类型
     */
    public void showByType(int errorType, OnClickListener listener) {
        setVisibility(View.VISIBLE);
        mListener = listener;
        // Code 1 is the retry state. Resetting the button and spinner here undoes an earlier
        // onRetryClick.
        if (errorType == 1) {  // 类型为1时直接显示重试按钮
            retryButton.setVisibility(View.VISIBLE);
            spinView.setVisibility(View.INVISIBLE);
        }
        // applyDefaultTexts fills in the description and button text for this code.
        NoDataType loadingType = new NoDataType(errorType);
        loadingType.applyDefaultTexts(mContext);
        showType(loadingType);
    }

    /**
     * 展示指定文字的错误页面
     * @param title
     * @param tipBtnText
     * @param listener
     */
    public void showWithText(String title, String tipBtnText, OnClickListener listener){
        setVisibility(View.VISIBLE);
        mListener = listener;
        // Which panel appears depends on the code that this two-string constructor assigns.
        NoDataType type = new NoDataType(title, tipBtnText);
        showType(type);
    }

    /**
     * 展示指定code的错误页面
     * @param errorCode
     * @param listener
     */
    public void showWithCode(int errorCode, OnClickListener listener){
        setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        spinView.setVisibility(View.INVISIBLE);
        mListener = listener;
        // Code 1 selects the retry panel. setErrorInfo fills its texts from errorCode.
        NoDataType type = new NoDataType(1);
        type.setErrorInfo(getContext(), errorCode);
        showType(type);
    }

    public void showRetryButton(OnClickListener listener){
        setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        spinView.setVisibility(View.INVISIBLE);
        mListener = listener;
        NoDataType noDataType = new NoDataType(1);
        noDataType.applyDefaultTexts(mContext);
        showType(noDataType);
    }

    public void showEmptyView(){
        setVisibility(View.VISIBLE);
        // Code 8 falls to the default case, so the empty panel shows. mListener is left unchanged,
        // so the buttons follow whatever listener was set before.
        NoDataType type = new NoDataType(8);
        showType(type);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the stored context when the view leaves the window. showByType and showRetryButton
        // read mContext, while showWithCode uses getContext().
        mContext = null;
    }
}
