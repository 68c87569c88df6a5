/*
 * Shows a full-width list dialog in which each row is a choice with a title, an optional subtitle
 * and icon, a check mark and an enabled state. The Builder collects the title, choices, gravity,
 * listener and no-data text, and build() hands it to the constructor. The constructor copies those
 * values and calls initView. initView fills the items list that backs a MultiTypeAdapter, with one
 * binder for the no-data row and one for Choice rows. Each Choice row view carries its adapter
 * position as a tag, and onItemClick maps that tag back into choices: enabled choices go to the
 * listener, and disabled ones may show a toast.
 */
package com.drabevan.module.camera.ui.dialog;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.module.camera.ui.adapter.NoDataBinder;
import com.drabevan.module.camera.ui.adapter.NoDataType;
import com.evririo.aqaralife.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom generic dialog, show choices with selected state,
 * see {@link Builder}
 * see {@link Choice}
 */
public class BottomSingleCheckWithEnableItemDialog extends Dialog {
    public String title;
    public List<Choice> choices;

    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * Rows the adapter shows: either every choice in order, or a single NoDataType row.
     */
    public Items items = new Items();
    public MultiTypeAdapter adapter;
    /**
     * Applied to the window in initView; the Builder default is Gravity.BOTTOM.
     */
    public int gravity;

    /**
     * Set in initView to the index of the choice marked selected; if several are marked the last
     * one wins, and it stays -1 when none is.
     */
    public int selectedIndex = -1;
    /**
     * Only Builder.setNoDataText turns this on; the no-data row also needs an empty choice list.
     */
    public boolean showNoData = false;
    public String noDataText = "";

    /**
     * May be null, in which case clicks on enabled choices do nothing.
     */
    public OnChoiceSelectedListener listener;

