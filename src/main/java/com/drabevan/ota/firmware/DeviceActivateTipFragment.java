/*
 * Shows a bottom-anchored dialog with a tip text, an optional remote image and a close control.
 * The static factory stores the three inputs in the fragment's argument Bundle under "did", "img"
 * and "tip", and onCreate copies them into the public fields. onCreateDialog then sizes and places
 * the window, and onCreateView inflates the layout and looks up the views. onViewCreated runs
 * after both and fills the views from the fields.
 */
package com.drabevan.ota.firmware;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabevan.ota.R;
import com.drabevan.module.position.privacy.DeviceImageUtils;

public class DeviceActivateTipFragment extends DialogFragment {
    public TextView tipTextView;
    public ImageView imageView;
    public TextView closeView;


    public String deviceId;
    public String imageUrl;
    public String tipText;

    /**
     * Inputs travel in the argument Bundle so the framework can restore them if it recreates the
     * fragment; the keys must match the ones read back in onCreate.
     */
    public static DeviceActivateTipFragment newInstance(String deviceId, String imgUrl, String tip) {
        DeviceActivateTipFragment fragment = new DeviceActivateTipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", deviceId);
        bundle.putString("img", imgUrl);
        bundle.putString("tip", tip);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set here because it has to be in place before onCreateDialog builds the
        // dialog.
        setStyle(R.style.device_activate_tip, R.style.device_activate_tip);
        super.onCreate(savedInstanceState);
        // A fragment made without this factory has no arguments, so all three fields stay null and
        // the layout keeps its default content.
        if(getArguments()!=null){
            deviceId = getArguments().getString("did");
            imageUrl = getArguments().getString("img");
            tipText = getArguments().getString("tip");
        }
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window w = dialog.getWindow();
        WindowManager.LayoutParams wl = w.getAttributes();

        // Full width, content height and bottom gravity make the dialog sit like a sheet along the
        // screen's bottom edge. The changed params only take effect once setAttributes is called.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        w.setWindowAnimations(R.style.device_activate_tip_animation);
        w.setAttributes(wl);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ota_device_activate_tip, container, false);
        tipTextView = view.findViewById(R.id.device_activate_tip);
        imageView = view.findViewById(R.id.image);
        closeView = view.findViewById(R.id.close_view);
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null or empty tip leaves the layout's own text in place.
        if (!TextUtils.isEmpty(tipText)) {
            tipTextView.setText(tipText);
        }

        closeView.setOnClickListener(v -> onCloseClick(v));
        // The image is loaded only when a URL is present, so with no URL the ImageView keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(imageUrl)) {
            DeviceImageUtils.INSTANCE.loadImage(imageUrl, imageView);
        }
    }
}
