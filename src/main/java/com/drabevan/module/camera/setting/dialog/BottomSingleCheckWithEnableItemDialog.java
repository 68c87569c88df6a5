/*
 * Builds a window of choices with a title, a check mark on selected rows and grey text on disabled
 * rows, and reports clicks on enabled choices. A Builder collects the title, choices, listener,
 * gravity and an optional empty hint. The constructor copies those values, then initView inflates
 * the layout, fills the Items list and registers one binder per item type. Each row stores its
 * adapter position as its view tag, and onItemClick reads it back as an index into choices, so
 * Items and choices must keep the same order. A click on a disabled row shows that row's toast
 * text instead of calling the listener.
 */
package com.drabevan.module.camera.setting.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter;
import com.drabevan.module.camera.ui.adapter.NoDataBinder;
import com.drabevan.module.camera.ui.adapter.NoDataType;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import org.jetbrains.annotations.NotNull;

public class BottomSingleCheckWithEnableItemDialog extends Dialog {

    /**
     * One selectable row, whose public fields and accessors read the same state. Constructors
     * without an enabled argument leave enabled false, and clicks on such rows never reach the
     * listener.
     */
    public static class Choice {

        public String title;
        public String subTitle;
        public String value;
        public boolean selected;
        public boolean enabled;

        /**
         * Shown as a long toast when a disabled choice is clicked; when it is null or empty,
         * nothing is shown.
         */
        public String disableToastText;

        public Choice(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public Choice(String title, String value, boolean selected) {
            this.title = title;
            this.value = value;
            this.selected = selected;
        }

        public Choice(String title, String value, String subTitle, boolean selected) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
        }

        public Choice(String title, String value, String subTitle, boolean selected, boolean enabled) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
            this.enabled = enabled;
        }

        public Choice(String title, String value, String subTitle, boolean selected, boolean enabled, String disableToastText) {
            this.title = title;
            this.subTitle = subTitle;
            this.value = value;
            this.selected = selected;
            this.enabled = enabled;
            this.disableToastText = disableToastText;
        }

        /**
         * Static accessors read the fields directly and return the same values as the instance
         * getters below.
         */
        public static String disableToastTextOf(Choice choice) {
            return choice.disableToastText;
        }

        public static boolean enabledOf(Choice choice) {
            return choice.enabled;
        }

        public static boolean selectedOf(Choice choice) {
            return choice.selected;
        }

        public static String subTitleOf(Choice choice) {
            return choice.subTitle;
        }

        public static String titleOf(Choice choice) {
            return choice.title;
        }

        public String getSubTitle() {
            return subTitle;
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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getDisableToastText() {
            return disableToastText;
        }

        public void setDisableToastText(String disableToastText) {
            this.disableToastText = disableToastText;
        }
    }

    /**
     * Called only for enabled choices, with the clicked Choice taken from choices.
     */
    public interface OnChoiceSelectedListener {
        void onChoiceSelected(Choice choice);
    }


    public String title;
    public List<Choice> choices;
    public OnChoiceSelectedListener listener;

    public TextView titleView;
    public RecyclerView recyclerView;
    public BaseMultiTypeAdapter adapter;

    /**
     * Rows the adapter shows: either one NoDataType or every choice, in order.
     */
    public Items items = new Items();
    /**
     * Index of the last choice whose selected flag is set, or -1 when none is; if several are set,
     * the highest index wins.
     */
    public int selectedIndex = -1;
    /**
     * True only when the Builder set an empty hint; the hint row appears only if choices is also
     * empty.
     */
    public boolean showNoData = false;

    public String noDataText = "";

    /**
     * Window gravity applied in initView; the Builder defaults it to Gravity.BOTTOM.
     */
    public int gravity;

    /**
     * The marker argument is ignored, and Builder.build passes null for it; this overload only
     * delegates to the two-argument constructor.
     */
    public BottomSingleCheckWithEnableItemDialog(Context context, Builder builder, DialogMarker marker) {
        this(context, builder);
    }