    /**
     * Builds the whole view at once, so every Builder setting must be made before build() is
     * called.
     */
    public BottomSingleCheckWithEnableItemDialog(Context context, Builder builder) {
        super(context, R.style.lm_hostui_dialog_simple);
        this.title = Builder.getTitle(builder);
        this.choices = Builder.getChoices(builder);
        this.listener = Builder.getListener(builder);
        this.gravity = Builder.getGravity(builder);
        this.showNoData = Builder.isShowNoData(builder);
        this.noDataText = Builder.getNoDataText(builder);
        // Runs last because initView reads the fields copied above.
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated without a parent, so the window sizing at the end of this method controls the
        // dialog's width and height.
        View contentView = LayoutInflater.from(context).inflate(R.layout.lm_camera_module_bottom_single_check_list_item_dialog, null);
        titleView = contentView.findViewById(R.id.title);
        recyclerView = contentView.findViewById(R.id.list);

        titleView.setText(title);
        // Builder.setChoices(null) would leave this null; an empty list keeps size(), isEmpty()
        // and onItemClick working.
        if (choices == null) {
            choices = new ArrayList<>();
        }
        for (int i = 0; i < choices.size(); i++) {
            if (Choice.isSelected(choices.get(i))) {
                selectedIndex = i;
            }
        }

        adapter = new MultiTypeAdapter();
        adapter.setItems(items);

        // The list starts empty on construction, so clear() only matters if initView is called
        // again on the same instance.
        items.clear();
        // The placeholder row appears only when both conditions hold; with showNoData off and no
        // choices, the list has no rows at all.
        if (showNoData && choices.isEmpty()) {
            items.add(new NoDataType(noDataText ,null));
        } else {
            // Rows keep the order of choices, so an adapter position equals the index in choices,
            // which onItemClick relies on when it reads the tag.
            items.addAll(choices);
        }

        adapter.register(NoDataType.class, new NoDataBinder());

        // Every choice row shares this click listener, which forwards the tapped row view together
        // with the dialog's context.
        adapter.register(Choice.class, new ChoiceItemViewBinder(view -> {
            onItemClick(context, view);
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(contentView);

        // Sizes the window after setContentView: full screen width, height that wraps the list,
        // and the Builder's gravity (bottom by default).
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    /**
     * The tag is the Integer that Holder.bind stored from getAdapterPosition, so it indexes
     * straight into choices.
     */
    public final void onItemClick(Context context, View view) {
        int index = (int) view.getTag();
        Choice choice = choices.get(index);
        // An enabled click only notifies the listener; the dialog is not dismissed here, so
        // closing it is up to the listener.
        if (choice.isEnabled()) {
            if (listener != null) {
                listener.onChoiceSelected(index, choices.get(index));
            }
        } else {
            // A disabled choice with no toast text, or with empty toast text, ignores the click
            // silently.
            if (!TextUtils.isEmpty(Choice.getDisableToastText(choice))) {
                Toast.makeText(context, Choice.getDisableToastText(choice), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Called when an enabled choice is clicked
     */
    public interface OnChoiceSelectedListener {
        void onChoiceSelected(int index, Choice choice);
    }

    /**
     * Collects the dialog settings; the constructor reads them through the static accessors at the
     * bottom of this class.
     */
    public static final class Builder {
        public Context context;
        public String title;
        /**
         * Starts as an empty list, so a dialog built without setChoices shows no rows.
         */
        public List<Choice> choices = new ArrayList<>();
        public OnChoiceSelectedListener listener;
        public int gravity = Gravity.BOTTOM;
        public boolean showNoData = false;
        public String noDataText = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setChoices(List<Choice> choices) {
            this.choices = choices;
            return this;
        }

        public List<Choice> getChoices() {
            return this.choices;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Setting the text also switches showNoData on; this is the only way to enable the
         * placeholder row.
         */
        @NotNull
        public Builder setNoDataText(@NotNull String title) {
            this.showNoData = true;
            this.noDataText = title;
            return this;
        }

        public Builder setListener(OnChoiceSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSingleCheckWithEnableItemDialog build() {
            return new BottomSingleCheckWithEnableItemDialog(context, this);
        }

        /**
         * These static accessors are what the dialog constructor uses to copy the builder's
         * fields.
         */
        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static List<Choice> getChoices(Builder builder) {
            return builder.choices;
        }

        public static OnChoiceSelectedListener getListener(Builder builder) {
            return builder.listener;
        }

        public static int getGravity(Builder builder) {
            return builder.gravity;
        }

        public static boolean isShowNoData(BottomSingleCheckWithEnableItemDialog.Builder builder) {
            return builder.showNoData;
        }

        public static String getNoDataText(Builder builder) {
            return builder.noDataText;
        }
    }

    /**
     * Data for one row. enabled defaults to true and selected to false; value is returned
     * unchanged to the listener through the Choice object.
     */
    public static class Choice {
        public String title;
        public String subTitle;
        public boolean selected;
        public boolean enabled = true;
        public String disableToastText;
        public Object value;
        /**
         * Any model Glide can load; when it is null, the row hides its icon view.
         */
        public Object icon;

        public Choice(String title, Object value) {
            this.title = title;
            this.value = value;
        }

        public Choice(String title, Object value, boolean isSelected) {
            this.title = title;
            this.value = value;
            this.selected = isSelected;
        }

        public Choice(String title, Object value, String subTitle, boolean isSelected) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = isSelected;
        }

        public Choice(String title, Object value, String subTitle, boolean isSelected, boolean enabled) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = isSelected;
            this.enabled = enabled;
        }

        /**
         * Only this constructor sets the text shown when the choice is disabled and clicked.
         */
        public Choice(String title, Object value, String subTitle, boolean isSelected, boolean enabled, String disableToastText) {
            this.title = title;
            this.subTitle = subTitle;
            this.value = value;
            this.selected = isSelected;
            this.enabled = enabled;
            this.disableToastText = disableToastText;
        }


        public String getDisableToastText() {
            return disableToastText;
        }

        public void setDisableToastText(String disableToastText) {
            this.disableToastText = disableToastText;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        /**
         * Static accessors that mirror the instance getters; the binder and dialog read choices
         * through these.
         */
        public static String getDisableToastText(Choice choice) {
            return choice.disableToastText;
        }

        public static boolean isEnabled(Choice choice) {
            return choice.enabled;
        }

        public static Object getIcon(Choice choice) {
            return choice.icon;
        }

        public static String getSubTitle(Choice choice) {
            return choice.subTitle;
        }

        public static String getTitle(Choice choice) {
            return choice.title;
        }

        public static boolean isSelected(Choice choice) {
            return choice.selected;
        }
    }

    /**
     * Binds Choice rows and gives every created row view the same click listener; the position tag
     * tells the rows apart.
     */
    public static class ChoiceItemViewBinder extends ItemViewBinder<Choice, ChoiceItemViewBinder.Holder> {
        public View.OnClickListener clickListener;

        public ChoiceItemViewBinder(View.OnClickListener onItemClickListener) {
            this.clickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, @NonNull Choice choice) {
            holder.bind(choice);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View itemView = inflater.inflate(R.layout.lm_hostui_bottom_single_check_simple_item, parent, false);
            itemView.setOnClickListener(clickListener);
            return new Holder(itemView);
        }

        /**
         * Caches the row's child views once, so bind only updates their contents.
         */
        public class Holder extends RecyclerView.ViewHolder {
            public View contentView;
            public ImageView iconView;
            public ImageView checkView;
            public TextView titleView;
            public TextView subTitleView;

            public Holder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.icon);
                titleView = itemView.findViewById(R.id.title);
                checkView = itemView.findViewById(R.id.checkbox);
                contentView = itemView.findViewById(R.id.content);
                subTitleView = itemView.findViewById(R.id.sub_title);
            }

            public void bind(Choice choice) {
                // The tag is refreshed on every bind, so a recycled view always reports the
                // position it is currently showing.
                itemView.setTag(getAdapterPosition());
                titleView.setText(Choice.getTitle(choice));
                // Only null hides the subtitle; an empty string still shows an empty subtitle
                // line.
                if (Choice.getSubTitle(choice) == null) {
                    subTitleView.setVisibility(View.GONE);
                } else {
                    subTitleView.setText(Choice.getSubTitle(choice));
                    subTitleView.setVisibility(View.VISIBLE);
                }
                if (Choice.getIcon(choice) != null) {
                    iconView.setVisibility(View.VISIBLE);
                    Glide.with(iconView).load(Choice.getIcon(choice)).dontAnimate().into(iconView);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // For unselected rows, the Glide request is cleared and the image removed, so a
                // recycled view does not keep the check mark from an earlier row.
                if (Choice.isSelected(choice)) {
                    Glide.with(checkView).load(R.drawable.lm_hostui_bottom_check_selected).into(checkView);
                } else {
                    Glide.with(checkView).clear(checkView);
                    checkView.setImageResource(0);
                }

                // Disabled rows only change colour; they still receive clicks, which onItemClick
                // turns into the optional toast.
                if (Choice.isEnabled(choice)) {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.color_black_FF333333));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.color_camera_list_item_subtitle));
                } else {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.color_gray_FFCDCDCD));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.color_gray_FFCCCCCC));
                }
            }
        }
    }
}
