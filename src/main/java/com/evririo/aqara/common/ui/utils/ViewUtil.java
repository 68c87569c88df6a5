/*
 * Loads a string resource and parses it as HTML in legacy mode, either returning the styled text
 * or setting it on a TextView through that view's context.
 */
package com.evririo.aqara.common.ui.utils;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class ViewUtil {
    public static CharSequence getHtmlText(@StringRes int text, Context context) {
        return Html.fromHtml(context.getString(text), Html.FROM_HTML_MODE_LEGACY);
    }

    public static void setHtmlText(@StringRes int text, TextView textView) {
        CharSequence sequence = Html.fromHtml(textView.getContext().getString(text), Html.FROM_HTML_MODE_LEGACY);
        textView.setText(sequence);
    }
}
