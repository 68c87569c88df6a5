/*
 * A placeholder item that describes what an empty list shows: a type code, an optional icon
 * resource id, and the description and button texts. The texts are either passed in directly,
 * filled from string resources per type by applyDefaultTexts, or derived from an error code by
 * setErrorInfo and getErrorMessage. NoDataBinder picks a layout from the type, and button clicks
 * report the type back to the adapter's listener.
 */
package com.drabevan.module.camera.ui.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.camera.R;

/**
 * 列表无内容时显示的占位数据
 */
public class NoDataType {

    /**
     * Not a placeholder type; BaseMultiTypeAdapter.getNoDataType returns it when the list holds no
     * placeholder.
     */
    public static final int TYPE_NONE = -1;

    public static final int TYPE_EMPTY = 0;

    public static final int TYPE_NO_NETWORK = 1;

    public static final int TYPE_SERVICE_ERROR = 2;

    public static final int TYPE_PERMISSION_DENIED = 3;

    public static final int TYPE_ACTION_REQUIRED = 4;

    public static final int TYPE_EMPTY_LIST = 5;

    public static final int TYPE_DEVICE_OFFLINE = 6;

    public static final int TYPE_UNAUTHORIZED = 7;

    public static final int TYPE_LOADING = 8;

    public static final int TYPE_RESULT = 9;

    public int type;
    /**
     * Zero means unset, and the binder then loads its default image.
     */
    public int iconResId;
    /**
     * The constructor that takes only a type leaves both texts null until something sets them.
     */
    public String description;
    public String btnDescription;

    public NoDataType(int type, String description, String btnDescription) {
        this.type = type;
        this.description = description;
        this.btnDescription = btnDescription;
    }

    /**
     * Always uses TYPE_EMPTY, which the binder shows in its icon layout with an inline button.
     */
    public NoDataType(String description, String btnDescription) {
        this.type = TYPE_EMPTY;
        this.btnDescription = btnDescription;
        this.description = description;
    }

    public NoDataType(int type) {
        this.type = type;
    }

    public String getBtnDescription() {
        return btnDescription;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getType() {
        return type;
    }

    public void setBtnDescription(String btnDescription) {
        this.btnDescription = btnDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorInfo(Context context, int errorCode) {
        // With a null context, the type and both texts are left unchanged.
        if (context == null) {
            return;
        }

        // Code 20 also switches the type; for example, TYPE_NO_NETWORK becomes TYPE_RESULT, and
        // the binder shows both in its retry layout.
        if (errorCode == 20) {
            setType(TYPE_RESULT);
        }

        setBtnDescription(context.getResources().getString(R.string.lib_common_ui_str_fetch_again));
        setDescription(getErrorMessage(context, errorCode));
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTexts(Resources res, int desRes, int btnDesRes) {
        // A zero resource id skips that text and keeps its current value; for example,
        // TYPE_EMPTY_LIST passes 0 for the button.
        if (desRes != 0) {
            setDescription(res.getString(desRes));
        }
        if (btnDesRes != 0) {
            setBtnDescription(res.getString(btnDesRes));
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void applyDefaultTexts(Context context) {
        // Strings come from the application's resources through AppManager, so the context
        // argument may be null.
        Resources resources = AppManager.getInstance().getApp().getResources();
        switch (type) {
            case TYPE_NO_NETWORK:
                setTexts(resources, R.string.lib_common_ui_str_net_error, R.string.lib_common_ui_str_fetch_again);
                break;
            case TYPE_SERVICE_ERROR:
                setTexts(resources, R.string.lib_common_ui_exception_device_offline,
                        R.string.lib_common_ui_fetch_again);
                break;
            case TYPE_PERMISSION_DENIED:
                setTexts(resources, R.string.lib_common_ui_exception_devices, R.string.lib_common_ui_fetch_again);
                break;
            case TYPE_ACTION_REQUIRED:
                setTexts(resources, R.string.lib_common_ui_str_empty_video_des,
                        R.string.lib_common_ui_str_empty_video_btn);
                break;
            case TYPE_EMPTY_LIST:
                setTexts(resources, R.string.lib_common_ui_exception_to_be_added_devices, 0);
                break;
            case NoDataType.TYPE_UNAUTHORIZED:
                setTexts(resources, R.string.lib_common_ui_action_not_login, R.string.lib_common_ui_go_login);
                break;
            case TYPE_RESULT:
                setTexts(resources, R.string.lib_common_ui_str_dispose_fail, R.string.lib_common_ui_str_fetch_again);
                break;
            // Types without a case, such as TYPE_EMPTY, TYPE_DEVICE_OFFLINE and TYPE_LOADING, keep
            // their texts unchanged.
            default:
                break;
        }
    }

    public static String getErrorMessage(Context context, int code) {
        Resources res = context.getResources();
        res.getString(R.string.lib_common_ui_str_dispose_fail);
        String errorMsg;
        // Listed codes map to fixed messages. Any other code is passed as the argument of a format
        // string; for example, code 404 gives that message filled with 404.
        switch (code) {
            case 20:
                errorMsg = res.getString(R.string.lib_common_ui_str_dispose_fail);
                break;
            case 100:
                errorMsg = res.getString(2132024744);
                break;
            case 105:
                errorMsg = res.getString(R.string.lib_common_ui_str_net_error);
                break;
            // These eight codes share one message.
            case 119:
            case 301:
            case 302:
            case 402:
            case 403:
            case 412:
            case 426:
            case 500:
                errorMsg = res.getString(2132024842);
                break;
            default:
                errorMsg = res.getString(R.string.lib_common_ui_error_code, Integer.valueOf(code));
                break;
        }

        return errorMsg;
    }

}
