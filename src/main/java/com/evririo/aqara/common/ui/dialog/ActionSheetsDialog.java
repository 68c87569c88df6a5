/*
 * Shows a full-width list of tappable rows pinned to the bottom of the window, with an optional
 * title and an optional bottom row that cancels. The Builder gathers row beans and a parallel list
 * of click listeners, one listener per row in insertion order, plus the title, message and cancel
 * listener. create passes the Builder to the constructor, which copies those references and builds
 * the views at once in initView. Because the dialog keeps the Builder's own lists, the clearing
 * done in dismiss also empties the Builder.
 */
package com.evririo.aqara.common.ui.dialog;

import com.evririo.aqara.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetsDialog extends Dialog {

    public ActionSheetsDialog(Builder aBuilder) {
        super(Builder.readContext(aBuilder), R.style.CommonBlueDialogStyle);
        this.context = Builder.readContext(aBuilder);
        title = Builder.readTitle(aBuilder);
        message = Builder.readMessage(aBuilder);
        messageColor = Builder.readMessageColor(aBuilder);
        items = Builder.readItemBeans(aBuilder);
        itemListeners = Builder.readListeners(aBuilder);
        cancelListener = Builder.readCancelListener(aBuilder);
        // True when rows were added through addItemBeans or addItemStrings. In that case a row
        // without its own entry in itemListeners uses the first listener.
        singleListener = Builder.readItemsFromList(aBuilder);
        initView();
    }

    /**
     * Returns the context one wrapper layer down. Dialog wraps the context it is given in a theme
     * wrapper, so in the usual case this hands back the context passed to the Builder. A context
     * that is not a wrapper is returned as it is.
     */
    public Context getBaseContext2() {
        if (getContext() instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) getContext();
            return contextWrapper.getBaseContext();
        }
        return getContext();
    }

    public Context context;
    public String title;
    public String message;
    /**
     * Color resource id for the bottom row text; 0 keeps the layout's color.
     */
    public int messageColor;
    /**
     * items and itemListeners are read together by index, so row i is wired to listener i.
     */
    public List<ActionSheetBean> items;
    public List<View.OnClickListener> itemListeners;
    public View.OnClickListener cancelListener;
    public boolean singleListener;

    public final void initView() {
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.layout_action_sheets,
                null);
        ViewGroup containerActionItems = contentView.findViewById(R.id.container_action_items);
        // One row is inflated per bean, in list order. With no items the container stays empty,
        // and only the title and bottom rows can show.
        for (int i = 0; i < items.size(); i++) {
            @SuppressLint("InflateParams") View item = LayoutInflater.from(context).inflate(R.layout
                    .layout_action_sheets_item, null);
            final View divider = item.findViewById(R.id.view_divider);
            // The divider under a row separates it from the next, so the last row hides it: with 3
            // items, rows 0 and 1 show a divider and row 2 does not.
            if (i == items.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            final TextView tvActionSheetItem = item.findViewById(R.id.tv_action_sheet_item);
            item.setTag(items.get(i));
            tvActionSheetItem.setText(ActionSheetBean.readText(items.get(i)));
            // textColor holds a color resource id, and 0 means none. A row keeps the layout's
            // default color unless its bean got a color through the three-argument constructor or
            // setColor.
            if (ActionSheetBean.readTextColor(items.get(i)) != 0) {
                tvActionSheetItem.setTextColor(getContext().getResources().getColor(ActionSheetBean.readTextColor(items.get(i))));
            }
            // one listener is shared by all items when they were added as a list
            if (singleListener) {
                item.setOnClickListener(itemListeners.get(i < itemListeners.size() ? i : 0));
            } else {
                // Without the list flag the index is used directly, so row i needs a listener at
                // position i; addItem adds one per row, which keeps both lists the same length.
                item.setOnClickListener(itemListeners.get(i));
            }
            containerActionItems.addView(item);
        }
        View containerTitle = contentView.findViewById(R.id.layout_title);
        TextView tvActionSheetTitle = contentView.findViewById(R.id.tv_title);
        tvActionSheetTitle.setText(title);
        containerTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        // The bottom row doubles as the message and the cancel button. If message is null or empty
        // the row is hidden, and neither listener can be reached.
        if (!TextUtils.isEmpty(message)) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(message);
            if (messageColor != 0) {
                tvCancel.setTextColor(getContext().getResources().getColor(messageColor));
            }
        } else {
            tvCancel.setVisibility(View.GONE);
        }
        if (cancelListener != null) {
            tvCancel.setOnClickListener(cancelListener);
        } else {
            // Without a caller's listener a tap simply dismisses. A caller's listener replaces
            // this one, so it must dismiss the sheet itself if the sheet should close.
            tvCancel.setOnClickListener(this::onCancelClick);
        }
        // Window attributes are set after the content view: the window is widened to the screen
        // and anchored to the bottom edge, and its height follows the content.
        setContentView(contentView);
        Window w = getWindow();
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        w.setAttributes(layoutParams);
    }

    public static final class Builder {
        public Context context;
        public String title;
        public String message;
        public int messageColor;
        public List<ActionSheetBean> itemBeans;
        public List<View.OnClickListener> listeners;
        public View.OnClickListener cancelListener;
        public boolean itemsFromList;

        public Builder(Context context) {
            itemBeans = new ArrayList<>();
            listeners = new ArrayList<>();
            this.context = context;
        }

        public static int readMessageColor(Builder builder) {
            return builder.messageColor;
        }

        public static View.OnClickListener readCancelListener(Builder builder) {
            return builder.cancelListener;
        }

        public static String readMessage(Builder builder) {
            return builder.message;
        }

        public static Context readContext(Builder builder) {
            return builder.context;
        }

        public static boolean readItemsFromList(Builder builder) {
            return builder.itemsFromList;
        }

        public static List readListeners(Builder builder) {
            return builder.listeners;
        }

        public static List readItemBeans(Builder builder) {
            return builder.itemBeans;
        }

        public static String readTitle(Builder builder) {
            return builder.title;
        }

        public Builder addItem(String text, View.OnClickListener listener) {
            // The label is stored as both text and detail, and textColor stays 0.
            itemBeans.add(new ActionSheetBean(text, text));
            listeners.add(listener);
            return this;
        }

        /**
         * Beans are added by reference, and one listener entry is pushed per bean so the two lists
         * keep matching lengths. An empty list only sets the flag.
         */
        public Builder addItemBeans(List<ActionSheetBean> itemBeans, View.OnClickListener listener) {
            this.itemBeans.addAll(itemBeans);
            itemsFromList = true;
            for (int i = 0; i < itemBeans.size(); i++) {
                listeners.add(listener);
            }
            return this;
        }

        public Builder addItemStrings(List<String> items, View.OnClickListener listener) {
            for (int i = 0; i < items.size(); i++) {
                this.itemBeans.add(new ActionSheetBean(items.get(i), items.get(i)));
                listeners.add(listener);
            }
            itemsFromList = true;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * messageColor is a color resource id. setMessageWithCancel leaves any color set here
         * earlier in place.
         */
        public Builder setMessageWithColor(String message, @ColorRes int messageColor, View.OnClickListener listener) {
            this.message = message;
            this.messageColor = messageColor;
            this.cancelListener = listener;
            return this;
        }

        public Builder setMessageWithCancel(String message, View.OnClickListener listener) {
            this.message = message;
            this.cancelListener = listener;
            return this;
        }

        public ActionSheetsDialog create() {
            return new ActionSheetsDialog(this);
        }
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // These lists are the Builder's own, so the Builder's rows and listeners are emptied too;
        // calling create again on the same Builder gives a sheet with no rows.
        if(this.items != null)this.items.clear();
        if(this.itemListeners != null)this.itemListeners.clear();
    }

    /**
     * Row data: text is what the row shows, detail is carried along but not read in initView, and
     * textColor is a color resource id where 0 keeps the default.
     */
    public static class ActionSheetBean {
        public String text;
        public String detail;
        public int textColor;

        public ActionSheetBean(String text, String detail) {
            this.text = text;
            this.detail = detail;
        }

        public ActionSheetBean(String text, String detail, int textColor) {
            this.text = text;
            this.detail = detail;
            this.textColor = textColor;
        }

        public static int readTextColor(ActionSheetBean bean) {
            return bean.textColor;
        }

        public static String readText(ActionSheetBean bean) {
            return bean.text;
        }

        public int getColor2() {
            return textColor;
        }

        public String getText() {
            return text;
        }

        public String getDetail() {
            return detail;
        }

        public void setColor(int color) {
            this.textColor = color;
        }

        public void setText2(String text) {
            this.text = text;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
