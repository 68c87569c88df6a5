/*
 * Holds one placeholder's type code, title, subtitle, image and icon resource ids, and background
 * color; the subtitle is used as button or link text. Callers build it with a type, then fill the
 * text directly, from resource defaults via applyTypeDefaults, or from an error code via
 * setErrorMessage. The binder reads the getters to pick and fill a panel. Most mutators overwrite
 * fields unconditionally, but setStringResources skips a field whose resource id is 0, leaving the
 * earlier text in place.
 */
package com.evririo.aqara.common.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import com.evririo.aqara.R;

public class NoDataType {

    /**
     * Type codes read by the binder; TYPE_ALERT, TYPE_WARNING, TYPE_CUSTOM_10, TYPE_CUSTOM_11 and
     * TYPE_CUSTOM_15 have no branch of their own there and reach its fallback panel.
     */
    public static final int TYPE_UNKNOWN=-1;
    public static final int TYPE_DEFAULT=0;
    public static final int TYPE_ERROR=1;
    public static final int TYPE_EMPTY_GUIDE=2;
    public static final int TYPE_EMPTY_GUIDE_ALT=3;
    public static final int TYPE_NO_NETWORK=4;
    public static final int TYPE_NO_DATA_SHORT=5;
    public static final int TYPE_ALERT=6;
    public static final int TYPE_WARNING=7;
    public static final int TYPE_LOADING=8;
    public static final int TYPE_HIDDEN_BACKGROUND=9;
    public static final int TYPE_CUSTOM_10=10;
    public static final int TYPE_CUSTOM_11=11;
    public static final int TYPE_CUSTOM_12=12;
    public static final int TYPE_CUSTOM_13=13;
    public static final int TYPE_CUSTOM_14=14;
    public static final int TYPE_CUSTOM_15=15;

    public String title;
    public String subtitle;
    /**
     * -1 means no image, and the binder then leaves its icon unchanged.
     */
    public int imageResId=-1;
    public int type;
    public int iconResId;
    /**
     * The binder uses -1 directly as a color int.
     */
    public int backgroundColor=-1;

    /**
     * errorTitle becomes the title and btnTitle becomes the subtitle, the text the binder puts on
     * buttons and links.
     */
    public NoDataType(int type, String errorTitle, String btnTitle) {
        this.type = type;
        this.title = errorTitle;
        this.subtitle = btnTitle;
    }

    // Default is TYPE_DEFAULT
    public NoDataType(String errorTitle, String btnTitle) {
        this.type = TYPE_DEFAULT;
        this.subtitle = btnTitle;
        this.title = errorTitle;
    }

    /**
     * Title and subtitle stay null until a setter or applyTypeDefaults fills them.
     */
    public NoDataType(int type)  {
        this.type = type;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getType() {
        return type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Maps an error code to a message. Codes 20, 100 and 105 each have their own string, and a
     * fixed group of eight codes shares one. Any other code is passed as the argument of a format
     * string; for example, 404 reaches default and is formatted into that string.
     */
    public static String buildErrorText(Context context, int errorCode){
        Resources res = context.getResources();
        String errorHeaderMsg = res.getString(R.string.network_error);
        String errorBodyMsg;
        switch (errorCode) {
            case 20:
                errorBodyMsg=res.getString(R.string.network_error);
                break;
            case 100:
                errorBodyMsg=res.getString(2132024744);
                break;
            case 105:
                errorBodyMsg=res.getString(2132019630);
                break;
            case 119:
            case 403:
            case 301:
            case 412:
            case 426:
            case 500:
            case 302:
            case 402:
                errorBodyMsg=res.getString(2132024842);
                break;
            default:
                errorBodyMsg=res.getString(2132024848, errorCode);
                break;
        }
        return errorBodyMsg;
    }

    /**
     * A null context leaves everything unchanged. Code 20 also switches the type; the subtitle is
     * always the same retry string and the title comes from buildErrorText.
     */
    public void setErrorMessage(Context context, int errorCode) {
        if (context == null) {
            return;
        }

        // Error code 20 is shown with the background-colored retry panel
        if (errorCode == 20) {
            setType(TYPE_HIDDEN_BACKGROUND);
        }
        setSubtitle(context.getResources().getString(2132020010));
        setTitle(buildErrorText(context, errorCode));
    }

    /**
     * A resource id of 0 means keep the current value.
     */
    public void setStringResources(Resources resources, int titleResId, int subtitleResId) {
        if (titleResId != 0) {
            setTitle(resources.getString(titleResId));
        }
        if (subtitleResId != 0) {
            setSubtitle(resources.getString(subtitleResId));
        }
    }

    public void setTitleAndSubtitle(String title, String text) {
        this.title = title;
        this.subtitle = text;
    }

    public void setImageResId(int resId) {
        this.imageResId = resId;
    }

    public void setType(int type)  {
        this.type = type;
    }

    public void setIconResId(int resId) {
        this.iconResId = resId;
    }

    // Fills in the default title, subtitle and icon for the current type.
    public void applyTypeDefaults(Context context) {
        // Does nothing with a null context. Types without a case here, such as TYPE_DEFAULT,
        // TYPE_ALERT and TYPE_LOADING, keep their fields. TYPE_NO_DATA_SHORT and TYPE_CUSTOM_12
        // pass 0 for the subtitle, so it is not replaced.
        if (context == null) {
            return;
        }
        final Resources res = context.getResources();
        switch (type) {
            case NoDataType.TYPE_NO_DATA_SHORT:
                this.setStringResources(res, 2132024846, 0);
                break;
            case NoDataType.TYPE_NO_NETWORK:
                this.setStringResources(res, 2132024844, 2132024845);
                break;
            case NoDataType.TYPE_ERROR:
                this.setStringResources(res, 2132019630, 2132020010);
                break;
            case NoDataType.TYPE_EMPTY_GUIDE:
                this.setStringResources(res, 2132018750, 2132018713);
                this.setIconResId(2131232264);
                break;
            case NoDataType.TYPE_EMPTY_GUIDE_ALT:
                this.setStringResources(res, 2132025525, 2132021116);
                this.setIconResId(2131232265);
                break;
            case NoDataType.TYPE_CUSTOM_10:
                this.setStringResources(res, 2132024843, 2132020831);
                break;
            case NoDataType.TYPE_CUSTOM_11:
                this.setStringResources(res, 2132024847, 2132020831);
                break;
            case NoDataType.TYPE_CUSTOM_12:
                this.setStringResources(res, 2132023371, 0);
                break;
            case NoDataType.TYPE_CUSTOM_13:
            // TYPE_CUSTOM_13 shares TYPE_WARNING's strings.
            case NoDataType.TYPE_WARNING:
                this.setStringResources(res, 2132021458, 2132019575);
                break;
            case NoDataType.TYPE_CUSTOM_15:
                    // Only the two guide types and TYPE_CUSTOM_15 set an icon.
                    this.setIconResId(2131231144);
                this.setStringResources(res, 2132023121, 2132020485);
                break;
            case NoDataType.TYPE_HIDDEN_BACKGROUND:
                this.setStringResources(res, R.string.network_error, 2132020010);
                break;
        }
    }

}
