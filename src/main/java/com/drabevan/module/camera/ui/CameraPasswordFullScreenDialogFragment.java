/*
 * A full-screen dialog fragment that hosts a CameraPasswordLayout for code entry and closes itself
 * when the layout's back action fires. The title, subtitles and change listener can be set before
 * the view exists. Each setter stores its value in a field and forwards it to the layout only when
 * passwordLayout is bound, and initView applies the stored values when onViewCreated runs. On
 * resume it schedules focus of the input after 200 ms. On dismiss it hides the keyboard and then
 * forwards to an optional dismiss listener.
 */
package com.drabevan.module.camera.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.commonui.dialog.BaseDialogFragment;
import com.drabevan.module.camera.R;

public class CameraPasswordFullScreenDialogFragment extends BaseDialogFragment {

    /**
     * TAG for password dialog.
     */
    public static final String TAG = "CameraPasswordFullScreenDialogFragment";

    /**
     * Null until onViewCreated binds it. Outside initView every use checks for null first, and
     * focusPasswordEdit relies on the check made in onResume.
     */
    public CameraPasswordLayout passwordLayout;

    /**
     * 文本输入的密码信息变更回调
     */ public CameraPasswordLayout.TCodeChangeListener changeListener;

    /**
     * 标题文本
     */
    public String title;

    public String normalSubTitle;
    public String wrongSubTitle;


    public CameraPasswordFullScreenDialogFragment() {


    }

    @Override
    public int getResLayout() {
        return R.layout.camera_fragment_password;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyFullScreenWindow(dialog);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The keyboard is hidden before super.onDismiss, while the layout is still present. The
        // external listener is called last, after the fragment's own dismiss handling.
        if (passwordLayout != null) {
            passwordLayout.hideKeyboard();
        }
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener listener = dismissListener;
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View contentView) {

        passwordLayout = contentView.findViewById(R.id.layout_camera_password);

        // init password layout
        passwordLayout.setListener(this.changeListener);

        // back button click listener
        passwordLayout.setOnBackClickListener(this::onBackClicked);

        // Applied in this order, so when both subtitles are set, the normal subtitle is shown and
        // the layout keeps the wrong one (its showWrongInfo).
        if (wrongSubTitle != null) {
            passwordLayout.setWrongInfo(wrongSubTitle);
        }
        if (normalSubTitle != null) {
            passwordLayout.setNormalInfo(normalSubTitle);
        }
        if (title != null) {
            passwordLayout.setTitle(title);
        }

    }

    public void clearPassword() {
        if (passwordLayout != null) {
            passwordLayout.clearInput();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (passwordLayout != null) {
            // Focus is deferred 200 ms after resume. The delayed call checks attachment again
            // because the view may be detached by the time it runs.
            passwordLayout.postDelayed(this::focusPasswordEdit, 200);
        }
    }

    /**
     * Returns early if the dialog has no window. Otherwise it clears the background and adds
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS with FLAG_TRANSLUCENT_STATUS removed, which Android
     * requires before setStatusBarColor takes effect. The layout flags then let the content extend
     * under the transparent status bar.
     */
    public final void applyFullScreenWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        Drawable transparentDrawable = null;
        window.setBackgroundDrawable(transparentDrawable);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs before super.onViewCreated, so the stored listener and texts are already
        // on the layout when the base class handles the view.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    public final void onBackClicked(View view) {
        dismiss();
    }

    public final void focusPasswordEdit() {
        // Skips focusing if the delayed call arrives after the layout has left the window.
        if (passwordLayout.isAttachedToWindow()) {
            passwordLayout.focusLastFilled();
        }
    }


    /***密码输入的文本变更回調
     * @param changeListener 监听回调
     */
    public void setChangeListener(CameraPasswordLayout.TCodeChangeListener changeListener) {
        this.changeListener = changeListener;
        if (passwordLayout != null) {
            passwordLayout.setListener(changeListener);
        }
    }

    /**
     * 标题文本
     *
     * @param title 标题文本
     */
    public void setTitle(String title) {
        this.title = title;
        if (passwordLayout != null) {
            passwordLayout.setTitle(title);
        }
    }


    /**
     * 正常
     * 正常时的文案信息
     *
     * @param subTitle 文本内容
     */
    public void setNormalSubTitle(String subTitle) {
        this.normalSubTitle = subTitle;
        if (passwordLayout != null) {
            passwordLayout.setNormalInfo(subTitle);
        }
    }

    /**
     * 错误时的文案信息
     *
     * @param subTitle 错误提示信息
     */
    public void setWrongSubTitle(String subTitle) {
        this.wrongSubTitle = subTitle;
        if (passwordLayout != null) {
            passwordLayout.setWrongInfo(subTitle);
        }
    }

    /**
     * Optional and may be null. It is called from onDismiss after the fragment's own cleanup.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        this.dismissListener = listener;
    }
}
