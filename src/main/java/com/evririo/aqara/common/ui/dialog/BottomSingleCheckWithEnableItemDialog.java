/*
 * Shows a single-choice list in a dialog that is anchored to the bottom of the window by default,
 * where each choice can be enabled or disabled. The Builder holds the title, message, optional
 * tip, choice list, selection listener, gravity and no-data text; the constructor copies them and
 * builds everything in initView. Rows are bound by a multitype adapter. A tap on a choice row
 * travels through ChoiceItemViewBinder's shared click listener to onChoiceClick, which reads the
 * row position from the view tag. It then either notifies the listener or, for a disabled choice,
 * shows that choice's hint in a toast. An optional help icon toggles a popup that holds the tip
 * text.
 */
package com.evririo.aqara.common.ui.dialog;

import com.evririo.aqara.R;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evririo.aqara.common.ui.adapter.BaseMultiTypeAdapter;
import com.evririo.aqara.common.ui.adapter.NoDataBinder;
import com.evririo.aqara.common.ui.adapter.NoDataType;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import org.jetbrains.annotations.NotNull;

public class BottomSingleCheckWithEnableItemDialog extends Dialog {
    public String title;
    public String message;
    public String tip;
    public List<Choice> choices;
    public OnChoiceSelectedListener listener;
    public int gravity;
    public Items items = new Items();
    /**
     * Index of the last choice whose checked flag is set, found in initView; it stays -1 when no
     * choice is checked.
     */
    public int selectedIndex = -1;
    public RecyclerView recyclerView;
    public BaseMultiTypeAdapter adapter;
    /**
     * 是否显示一个没有数据的TextView用于空数据时
     */
    public boolean showNoData = false;
    /**
     * th showNoData is true,the noDataText is shown to user
     */
    public String noDataText = "";

    public TextView titleView;
    public TextView messageView;
    public ImageView helpIcon;

    public PopupWindow tipPopup;
    public TextView tipText;
    public ImageView tipCloseIcon;

