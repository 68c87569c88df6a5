/*
 * Holds the code, message, button text and optional image resource for one ChartNoDataView state.
 * Strings come from the constructors, the setters, setErrorInfo, or applyDefaults, which fills
 * them from chart string resources according to the code. ChartNoDataView.applyType then reads the
 * getters to fill its views.
 */
package com.drabevan.module.chart.widget.emptyview;

import android.content.Context;
import android.content.res.Resources;

import com.drabevan.module.chart.R;

public class NoDataType {

    public final static int TYPE_NONE = -1;
    public final static int TYPE_DEFAULT = 0;

    public final static int TYPE_PRIMARY = 1;

    public final static int TYPE_HIDDEN = 4;

    public final static int TYPE_SECONDARY = 5;

    public final static int TYPE_SIX = 6;

    public final static int TYPE_SEVEN = 7;

    public final static int TYPE_EMPTY = 8;

    public final static int TYPE_ALT_PRIMARY = 9;

    public final static int TYPE_TWELVE = 12;

    public final static int TYPE_THIRTEEN = 13;

    public int type;
    public String description;
    public String buttonDescription;
    /**
     * -1 means no image; ChartNoDataView applies only ids above 0.
     */
    public int tipResId = -1;

    public NoDataType(int type, String description, String buttonDescription) {
        this.type = type;
        this.description = description;
        this.buttonDescription = buttonDescription;
    }

    /**
     * Free-text tips get TYPE_DEFAULT, which applyType routes to the primary panel.
     */
    public NoDataType(String description, String buttonDescription) {
        this.type = TYPE_DEFAULT;
        this.buttonDescription = buttonDescription;
        this.description = description;
    }

    public NoDataType(int type) {
        this.type = type;
    }

    /**
     * Returns the same system-error string for any error code.
     */
    public static String getErrorDescription(Context context, int error) {
        return context.getResources().getString(R.string.chart_setup_system_error);
    }

    /**
     * A null context leaves the strings untouched. Codes without a case, such as TYPE_EMPTY or
     * TYPE_DEFAULT, keep whatever was set. For example, TYPE_TWELVE sets only the description, so
     * a type built from the code alone keeps a null button text.
     */
    public void applyDefaults(Context context) {
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        switch (type) {
            case TYPE_TWELVE:
                setStrings(res, R.string.chart_new_version,0);
                break;

            case TYPE_SEVEN:
            case TYPE_THIRTEEN:
                setStrings(res, R.string.chart_new_feature, R.string.chart_has_learnt);
                break;

            case TYPE_PRIMARY:
                setStrings(res, R.string.chart_hub_general_error, R.string.chart_try_again);
                break;

            case TYPE_ALT_PRIMARY:
                setStrings(res, R.string.chart_setup_system_error, R.string.chart_try_again);
                break;

            case TYPE_SECONDARY:
                setStrings(res, R.string.chart_guide_diagram_loading_more, 0);
                break;

            default:
                break;
        }
    }

    public String getButtonDescription() {
        return buttonDescription;
    }

    public String getDescription() {
        return description;
    }

    public int getTipResId() {
        return tipResId;
    }

    public int getType() {
        return type;
    }

    public void setButtonDescription(String buttonDescription) {
        this.buttonDescription = buttonDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A null context does nothing; otherwise both strings are overwritten with try-again and the
     * system-error text.
     */
    public void setErrorInfo(Context context, int error) {
        if (context == null) return;
        buttonDescription = context.getResources().getString(R.string.chart_try_again);
        description = getErrorDescription(context, error);
    }

    /**
     * An id of 0 leaves that field unchanged, so a caller can set just one string. Generated
     * resource ids are nonzero.
     */
    public void setStrings(Resources resource, int descriptionId, int buttonDescriptionId) {
        if (descriptionId != 0) {
            description = resource.getString(descriptionId);
        }
        if (buttonDescriptionId != 0) {
            buttonDescription = resource.getString(buttonDescriptionId);
        }
    }

    public void setTipResId(int tipResId) {
        this.tipResId = tipResId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