    /**
     * Copies every Builder setting before initView, which reads these fields; calling initView
     * first would build the view from defaults instead of the Builder's values.
     */
    public BottomSingleCheckWithEnableItemDialog(Context context, final Builder builder) {
        super(context, R.style.dialog_noTitle);
        this.title = Builder.titleOf(builder);
        this.choices = Builder.choicesOf(builder);
        this.listener = Builder.listenerOf(builder);
        this.gravity = Builder.gravityOf(builder);
        this.showNoData = Builder.showEmptyHintOf(builder);
        this.noDataText = Builder.emptyHintOf(builder);
        initView(context);
    }


    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_bottom_single_selection, null);
        titleView = view.findViewById(R.id.title);
        recyclerView = view.findViewById(R.id.recycler_view);

        titleView.setText(title);
        // A Builder given a null list ends up with an empty one here, so the size and isEmpty
        // calls below cannot fail.
        if (this.choices == null) {
            this.choices = new ArrayList<>();
        }
        // The loop has no break, so with choices A (selected), B and C (selected), selectedIndex
        // ends as 2.
        for (int i = 0; i < this.choices.size(); i++) {
            if (Choice.selectedOf(this.choices.get(i))) {
                selectedIndex = i;
            }
        }
        adapter = new BaseMultiTypeAdapter();
        adapter.setItems(items);
        items.clear();
        // With an empty hint set and zero choices there is one NoDataType row; with the same hint
        // and three choices there are three choice rows and no hint row.
        if (showNoData && choices.isEmpty()) {
            items.add(new NoDataType(noDataText, null));
        } else {
            items.addAll(choices);
        }
        // Each item class needs its binder registered before the RecyclerView binds rows; Choice
        // rows forward clicks, with the row view, to onItemClick.
        adapter.register(NoDataType.class, new NoDataBinder());
        adapter.register(Choice.class, new ChoiceItemViewBinder(v -> {
            onItemClick(context, v);
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Full-width, content-height window placed by the Builder's gravity, bottom by default.
        attr.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attr.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        attr.gravity = gravity;
        window.setAttributes(attr);
    }

    /**
     * Reads the position the binder stored in the view tag and uses it as an index into choices.
     * This holds because whenever Choice rows exist, Items contains exactly the choices in order.
     * Nothing here changes selected flags or dismisses the dialog.
     */
    public final void onItemClick(Context context, View v) {
        int position = (int) v.getTag();
        Choice selectedChoice = choices.get(position);
        // An enabled choice goes to the listener if one is set; a disabled one only shows its
        // toast text, if any.
        if (selectedChoice.isEnabled()) {
            if (listener != null) {
                listener.onChoiceSelected(choices.get(position));
            }
        } else {
            if (!TextUtils.isEmpty(Choice.disableToastTextOf(selectedChoice))) {
                Toast.makeText(context, Choice.disableToastTextOf(selectedChoice), Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Collects settings for the dialog; each setter returns this for chaining, and build hands
     * this Builder to the constructor, which reads its fields once.
     */
    public static final class Builder {

        public Context context;
        public String title;
        /**
         * Starts empty, but setChoices can replace it with null, which initView then turns into an
         * empty list.
         */
        public List<Choice> choices = new ArrayList<>();
        public OnChoiceSelectedListener listener;
        public boolean showEmptyHint = false;
        public int gravity = Gravity.BOTTOM;
        public String emptyHint = "";


        public Builder(Context context) {
            this.context = context;
        }

        public static String titleOf(Builder builder) {
            return builder.title;
        }

        public static List choicesOf(Builder builder) {
            return builder.choices;
        }

        public static String emptyHintOf(Builder builder) {
            return builder.emptyHint;
        }

        public static OnChoiceSelectedListener listenerOf(Builder builder) {
            return builder.listener;
        }

        public static boolean showEmptyHintOf(Builder builder) {
            return builder.showEmptyHint;
        }

        public static int gravityOf(Builder builder) {
            return builder.gravity;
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

        public Builder setListener(OnChoiceSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Also turns showEmptyHint on, so this is the only way the hint row can appear.
         */
        @NotNull
        public Builder setEmptyHint(@NotNull String hintText) {
            this.showEmptyHint = true;
            this.emptyHint = hintText;
            return this;
        }

        /**
         * The Context given to the Builder constructor is used for the dialog and for inflating
         * its views.
         */
        public BottomSingleCheckWithEnableItemDialog build() {
            return new BottomSingleCheckWithEnableItemDialog(context, this, null);
        }
    }

    /**
     * Binds Choice rows; every row view it creates gets the same click listener, which the dialog
     * routes to onItemClick.
     */
    public static class ChoiceItemViewBinder extends ItemViewBinder<Choice, ChoiceItemViewBinder.Holder> {

        public View.OnClickListener clickListener;

        public ChoiceItemViewBinder(View.OnClickListener onItemClickListener) {
            this.clickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, @NonNull Choice item) {
            holder.bind(item);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.common_ui_bottom_sheet_dialog_item_single_choice_with_sub_title, parent, false);
            view.setOnClickListener(clickListener);
            return new Holder(view);
        }


        public class Holder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView subTitleView;
            public ImageView iconView;
            public View dividerView;

            public Holder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                iconView = itemView.findViewById(R.id.icon);
                dividerView = itemView.findViewById(R.id.divider);
                // The divider is made visible on every row.
                dividerView.setVisibility(View.VISIBLE);
                subTitleView = itemView.findViewById(R.id.cb_radio_sub_title);
            }

            /**
             * A recycled row has every view state set in both branches, so nothing from the
             * previous choice stays visible.
             */
            public void bind(Choice choice) {
                // The tag is the position at bind time; onItemClick casts it back to int.
                itemView.setTag(getAdapterPosition());
                titleView.setText(Choice.titleOf(choice));
                // Only null hides the subtitle; an empty string keeps an empty, visible line.
                if (Choice.subTitleOf(choice) == null) {
                    subTitleView.setVisibility(View.GONE);
                } else {
                    subTitleView.setText(Choice.subTitleOf(choice));
                    subTitleView.setVisibility(View.VISIBLE);
                }
                // Selected rows load the check drawable through Glide; other rows clear the icon
                // with resource 0.
                if (Choice.selectedOf(choice)) {
                    Glide.with(iconView).load(R.drawable.ic_checked).into(iconView);
                } else {
                    iconView.setImageResource(0);
                }

                // Enabled rows use base_color_000000 for the title and color_666666 for the
                // subtitle; disabled rows use color_C5C5C5 for both.
                if (Choice.enabledOf(choice)) {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.base_color_000000));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.color_666666));
                }else {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.color_C5C5C5));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.color_C5C5C5));
                }
            }

        }
    }

}