    /**
     * The context is passed apart from the Builder, and create passes the Builder's own context.
     */
    public BottomSingleCheckWithEnableItemDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.CommonBlueDialogStyle);
        this.title = Builder.readTitle(builder);
        this.message = Builder.readMessage(builder);
        this.tip = Builder.readTip(builder);
        this.choices = Builder.readChoices(builder);
        listener = Builder.readListener(builder);
        this.gravity = Builder.readGravity(builder);
        showNoData = Builder.readShowNoData(builder);
        noDataText = Builder.readNoDataText(builder);
        // initView runs last because it reads every field copied above.
        initView(context);
    }

    /**
     * Toggles the tip popup. The early return matters because tipPopup is only created when a tip
     * exists. Horizontally the popup is centred on the midpoint between title and help icon.
     * Example: title at x=100, title width 200, icon width 24, popup width 160 gives 100 + 100 +
     * 12 - 80 = 132. y adds the title's on-screen top to the two heights.
     */
    public final void showTip() {
        if (tip == null || tip.isEmpty()) {
            return;
        }
        // A second tap on the help icon closes the popup instead of showing it again.
        if (tipPopup.isShowing()) {
            tipPopup.dismiss();
        } else {
            int[] location = new int[2];
            titleView.getLocationOnScreen(location);
            View content = tipPopup.getContentView();
            // Both measure specs are 0, which is the unspecified mode, so the popup content
            // reports its natural size before it has ever been shown. The offsets below need that
            // width and height.
            content.measure(0, 0);
            int x = location[0] + titleView.getMeasuredWidth() / 2 + helpIcon.getMeasuredWidth() / 2 - content
                    .getMeasuredWidth() / 2;
            // Example: title top at 500, title height 60 and popup height 80 give y = 480, so the
            // popup's bottom edge lines up with the title's bottom edge.
            int y = location[1] + titleView.getMeasuredHeight() - content.getMeasuredHeight();
            tipPopup.showAtLocation(titleView, Gravity.START | Gravity.TOP, x, y);
        }
    }

    @Override
    public void dismiss() {
        // tipPopup is null when no tip was set, hence the null check. The popup is closed first so
        // it does not remain on screen after the dialog goes.
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
        super.dismiss();
    }

    /**
     * Needs helpIcon to be found already, so initView calls this right after the view lookups.
     * Without a tip the icon is hidden and no popup is made.
     */
    public final void initTip() {
        if (tip == null || tip.isEmpty()) {
            helpIcon.setVisibility(View.GONE);
            return;
        }
        helpIcon.setVisibility(View.VISIBLE);
        helpIcon.setOnClickListener(this::onHelpClick);
        View tipPopupContent = getLayoutInflater().inflate(R.layout.dialog_bottom_single_check_tip_popup, null);
        tipText = tipPopupContent.findViewById(R.id.tv_tip);
        tipCloseIcon = tipPopupContent.findViewById(R.id.iv_tip_close);
        tipPopup = new PopupWindow(tipPopupContent, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup do not close it. It closes through the close icon, a second
        // tap on the help icon, or dismiss.
        tipPopup.setOutsideTouchable(false);
        tipText.setText(tip);
        tipCloseIcon.setOnClickListener(this::onTipCloseClick);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_single_check_with_enable_item, null);
        titleView = view.findViewById(R.id.tv_title);
        messageView = view.findViewById(R.id.tv_message);
        helpIcon = view.findViewById(R.id.iv_help);
        recyclerView = view.findViewById(R.id.rv_choices);
        initTip();
        titleView.setText(title);
        messageView.setText(message);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        // A null list from setChoices(null) is replaced here, so the loop, the no-data check and
        // onChoiceClick all work on a non-null list.
        if (choices == null) {
            choices = new ArrayList<>();
        }
        // Every checked choice overwrites selectedIndex, so the last one wins: flags false, true,
        // true give 2.
        for (int i = 0; i < choices.size(); i++) {
            if (Choice.readChecked(choices.get(i))) {
                selectedIndex = i;
            }
        }
        adapter = new BaseMultiTypeAdapter();
        adapter.setItems(items);
        items.clear();

        // The placeholder row appears only when setNoDataText was called and there are no choices.
        // Otherwise the rows mirror choices one to one and in the same order, which lets
        // onChoiceClick index choices by adapter position.
        if (showNoData && choices.isEmpty()) {
            items.add(new NoDataType(noDataText, null));
        } else {
            items.addAll(choices);
        }
        adapter.register(NoDataType.class, new NoDataBinder());
        // Only Choice rows are given this click listener; the placeholder row is bound by
        // NoDataBinder instead.
        adapter.register(Choice.class, new ChoiceItemViewBinder(clickedView -> onChoiceClick(context, clickedView)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(view);
        Window w = getWindow();
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // gravity comes from the Builder, where it defaults to bottom.
        layoutParams.gravity = gravity;
        w.setAttributes(layoutParams);
    }

    public final void onHelpClick(View view) {
        showTip();
    }

    public final void onTipCloseClick(View view) {
        tipPopup.dismiss();
    }

    /**
     * Called with the tapped choice, and only when that choice is enabled.
     */
    public interface OnChoiceSelectedListener {

        void onChoiceSelected(Choice choice);
    }

    /**
     * One row of the list. Constructors without an enabled argument leave enabled false, so such a
     * choice is drawn in the disabled colors and a tap on it can only show its hint.
     */
    public static class Choice {
        public String title;
        public String key;
        public String subtitle;
        public boolean checked;
        public boolean enabled;
        public String disabledHint;

        public Choice(String title, String key) {
            this.title = title;
            this.key = key;
        }

        public Choice(String title, String key, boolean checked) {
            this.title = title;
            this.key = key;
            this.checked = checked;
        }

        public Choice(String title, String key, @Nullable String subtitle, boolean checked) {
            this.title = title;
            this.key = key;
            this.subtitle = subtitle;
            this.checked = checked;
        }

        public Choice(String title, String key, @Nullable String subtitle, boolean checked, boolean enabled) {
            this.title = title;
            this.key = key;
            this.subtitle = subtitle;
            this.checked = checked;
            this.enabled = enabled;
        }

        public Choice(String title, String key, @Nullable String subtitle, boolean checked, boolean enabled,
                      @Nullable String disabledHint) {
            this.title = title;
            this.subtitle = subtitle;
            this.key = key;
            this.checked = checked;
            this.enabled = enabled;
            this.disabledHint = disabledHint;
        }

        public static String readDisabledHint(Choice choice) {
            return choice.disabledHint;
        }

        public static boolean readEnabled(Choice choice) {
            return choice.enabled;
        }

        public static boolean readChecked(Choice choice) {
            return choice.checked;
        }

        public static String readSubtitle(Choice choice) {
            return choice.subtitle;
        }

        public static String readTitle(Choice choice) {
            return choice.title;
        }

        public String getDisabledHint() {
            return disabledHint;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getKey() {
            return key;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setDisabledHint(String disabledHint) {
            this.disabledHint = disabledHint;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * The tag holds the adapter position written in Holder.bind. This method changes no checked
     * flag and does not close the dialog; any such change has to come from the listener.
     */
    public final void onChoiceClick(Context context, View view) {
        int position = (int) view.getTag();
        Choice currentChoice = choices.get(position);
        if (currentChoice.isEnabled()) {
            if (listener != null) {
                listener.onChoiceSelected(choices.get(position));
            }
        } else if (!TextUtils.isEmpty(Choice.readDisabledHint(currentChoice))) {
            Toast.makeText(context, Choice.readDisabledHint(currentChoice), Toast.LENGTH_LONG).show();
        }
    }

    public static final class Builder {
        public Context context;
        public String title;
        public String message;
        public String tip;
        public List<Choice> choices;
        public OnChoiceSelectedListener listener;
        public int gravity;
        /**
         * 是否显示一个没有数据的TextView用于空数据时
         */
        public boolean showNoData = false;
        /**
         * th showNoData is true,the noDataText is shown to user
         */
        public String noDataText = "";

        public Builder(Context context) {
            choices = new ArrayList<>();
            // Gravity starts as bottom, and choices starts as an empty list that setChoices
            // replaces by reference.
            gravity = Gravity.BOTTOM;
            this.context = context;
        }

        public static List readChoices(Builder builder) {
            return builder.choices;
        }

        public static String readNoDataText(Builder builder) {
            return builder.noDataText;
        }

        public static int readGravity(Builder builder) {
            return builder.gravity;
        }

        public static boolean readShowNoData(Builder builder) {
            return builder.showNoData;
        }

        public static OnChoiceSelectedListener readListener(Builder builder) {
            return builder.listener;
        }

        public static String readMessage(Builder builder) {
            return builder.message;
        }

        public static String readTitle(Builder builder) {
            return builder.title;
        }

        public static String readTip(Builder builder) {
            return builder.tip;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        /**
         * The dialog keeps this very list, so changes made to it before create are seen by the
         * dialog.
         */
        public Builder setChoices(List<Choice> choices) {
            this.choices = choices;
            return this;
        }

        public List<Choice> getChoices() {
            return choices;
        }

        public Builder setListener(OnChoiceSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Besides storing the text, this also turns on the placeholder row for an empty choice
         * list.
         */
        @NotNull
        public Builder setNoDataText(@NotNull String noDataText) {
            this.showNoData = true;
            this.noDataText = noDataText;
            return this;
        }

        public BottomSingleCheckWithEnableItemDialog create() {
            return new BottomSingleCheckWithEnableItemDialog(context, this);
        }
    }

    public static class ChoiceItemViewBinder extends ItemViewBinder<Choice, ChoiceItemViewBinder.Holder> {

        public View.OnClickListener clickListener;

        public ChoiceItemViewBinder(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, @NonNull Choice item) {
            holder.bind(item);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.dialog_single_check_list_item, parent, false);
            // One listener object is shared by every row and tells rows apart only by the position
            // tag that bind writes. Because bind rewrites the tag each time, a recycled view
            // reports its current position.
            view.setOnClickListener(clickListener);
            return new Holder(view);
        }

        public class Holder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView subtitleView;
            public ImageView checkIcon;
            public View divider;

            public Holder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                checkIcon = itemView.findViewById(R.id.iv_check);
                divider = itemView.findViewById(R.id.divider);
                // The divider is forced visible on every row, the last one included.
                divider.setVisibility(View.VISIBLE);
                subtitleView = itemView.findViewById(R.id.tv_message);
            }

            public void bind(Choice choice) {
                // the position is read back by the click listener
                itemView.setTag(getAdapterPosition());
                titleView.setText(Choice.readTitle(choice));
                // Only null hides the subtitle; an empty string keeps an empty visible line.
                if (Choice.readSubtitle(choice) == null) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setText(Choice.readSubtitle(choice));
                    subtitleView.setVisibility(View.VISIBLE);
                }
                // Checked rows load the tick through Glide. Unchecked rows clear the image with
                // resource id 0, which also removes a tick left on a recycled view.
                if (Choice.readChecked(choice)) {
                    Glide.with(checkIcon).load(R.drawable.ic_ok).into(checkIcon);
                } else {
                    checkIcon.setImageResource(0);
                }
                // Enabled and disabled rows differ only in text colors. The row still receives
                // taps either way, and onChoiceClick decides what a tap does.
                if (Choice.readEnabled(choice)) {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color
                            .color_4_overlay_idle));
                    subtitleView.setTextColor(subtitleView.getContext().getResources().getColor(R.color
                            .textColor_5));
                } else {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color
                            .color_3_disable_male));
                    subtitleView.setTextColor(subtitleView.getContext().getResources().getColor(R.color
                            .color_3));
                }
            }
        }
    }
}
