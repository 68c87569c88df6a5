/*
 * Shows a centered alert card that cannot be cancelled, with one message and a single button that
 * closes it. Builder collects the content and button text, either as strings or as string resource
 * ids resolved at once through the builder's context, and create() passes the builder to the
 * private constructor. onCreate copies the texts into the layout. onStart restyles the window each
 * time the dialog starts, with a rounded background, centered gravity and a width taken from a
 * dimension resource.
 */
package com.drabevan.module.camera.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.evririo.aqaralife.R;

public class CardAlertDialog extends AlertDialog {
    /**
     * Kept so that onCreate can read the texts when the dialog is first shown, not when it is
     * created.
     */
    private Builder builder;

    private CardAlertDialog(Builder builder) {
        super(Builder.getContext(builder));
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.lm_camera_dialog_card_alert);
        TextView contentView = findViewById(R.id.mua_tv_content);
        contentView.setText(Builder.getContent(builder));

        TextView okTextView = findViewById(R.id.mua_tv_ok);
        okTextView.setText(Builder.getOkText(builder));
        // The button is the only way to close the dialog, because of setCancelable(false) below.
        okTextView.setOnClickListener(view -> dismiss());

        // The back key and touches outside the card will not close the dialog.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        // Runs on every start after the window exists, so the background, gravity and width are
        // applied again each time the dialog is shown.
        super.onStart();
        Window window = getWindow();
        Drawable background = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.lm_camera_bg_dialog_white_round_8, null);
        window.setBackgroundDrawable(background);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // getDimension returns pixels as a float; the cast drops the fraction.
        lp.width = (int) getContext().getResources().getDimension(R.dimen.lm_static_card_alert_dialog_width);
        window.setAttributes(lp);
    }

    public static class Builder {
        public Context context;
        public String content;
        public String okText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource is resolved right away, so the builder's context must be non-null when this
         * is called.
         */
        public Builder setContent(int content) {
            this.content = context.getString(content);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkText(int okText) {
            this.okText = context.getString(okText);
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public CardAlertDialog create() {
            return new CardAlertDialog(this);
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getContent(Builder builder) {
            return builder.content;
        }

        public static String getOkText(Builder builder) {
            return builder.okText;
        }
    }
}
