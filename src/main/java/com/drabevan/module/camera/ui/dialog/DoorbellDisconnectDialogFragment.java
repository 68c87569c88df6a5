/*
 * Shows a centered dialog fragment whose width wraps its content, using the layout, gravity and
 * width hooks of BaseDialogFragment, with a retry button. A tap on retry goes to the confirm
 * listener when one is set, and the listener receives the fragment and decides whether to close
 * it. With no listener set, the fragment simply dismisses itself.
 */
package com.drabevan.module.camera.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.commonui.dialog.BaseDialogFragment;
import com.evririo.aqaralife.R;

public class DoorbellDisconnectDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public interface OnClickListener {
        void onConfirm(DoorbellDisconnectDialogFragment dialogFragment);
    }

    /**
     * A plain field that is not stored in arguments, so a fragment rebuilt by the system has none,
     * and retry then just dismisses.
     */
    public OnClickListener confirmListener;

    public void setConfirmListener(OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public int getResLayout() {
        return R.layout.lm_camera_dialog_doorbell_disconnect_dialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();
        view.findViewById(R.id.btn_retry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is wired to this handler; other ids fall through and nothing
        // happens.
        if (v.getId() == R.id.btn_retry) {
            if (confirmListener == null) {
                dismiss();
            } else {
                confirmListener.onConfirm(this);
            }
        }
    }
}
