/*
 * Shows a small centred status dialog in one of several modes: a spinner, a spinner with a
 * message, a custom spin image, a static icon, success or failure, text only, or a progress bar.
 * The constructor calls create(), which runs onCreate immediately, so the layout is inflated and
 * bindViews has filled the view fields before any show method runs. Each show method sets the
 * visibility of the spinner, progress bar, message container and icon for its mode, updates the
 * text or image, then calls show(). The back key can be blocked through backKeyBlocked, which
 * onKeyDown checks.
 */
package com.evririo.aqara.common.ui.loading;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevan.commonui.progress.RoundProgressBar;
import com.evririo.aqara.common.ui.dialog.NavigationCtrlDialog;
import com.evririo.aqaralife.R;

public class LoadingDialog extends NavigationCtrlDialog {

    /**
     * When true, onKeyDown refuses the back key, so it cannot close the dialog.
     */
    public boolean backKeyBlocked = false;

    public Context context;
    public RoundProgressBar progressBar;
    public View container;
    public ImageView iconView;
    public TextView messageView;
    public View contentView;
    public SpinView spinView;


    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        // Forces onCreate to run now rather than at the first show, so the view fields are
        // non-null after construction.
        create();
    }

    public static LoadingDialog newInstance(Context context){
        return new LoadingDialog(context);
    }

    /**
     * Every id must exist in layout_loading; otherwise the field stays null and any show method
     * that uses it throws.
     */
    public final void bindViews(View rootView) {
        spinView = rootView.findViewById(R.id.spin_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        container = rootView.findViewById(R.id.container);
        iconView = rootView.findViewById(R.id.icon);
        messageView = rootView.findViewById(R.id.message);
    }

    /**
     * Sets the text shown under the spinner for the next show().
     */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setBackKeyBlocked(boolean blocked) {
        backKeyBlocked = blocked;
    }

    /**
     * The spin image is whatever was last set, so an image from an earlier showLoadingWithIcon
     * call stays in place.
     */
    public void showLoading(CharSequence message) {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        messageView.setText(message);
        show();
    }

    public void showLoadingWithIcon(CharSequence message, int icon) {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        spinView.setImageResource(icon);
        messageView.setText(message);
        show();
    }

    /**
     * frames becomes the spinner's frame count, which changes the angle per step; see
     * SpinView.setmFrameCount.
     */
    public void showSpinWithFrames(CharSequence message, int icon,int frames) {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        spinView.setImageResource(icon);
        spinView.setmFrameCount(frames);
        messageView.setText(message);
        show();
    }

    public void showIcon(CharSequence message, int icon) {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(icon);
        messageView.setText(message);
        show();
    }

    /**
     * Hiding the container hides the icon and the message together, leaving only the spinner.
     */
    public void showSpinOnly() {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        show();
    }

    /**
     * The message text is left as it was, so a failure shown after showLoading keeps the loading
     * text unless showFailureWithText replaces it.
     */
    public void showFailure() {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_failed);
        show();
    }

    public void showFailureWithText(CharSequence message) {
        messageView.setText(message);
        showFailure();
    }

    /**
     * Same layout as showFailure but with the success icon; the message text is also kept from
     * earlier calls.
     */
    public void showSuccess() {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_success);
        show();
    }

    public void showSuccessWithText(CharSequence message) {
        messageView.setText(message);
        showSuccess();
    }

    /**
     * 显示点击外部不可取消的spinView
     */
    public void showSpinNotCancelable() {
        // This setting persists, so later shows stay uncancellable by outside touch, because no
        // method here turns it back on.
        setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.GONE);

        show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_loading, null);
        // requestWindowFeature must come before setContentView, since Android rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dim flag is added below, but with a dim amount of 0 the content behind is not
        // darkened.
        params.dimAmount = 0;
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Transparent window background, so only the layout's own drawing shows.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bindViews(contentView);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false skips Dialog's back handling, so back does not cancel the dialog; every
        // other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyBlocked) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showTextOnly(String message) {
        // Like showSpinNotCancelable, this leaves outside-touch cancelling off for all later
        // shows.
        setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        messageView.setText(message);
        show();
    }

    public void showProgress(CharSequence message, int progress) {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        // The spinner is hidden while the progress bar is shown, and the progress value is passed
        // to RoundProgressBar unchanged.
        progressBar.setProgress(progress);
        messageView.setText(message);
        show();
    }
}
