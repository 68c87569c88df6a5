/*
 * Shows one centered, title-less dialog that switches among a spinning indicator, a round progress
 * ring and a success or failure icon, each with an optional message. The constructor calls
 * create(), which runs onCreate to inflate the layout, set the window attributes and bind the view
 * fields, so every show method can use those fields straight after construction. Each show method
 * sets the visibility of the spinner, progress bar, content block and status icon for its state,
 * fills in what that state needs and then calls show(). Calling another show method on an open
 * dialog therefore just swaps its state in place.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.loading;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.drabevan.ota.firmware.commonwidgets.ui.dialog.LumiOTANavigationCtrlDialog;
import com.drabevan.ota.firmware.commonwidgets.ui.progressbar.LumiOTARoundProgressBar;
import com.evririo.aqaralife.R;

public class LumiOTALoadingDialog extends LumiOTANavigationCtrlDialog {

    public View rootView;
    public LumiOTASpinView spinView;
    public LumiOTARoundProgressBar progressBar;
    public View contentLayout;
    public ImageView statusIcon;
    public TextView messageText;
    public Context context;

    public LumiOTALoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // create() runs onCreate now instead of at the first show(), so the view fields are
        // non-null before any show method is called.
        create();
    }

    public static LumiOTALoadingDialog newInstance(Context context) {
        return new LumiOTALoadingDialog(context);
    }

    /**
     * Looks up the child views by id in the inflated root; onCreate calls it once, after
     * setContentView.
     */
    public final void bindViews(View view) {
        spinView = view.findViewById(R.id.ota_spinView);
        progressBar = view.findViewById(R.id.ota_progressBar);
        contentLayout = view.findViewById(R.id.ota_content_layout_l);
        statusIcon = view.findViewById(R.id.ota_state_icon_iv);
        messageText = view.findViewById(R.id.ota_message_tv);
    }

    public void showLoading(CharSequence msg){
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        messageText.setText(msg);
        show();
    }

    /**
     * The icon replaces the spinner's image and stays after this call, because the other show
     * methods do not set the image back.
     */
    public void showLoadingWithIcon(CharSequence msg, @DrawableRes int iconRes){
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        spinView.setImageResource(iconRes);
        messageText.setText(msg);
        show();
    }

    /**
     * frameCount sets the angle step of each spin frame to 360 / frameCount degrees, and like the
     * icon it persists into later calls.
     */
    public void showLoadingWithFrames(CharSequence msg, @DrawableRes int iconRes, int frameCount){
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        spinView.setImageResource(iconRes);
        spinView.setmFrameCount(frameCount);
        messageText.setText(msg);
        show();
    }

    /**
     * Hiding contentLayout hides the message and the status icon together, leaving only the
     * spinner.
     */
    public void showSpinnerOnly(){
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        show();
    }

    /**
     * Setting spinView to GONE makes it stop its spin task; the message keeps whatever text was
     * last set.
     */
    public void showSuccess(){
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.lumi_ota_update_successful);
        show();
    }

    public void showSuccessWithMessage(CharSequence msg){
        messageText.setText(msg);
        showSuccess();
    }

    public void showFailure(){
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.lumi_ota_update_failed);
        show();
    }

    public void showFailureWithMessage(CharSequence msg){
        messageText.setText(msg);
        showFailure();
    }

    /**
     * Touch-outside cancel is turned off here and no method of this class turns it back on, so it
     * stays off for every later show.
     */
    public void showSpinnerNotCancelable(){
        setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        show();
    }

    public void showMessageNotCancelable(String msg){
        setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        messageText.setText(msg);
        show();
    }

    /**
     * progress goes to LumiOTARoundProgressBar.setProgress, which throws for a negative value and
     * clamps values above the bar's max.
     */
    public void showProgress(CharSequence msg, int progress){
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        progressBar.setProgress(progress);
        messageText.setText(msg);
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(context).inflate(R.layout.lumi_ota_loading_dialog_layout, null, false);
        // Android requires the no-title feature to be requested before content is set and throws
        // if it comes after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);

        final Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dimAmount of 0 together with FLAG_DIM_BEHIND keeps the dim flag set while leaving the
        // area behind the dialog undimmed.
        attributes.dimAmount = 0f;
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(2131100445);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Binding last makes the fields point into the view that is now the dialog's content.
        bindViews(rootView);
    }
}
