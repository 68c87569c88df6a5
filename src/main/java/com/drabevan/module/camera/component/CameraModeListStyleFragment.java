/*
 * Returns the list-style camera mode button layout from CameraModeFragment's getResLayoutId
 * override.
 */
package com.drabevan.module.camera.component;

import com.drabevan.module.camera.R;

public final class CameraModeListStyleFragment extends CameraModeFragment {

    @Override
    public int getResLayoutId() {
        return R.layout.item_camera_mode_button_list_style;
    }
}
