/*
 * Shows a centred loading dialog that reuses one inflated layout for several states: spinner with
 * text, spinner alone, ring progress, and an error or success icon with text. The constructor
 * calls create(), which runs onCreate at once, so the layout is inflated and the view fields are
 * bound before any show method can be called. Each show method first sets the visibility of the
 * spinner, progress ring, text panel and status icon for its state, then fills in content and
 * calls show(). Views keep whatever an earlier state left unless the current method sets them.
 */
package com.drabevan.module.chart.widget.loading;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevan.module.chart.widget.calendar.NavigationCtrlDialog;
import com.evririo.aqaralife.R;

public class ChartLoadingDialog extends NavigationCtrlDialog {

    /**
     * Root of the inflated layout, assigned in onCreate.
     */
    public View contentView;
    public ChartSpinView spinView;
    public ChartRoundProgressBar progressBar;
    public View contentPanel;
    public ImageView statusIcon;
    public TextView messageText;
    /**
     * Kept so onCreate can inflate the layout from it.
     */
    public Context context;

    public ChartLoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Forces onCreate now instead of on the first show(), so bindViews has filled spinView and
        // the other fields before any caller uses them; without it the show methods would
        // dereference null fields.
        create();
    }

    public static ChartLoadingDialog newInstance(Context context) {
        ChartLoadingDialog dialog = new ChartLoadingDialog(context);
        return dialog;
    }

    /**
     * Looks up the widgets by id in the given root; an id missing from the layout leaves its field
     * null.
     */
    public final void bindViews(View rootView) {
        spinView = rootView.findViewById(R.id.showSpinView);
        progressBar = rootView.findViewById(R.id.chart_progress_bar);
        contentPanel = rootView.findViewById(R.id.chart_info_panel);
        statusIcon = rootView.findViewById(R.id.chart_loading_icon);
        messageText = rootView.findViewById(R.id.chart_loading_txt);

    }

    public void showLoading(CharSequence message) {
        //Reset view visibility
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);

        messageText.setText(message);
        show();
    }

    public void showLoadingWithImage(CharSequence Message, int res) {
        //Reset view visibility
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);

        // The replaced drawable stays on the spinner for later states, since no other method here
        // sets it back.
        spinView.setImageResource(res);
        messageText.setText(Message);
        show();
    }

    public void showLoadingWithFrames(CharSequence message, int res, int frames) {
        //Reset view visibility
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);

        spinView.setImageResource(res);
        // Only the angle per step changes; the spinner's delay between steps keeps the value it
        // already had.
        spinView.setmFrameCount(frames);
        messageText.setText(message);
        show();
    }


    /**
     * Display Spinner Only
     */
    public void showSpinnerOnly() {
        //Reset view  visibility
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentPanel.setVisibility(View.GONE);

        // statusIcon's visibility is not touched here and messageText keeps its last text.
        show();
    }

    /**
     * show error
     */
    public void showErrorState() {
        //Reset view  visibility
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);

        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.alarm_error_icon_mirror);
        show();
    }

    /**
     * show error with error message content
     */
    public void showErrorMessage(CharSequence message) {

        // The text is set before showErrorState, which only switches views and the icon; calling
        // showErrorState on its own shows whatever text was last set.
        messageText.setText(message);

        showErrorState();
    }

    /**
     * show success
     */
    public void showSuccessState() {
        //Reset view  visibility
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);

        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.alarm_normal_icon_mirror);
        show();
    }

    /**
     * show success with success message content
     */
    public void showSuccessMessage(CharSequence message) {

        // Same pattern as showErrorMessage: text first, then the success state, which leaves the
        // text alone.
        messageText.setText(message);

        showSuccessState();
    }

    /**
     * show loading spinner that is not canceled by touching outside
     */
    public void showUncancelableSpinner() {
        // Stays in effect for every later show of this dialog, because no method in this class
        // sets it back to true.
        setCanceledOnTouchOutside(false);
        //Reset view  visibility
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentPanel.setVisibility(View.GONE);

        show();
    }

    public void showTip(String tip) {
        setCanceledOnTouchOutside(false);
        //Reset view  visibility
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);
        messageText.setText(tip);
        show();
    }

    public void showProgress(CharSequence Message, int progress) {
        //Reset view visibility
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        contentPanel.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);

        // Goes through ChartRoundProgressBar.setProgress, which throws IllegalArgumentException
        // for a negative value and clamps values above the bar's max.
        progressBar.setProgress(progress);
        messageText.setText(Message);

        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the window width and height are set explicitly below.
        contentView = LayoutInflater.from(context).inflate(R.layout.alarm_success_layout_dialog, null);
        // Must come before setContentView; the framework rejects feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setContentView(contentView);
        //动态的创建 dialog样式
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layParams = dialogWindow.getAttributes();
        //背景阴影
        layParams.dimAmount = 0.f;
        layParams.gravity = Gravity.CENTER;
        layParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layParams);
        // A transparent window background leaves only the layout's own drawing visible.
        dialogWindow.setBackgroundDrawableResource(R.color.color_transparent);
        // With dimAmount set to 0 above, this flag leaves the content behind the dialog
        // undarkened.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Runs after setContentView so the id lookups search the layout now shown in the window.
        bindViews(contentView);
    }

}
