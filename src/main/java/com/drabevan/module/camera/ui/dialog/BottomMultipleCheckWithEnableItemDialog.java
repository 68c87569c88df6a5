/*
 * Shows a dialog, placed at the bottom by default, that lists Choice rows, each with a check box,
 * an optional subtitle and icon, and a navigation area; disabled rows show a toast instead of
 * notifying the caller. A Builder collects the title, choice list, listeners, window size and
 * gravity, header view and empty-state text. build() hands the Builder to the constructor, which
 * copies each value and calls initViews to inflate the layout and fill a MultiTypeAdapter with an
 * optional header row followed by either a no-data row or the choices. Each row holder flips its
 * Choice's selected flag itself and then calls back into the dialog with its item view, whose tag
 * carries the Choice, so the dialog can find the choice's index and notify the selected or nav
 * listener. The reset button's enabled state is asked of the ResetListener after init, after each
 * row click and after every refreshList.
 */
package com.drabevan.module.camera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.adapter.NoDataBinder;
import com.drabevan.module.camera.ui.adapter.NoDataType;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * 选择带有启用/禁用功能的条目对话框。
 *
 * 该对话框功能支持带有复选框和禁用状态的选项选择。
 * 提供三种主要事件处理（确认、取消和重置）。
 *
 */
public class BottomMultipleCheckWithEnableItemDialog extends Dialog {

    /**
     * 重置操作的监听器。
     */
    public BottomMultipleCheckWithEnableItemDialog.ResetListener resetListener;
    /**
     * 对话框的标题。
     */
    public String title;
    public Button cancelButton;
    /**
     * 要显示的选择项列表。
     */
    public List<Choice> choices;
    public Button confirmButton;
    /**
     * 列表展示的数据项。
     */
    public Items items = new Items();
    /**
     * Either the layout's title_text_view or, when the layout lacks one, the first child of the
     * toolbar.
     */
    public TextView titleView;
    /**
     * 当前选择项的索引位置。
     */
    public int selectedIndex = -1;
    public RecyclerView recyclerView;
    /**
     * Its enabled state comes only from ResetListener.isResetBtnEnable; without a listener,
     * updateResetEnabled keeps it disabled.
     */
    public TextView resetButton;
    /**
     * 显示在列表顶部的头部视图
     */
    public View headerView;
    /**
     * 选择项变化的监听器。
     */
    public BottomMultipleCheckWithEnableItemDialog.OnChoiceSelectedListener selectedListener;
    /**
     * 导航层级项变化的监听器。
     */
    public BottomMultipleCheckWithEnableItemDialog.OnChoiceNavClickListener navClickListener;
    /**
     * 取消操作的监听器。
     */
    public View.OnClickListener cancelListener;
    /**
     * 确认操作的监听器。
     */
    public View.OnClickListener confirmListener;
    /**
     * 对话框的重力设置。
     */
    public int gravity;
    /**
     * 对话框的高度设置。
     */
    public int height;
    /**
     * 对话框的宽度设置。
     */
    public int width;

    /**
     * Turned on only through Builder.setNoDataText; when it is true and the choice list is empty,
     * initViews shows a single no-data row in place of the choices.
     */
    public boolean showNoDataWhenEmpty = false;

    public String noDataText = "";

    /**
     * Built in initViews, which the constructor calls, so it is set before any click can reach
     * refreshList.
     */
    public MultiTypeAdapter adapter;

    /**
     * 用于构建对话框的构造函数。
     *
     * @param context 用于对话框的上下文。
     * @param builder 包含对话框构建所需参数的 Builder。
     */
    public BottomMultipleCheckWithEnableItemDialog(Context context, BottomMultipleCheckWithEnableItemDialog.Builder builder) {
        // Each builder value is copied before initViews runs, because initViews reads these fields
        // to build the title, the rows and the window size.
        super(context, R.style.mlp_easy_dialog_translation);
        title = BottomMultipleCheckWithEnableItemDialog.Builder.getTitle(builder);
        // Keeps the builder's list object itself, so selection changes made by the rows land in
        // the caller's own Choice objects.
        choices = BottomMultipleCheckWithEnableItemDialog.Builder.getChoices(builder);
        selectedListener = BottomMultipleCheckWithEnableItemDialog.Builder.getSelectedListener(builder);
        navClickListener = BottomMultipleCheckWithEnableItemDialog.Builder.getNavClickListener(builder);
        cancelListener = BottomMultipleCheckWithEnableItemDialog.Builder.getCancelListener(builder);
        confirmListener = BottomMultipleCheckWithEnableItemDialog.Builder.getConfirmListener(builder);
        resetListener = BottomMultipleCheckWithEnableItemDialog.Builder.getResetListener(builder);
        gravity = BottomMultipleCheckWithEnableItemDialog.Builder.getGravity(builder);
        height = BottomMultipleCheckWithEnableItemDialog.Builder.getHeight(builder);
        width = BottomMultipleCheckWithEnableItemDialog.Builder.getWidth(builder);
        showNoDataWhenEmpty = BottomMultipleCheckWithEnableItemDialog.Builder.getShowNoDataWhenEmpty(builder);
        noDataText = BottomMultipleCheckWithEnableItemDialog.Builder.getNoDataText(builder);
        headerView = BottomMultipleCheckWithEnableItemDialog.Builder.getHeaderView(builder);
        initViews(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 当选择项更改时处理回调的接口。
     */
    public interface OnChoiceSelectedListener {

        /**
         * 当选择项更改时调用此方法。
         *
         * @param position 所选项在列表中的位置。
         * @param choice   所选的 Choice 对象。
         */
        void onChoiceSelected(int position, Choice choice);
    }

    /**
     * 点击选择项的导航区域时处理回调的接口。
     */
    public interface OnChoiceNavClickListener {

        /**
         * 当选择项的导航区域被点击时调用此方法。
         *
         * @param position 所选项在列表中的位置。
         * @param choice   所选的 Choice 对象。
         */
        void onChoiceNavClick(int position, Choice choice);
    }

    /**
     * 用于处理重置状态的接口。
     */
    public interface ResetListener {

        /**
         * 当重置状态时调用此方法。
         *
         * @param dialog 当前对话框。
         */
        void onResetClick(BottomMultipleCheckWithEnableItemDialog dialog);

        /**
         * 检查重置按钮是否启用。
         *
         * @param dialog 当前对话框。
         * @return 重置按钮的启用状态。
         */
        boolean isResetBtnEnable(BottomMultipleCheckWithEnableItemDialog dialog);
    }

    /**
     * 初始化对话框视图和其相关操作。
     *
     * @param context 用于视图初始化的上下文。
     */
    public final void initViews(Context context) {
        // Inflated with no parent, so the root's layout params are dropped; the window size is
        // applied from width and height further down instead.
        View view = LayoutInflater.from(context).inflate(R.layout.mlp_camera_dialog_check_item_with_enable, null);
        titleView = (TextView) view.findViewById(R.id.title_text_view);
        Toolbar toolbar;
        // 处理toolbar
        if (titleView == null) {
            toolbar = (Toolbar) view.findViewById(R.id.common_toolbar);
            toolbar.setTitleTextColor(context.getResources().getColor(R.color.texts_primary_color));
            toolbar.setTitle(title);
            // After setTitle, the toolbar's first child is cast to TextView and restyled to a
            // normal typeface and the large text size, so later code can use titleView the same
            // way in both branches.
            titleView = (TextView) toolbar.getChildAt(0);
            titleView.setTypeface(null, Typeface.NORMAL);
            // 设置字号
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimensionPixelSize(R.dimen.mlp_camera_text_size_large));
        } else {
            titleView.setText(title);
        }
        resetButton = (TextView) view.findViewById(R.id.reset_text_view);
        cancelButton = (Button) view.findViewById(R.id.cancel_button);
        confirmButton = (Button) view.findViewById(R.id.confirm_button);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        resetButton.setOnClickListener(this::onResetButtonClick);
        // Sets the title again on whichever view was chosen above, so both branches end with the
        // same text.
        titleView.setText(title);

        // A builder given setChoices(null) yields null here; swapping in an empty list keeps the
        // loop below, the adapter fill and the reset handler from failing.
        if (choices == null) {
            choices = new ArrayList<>();
        }

        // Records the index of the last choice already marked selected. With A (selected), B, C
        // (selected) it ends at 2, and with no selected choice it stays -1. Only this loop writes
        // selectedIndex; row clicks and reset leave it unchanged.
        for (int i = 0; i < choices.size(); i++) {
            if (Choice.isSelected(choices.get(i))) {
                selectedIndex = i;
            }
        }

        confirmButton.setOnClickListener(this::onConfirmButtonClick);
        cancelButton.setOnClickListener(this::onCancelButtonClick);

        // setItems keeps a reference to items, so clearing and refilling that same list afterwards
        // is what the adapter shows; the clear also drops anything left in the field.
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        items.clear();
        adapter.register(HeaderType.class, new HeaderBinder());
        // The header, when present, is item 0 and shifts each choice's adapter position by one.
        // For that reason the click handlers look positions up in choices rather than using
        // adapter positions: the row at adapter position 1 is choice index 0.
        if (headerView != null) {
            items.add(new HeaderType(headerView));
        }

        // The no-data row replaces the choices only when setNoDataText was called and the list is
        // empty; an empty list without that call shows only the header, if any.
        if (showNoDataWhenEmpty && choices.isEmpty()) {
            items.add(new NoDataType(noDataText, null));
        } else {
            items.addAll(choices);
        }

        // Binders only have to be registered before the RecyclerView asks for views, which starts
        // after setAdapter below, so registering after items are added still works.
        adapter.register(NoDataType.class, new NoDataBinder());

        // Both row callbacks receive the row's item view, whose tag holds the Choice, and pass
        // along the construction context so any toast uses it.
        adapter.register(Choice.class, new ChoiceItemViewBinder(v -> onItemClick(context, v), v -> onNavClick(context, v)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        setContentView(view);
        // The window attributes are set after setContentView. If the Builder setters were never
        // called, the values are MATCH_PARENT width, WRAP_CONTENT height and Gravity.BOTTOM.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = width;
        wl.height = height;
        wl.gravity = gravity;
        window.setAttributes(wl);
        // Sets the reset button's initial enabled state from the choices as they were passed in.
        updateResetEnabled();
    }

    /**
     * 当重置按钮被点击时处理的事件。
     *
     * @param v 重置按钮的视图。
     */
    public final void onResetButtonClick(View v) {
        // Clears each choice before calling the listener, so onResetClick sees the cleared state.
        // refreshList then redraws the rows and asks isResetBtnEnable after the listener has run.
        for (Choice choice : choices) {
            Choice.setSelected(choice, false);
        }
        if (resetListener != null) {
            resetListener.onResetClick(this);
        }
        refreshList();
    }

    /**
     * 当确认按钮被点击时处理的事件。
     *
     * @param v 确认按钮的视图。
     */
    public final void onConfirmButtonClick(View v) {
        // Only forwards the click; nothing here dismisses the dialog, so closing it is left to the
        // listener.
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
    }

    /**
     * 当取消按钮被点击时处理的事件。
     *
     * @param v 取消按钮的视图。
     */
    public final void onCancelButtonClick(View v) {
        // Like confirm, this only forwards the click and does not dismiss the dialog.
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }

    /**
     * 当项被点击时处理的事件。
     *
     * @param context 用于显示提示的上下文。
     * @param v       被点击的项的视图。
     */
    public final void onItemClick(Context context, View v) {
        // v is the row's item view, and bind stored the Choice as its tag. indexOf compares with
        // equals, which Choice does not override, so the match is by object identity; a Choice
        // that is not in choices gives -1 and the click is ignored.
        Choice choice = (Choice) v.getTag();
        int position = this.choices.indexOf(choice);
        if (position < 0) {
            return;
        }
        // By this point the row holder has already flipped the choice's selected flag; this branch
        // only decides between notifying selectedListener and showing the disable toast.
        if (choice.isEnabled()) {
            if (selectedListener != null) {
                selectedListener.onChoiceSelected(position, choices.get(position));
            }
        } else {
            // A null or empty disableToastText shows nothing.
            if (!TextUtils.isEmpty(Choice.getDisableToastText(choice))) {
                Toast.makeText(context, Choice.getDisableToastText(choice), Toast.LENGTH_LONG).show();
            }
        }
        // Runs for enabled and disabled choices alike, since the selected flag may have changed in
        // either case.
        updateResetEnabled();
    }

    /**
     * 当导航项被点击时处理的事件。
     *
     * @param context 用于显示提示的上下文。
     * @param v       被点击的导航项的视图。
     */
    public final void onNavClick(Context context, View v) {
        // Resolves the choice the same way onItemClick does; unlike it, this does not refresh the
        // reset button, because a nav click does not change any selected flag.
        Choice choice = (Choice) v.getTag();
        int position = this.choices.indexOf(choice);
        if (position < 0) {
            return;
        }
        if (choice.isEnabled()) {
            if (navClickListener != null) {
                navClickListener.onChoiceNavClick(position, choices.get(position));
            }
        } else {
            if (!TextUtils.isEmpty(Choice.getDisableToastText(choice))) {
                Toast.makeText(context, Choice.getDisableToastText(choice), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 刷新与选择项相关的数据。
     */
    public void refreshList() {
        // notifyDataSetChanged rebinds every row, header included, from the current Choice fields.
        // Call this after changing choices from outside the rows so the check boxes and nav areas
        // match.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateResetEnabled();
    }

    /**
     * 更新重置按钮的启用状态。
     */
    public final void updateResetEnabled() {
        // Starts disabled, so with no ResetListener the reset button stays disabled.
        boolean enable = false;
        if (resetListener != null) {
            enable = resetListener.isResetBtnEnable(this);
        }
        resetButton.setEnabled(enable);
    }

    /**
     * 选择项的视图绑定器
     */
    public static class ChoiceItemViewBinder extends ItemViewBinder<Choice, ChoiceItemViewBinder.Holder> {

        /**
         * Called with the row's item view after the check box or the row has toggled the
         * selection.
         */
        public View.OnClickListener onItemClickListener;
        /**
         * Called with the row's item view when the nav area is clicked.
         */
        public View.OnClickListener onNavLayoutClickListener;

        public ChoiceItemViewBinder(View.OnClickListener onItemClickListener, View.OnClickListener onNavLayoutClickListener) {
            this.onItemClickListener = onItemClickListener;
            this.onNavLayoutClickListener = onNavLayoutClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, @NonNull Choice item) {
            holder.bind(item);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // Not attached here: RecyclerView adds the view itself, and parent only supplies the
            // layout params.
            View view = inflater.inflate(R.layout.mlp_camera_dialog_check_item_view, parent, false);
            return new Holder(view);
        }

        public class Holder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView navStringView;
            public TextView subTitleView;
            public ImageView iconView;
            public CheckBox checkBox;
            public View rootLayout;
            public View itemLayout;
            public View navLayout;

            /**
             * Looks each row view up once so that every later bind reuses the same references.
             */
            public Holder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.avatar_image_view);
                titleView = itemView.findViewById(R.id.title_text_view);
                navStringView = itemView.findViewById(R.id.nav_text_view);
                navLayout = itemView.findViewById(R.id.nav_layout);
                itemLayout = itemView.findViewById(R.id.item_layout);
                checkBox = itemView.findViewById(R.id.check_box);
                rootLayout = itemView.findViewById(R.id.item_root_layout);
                subTitleView = itemView.findViewById(R.id.sub_title_text_view);
            }

            /**
             * 绑定数据到项。
             *
             * @param choice 用于绑定的 Choice 对象。
             */
            public void bind(Choice choice) {
                // The dialog's click handlers read this tag to find which Choice a click belongs
                // to. It is set on every bind because holders are reused for other choices.
                itemView.setTag(choice);
                titleView.setText(Choice.getTitle(choice));
                // Only null hides the subtitle; an empty string keeps an empty, visible line.
                if (Choice.getSubTitle(choice) == null) {
                    subTitleView.setVisibility(View.GONE);
                } else {
                    subTitleView.setText(Choice.getSubTitle(choice));
                    subTitleView.setVisibility(View.VISIBLE);
                }

                // iconUrl is an Object, so whatever Glide's load accepts can be passed, and the
                // image is cropped to a circle; a null value hides the icon instead.
                if (Choice.getIconUrl(choice) != null) {
                    iconView.setVisibility(View.VISIBLE);
                    Glide.with(iconView).load(Choice.getIconUrl(choice)).circleCrop().into(iconView);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // Listeners are replaced on each bind so they capture the current choice rather
                // than one from an earlier use of this holder.
                checkBox.setOnClickListener((button) -> onCheckBoxClick(choice, button));
                itemLayout.setOnClickListener((layout) -> onItemClick(choice, layout));
                navLayout.setOnClickListener((layout) -> onNavLayoutClick(layout));
                navStringView.setText(Choice.getNavString(choice));

                checkBox.setVisibility(View.VISIBLE);
                updateNavVisibility(choice);
                // setChecked does not fire the click listener set above, so binding shows the
                // state without writing anything back to the choice.
                checkBox.setChecked(Choice.isSelected(choice));

                // Disabled choices stay clickable; only the colors mark them, and clicks on them
                // end in the dialog's toast branch.
                if (Choice.isEnabled(choice)) {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.texts_primary_color));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.text_supporting_text_color));
                } else {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.disable_color));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.disable_text_color));
                }
            }

            /**
             * 当复选框被点击时处理的事件。
             *
             * @param choice 被点击的复选框所关联的 Choice 对象。
             * @param v      被点击的复选框的视图。
             */
            public final void onCheckBoxClick(Choice choice, View v) {
                // When a check box's click listener runs, the box has already toggled itself, so
                // isChecked is the new state to store. The item view, not the check box, goes to
                // the listener so the dialog can read the tag.
                Choice.setSelected(choice, checkBox.isChecked());
                updateNavVisibility(choice);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(itemView);
                }
            }

            /**
             * 当项被点击时处理的事件。
             *
             * @param choice 被点击的项所关联的 Choice 对象。
             * @param v      被点击的项的视图。
             */
            public final void onItemClick(Choice choice, View v) {
                // A click on the row outside the check box does not toggle the box, so the new
                // state is the inverse of the box and is written to both the choice and the box. A
                // checked box gives selected false, and an unchecked box gives true.
                boolean selected = !checkBox.isChecked();
                Choice.setSelected(choice, selected);
                checkBox.setChecked(selected);
                updateNavVisibility(choice);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(itemView);
                }
            }

            /**
             * 当导航布局被点击时处理的事件。
             *
             * @param v 被点击的导航布局的视图。
             */
            public final void onNavLayoutClick(View v) {
                // Passes itemView rather than the nav layout, because only itemView carries the
                // Choice tag.
                if (onNavLayoutClickListener != null) {
                    onNavLayoutClickListener.onClick(itemView);
                }
            }

            /**
             * 更新导航栏的可见性。
             *
             * @param choice 要更新导航栏可见性的 Choice 对象。
             */
            public final void updateNavVisibility(Choice choice) {
                // The nav area shows only for a choice that is both selected and in nav mode.
                // Selected alone or navMode alone keeps it hidden, so unchecking a row also hides
                // its nav area.
                if (Choice.isSelected(choice) && Choice.isNavMode(choice)) {
                    navLayout.setVisibility(View.VISIBLE);
                } else {
                    navLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 用于构建对话框的构建器类。
     */
    public static final class Builder {

        public Context context;
        /**
         * Starts as an empty list; setChoices replaces it with the caller's own list object.
         */
        public List<Choice> choices = new ArrayList<>();

        public BottomMultipleCheckWithEnableItemDialog.OnChoiceNavClickListener navClickListener;
        public BottomMultipleCheckWithEnableItemDialog.OnChoiceSelectedListener selectedListener;
        public View.OnClickListener cancelListener;
        public View.OnClickListener confirmListener;
        public BottomMultipleCheckWithEnableItemDialog.ResetListener resetListener;
        /**
         * These defaults reach the window in initViews when no setter is called.
         */
        public int gravity = Gravity.BOTTOM;
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public String title;
        public boolean showNoDataWhenEmpty = false;
        public String noDataText = "";

        /**
         * 显示在列表顶部的头部视图
         */
        public View headerView;

        /**
         * 构造函数，用于创建 Builder 实例。
         *
         * @param context 用于对话框的上下文。
         */
        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * 获取标题。
         *
         * @param builder 构建器。
         */
        public static String getTitle(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.title;
        }

        /**
         * 获取选择项列表。
         *
         * @param builder 构建器。
         */
        public static List<Choice> getChoices(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.choices;
        }

        /**
         * 获取无数据时展示该内容
         *
         * @param builder 构建器
         */
        public static String getNoDataText(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.noDataText;
        }

        /**
         * 获取选择项变化的监听器。
         *
         * @param builder 构建器。
         */
        public static BottomMultipleCheckWithEnableItemDialog.OnChoiceSelectedListener getSelectedListener(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.selectedListener;
        }

        /**
         * 获取导航层级项变化的监听器。
         *
         * @param builder 构建器。
         */
        public static BottomMultipleCheckWithEnableItemDialog.OnChoiceNavClickListener getNavClickListener(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.navClickListener;
        }

        /**
         * 获取取消操作的监听器。
         *
         * @param builder 构建器。
         */
        public static View.OnClickListener getCancelListener(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.cancelListener;
        }

        /**
         * 获取确认操作的监听器。
         *
         * @param builder 构建器。
         */
        public static View.OnClickListener getConfirmListener(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.confirmListener;
        }

        /**
         * 获取重置操作的监听器。
         *
         * @param builder 构建器。
         */
        public static ResetListener getResetListener(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.resetListener;
        }

        /**
         * 获取对话框的重力属性。
         *
         * @param builder 构建器。
         */
        public static int getGravity(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.gravity;
        }

        /**
         * 获取对话框的高度属性。
         *
         * @param builder 构建器。
         */
        public static int getHeight(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.height;
        }

        /**
         * 获取对话框列表区域展示的空数据时，是否在对话框中展示空数据。
         *
         * @param builder 构建器。
         */
        public static boolean getShowNoDataWhenEmpty(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.showNoDataWhenEmpty;
        }

        /**
         * 获取对话框的宽度属性。
         *
         * @param builder 构建器。
         */
        public static int getWidth(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.width;
        }

        /**
         * 获取显示在列表顶部的头部视图
         *
         * @param builder 构建器
         */
        public static View getHeaderView(BottomMultipleCheckWithEnableItemDialog.Builder builder) {
            return builder.headerView;
        }

        /**
         * 设置选择项列表。
         *
         * @param choices 选择项列表。
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setChoices(List<Choice> choices) {
            // Stores the list itself, not a copy. Null is accepted here and replaced with an empty
            // list in initViews.
            this.choices = choices;
            return this;
        }

        /**
         * 获取选择项列表。
         *
         * @return 选择项列表。
         */
        public List<Choice> getChoices() {
            return choices;
        }

        /**
         * 设置对话框的重力属性。
         *
         * @param gravity 对话框的重力属性。
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置对话框的高度属性。
         *
         * @param height 对话框的高度属性。
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setHeight(int height) {
            this.height = height;
            return this;
        }


        /**
         * 设置对话框的宽度属性。
         *
         * @param width 设置宽度
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setWidth(int width) {
            this.width = width;
            return this;
        }


        /**
         * 设置显示在列表顶部的头部视图
         *
         * @param headerView headerView
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setHeaderView(View headerView) {
            this.headerView = headerView;
            return this;
        }

        /**
         * 设置取消操作的监听器。
         *
         * @param cancelListener 取消操作的监听器。
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 设置选择项变化的监听器。
         *
         * @param onChoiceSelectedListener 选择项变化的监听器。
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setSelectedListener(BottomMultipleCheckWithEnableItemDialog.OnChoiceSelectedListener onChoiceSelectedListener) {
            this.selectedListener = onChoiceSelectedListener;
            return this;
        }

        /**
         * 设置导航层级项变化的监听器。
         *
         * @param onChoiceNavClickListener 导航层级项变化的监听器。
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setNavClickListener(BottomMultipleCheckWithEnableItemDialog.OnChoiceNavClickListener onChoiceNavClickListener) {
            this.navClickListener = onChoiceNavClickListener;
            return this;
        }

        /**
         * 设置确认操作的监听器。
         *
         * @param confirmListener 确认操作的监听器。
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * 设置重置操作的监听器。
         *
         * @param resetListener 重置操作的监听器。
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setResetListener(BottomMultipleCheckWithEnableItemDialog.ResetListener resetListener) {
            this.resetListener = resetListener;
            return this;
        }

        /**
         * 设置对话框的标题。
         *
         * @param title 对话框的标题。
         * @return Builder 实例。
         */
        public BottomMultipleCheckWithEnableItemDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置选择项列表无数据时显示的文案
         *
         * @param noDataText 无数据时展示该内容
         * @return Builder 实例。
         */
        @NotNull
        public BottomMultipleCheckWithEnableItemDialog.Builder setNoDataText(@NotNull String noDataText) {
            // Setting any text, even an empty one, also turns on showNoDataWhenEmpty; no other
            // setter changes that flag.
            this.showNoDataWhenEmpty = true;
            this.noDataText = noDataText;
            return this;
        }

        /**
         * 构建对话框实例。
         *
         * @return 对话框实例。
         */
        public BottomMultipleCheckWithEnableItemDialog build() {
            // Each call creates a new dialog that shares this builder's choices list and header
            // view with any dialog built from it before.
            return new BottomMultipleCheckWithEnableItemDialog(context, this);
        }
    }

    /**
     * 在对话框的列表中渲染选择项的视图类型类。
     */
    public static class Choice {

        /**
         * Fields are public and are also reached through both static and instance accessors, which
         * read and write the same fields.
         */
        public String title;
        public String subTitle;
        public Object value;
        public boolean selected;
        /**
         * A choice is enabled unless a constructor or setEnabled turns it off.
         */
        public boolean enabled = true;
        /**
         * Passed straight to Glide by the row holder; null hides the icon.
         */
        public Object iconUrl;
        /**
         * Together with selected, decides whether the row's nav area is shown.
         */
        public boolean navMode = false;
        /**
         * Empty by default, so the nav text view gets an empty string rather than null.
         */
        public String navString = "";
        public String disableToastText;

        /**
         * 构造函数，初始化标题和值。
         *
         * @param title 选择项的标题。
         * @param value 选择项的值。
         */
        public Choice(String title, Object value) {
            // selected keeps its default of false with this constructor.
            this.title = title;
            this.value = value;
        }

        /**
         * 构造函数，初始化标题、值和选择状态。
         *
         * @param title    选择项的标题。
         * @param value    选择项的值。
         * @param selected 选择项的选择状态。
         */
        public Choice(String title, Object value, boolean selected) {
            this.title = title;
            this.value = value;
            this.selected = selected;
        }

        /**
         * 构造函数，初始化标题、值、副标题和选择状态。
         *
         * @param title    选择项的标题。
         * @param value    选择项的值。
         * @param subTitle 选择项的副标题。
         * @param selected 选择项的选择状态。
         */
        public Choice(String title, Object value, String subTitle, boolean selected) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
        }

        /**
         * 构造函数，初始化标题、值、副标题、选择状态和是否启用。
         *
         * @param title    选择项的标题。
         * @param value    选择项的值。
         * @param subTitle 选择项的副标题。
         * @param selected 选择项的选择状态。
         * @param enable   选择项是否启用。
         */
        public Choice(String title, Object value, String subTitle, boolean selected, boolean enable) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
            this.enabled = enable;
        }

        /**
         * 构造函数，初始化标题、值、副标题、选择状态、是否启用和禁止原因。
         *
         * @param title             选择项的标题。
         * @param value             选择项的值。
         * @param subTitle          选择项的副标题。
         * @param selected          选择项的选择状态。
         * @param enable            选择项是否启用。
         * @param disableToastText 选择项禁用时给出的提示原因。
         */
        public Choice(String title, Object value, String subTitle, boolean selected, boolean enable, String disableToastText) {
            this.title = title;
            this.subTitle = subTitle;
            this.value = value;
            this.selected = selected;
            this.enabled = enable;
            this.disableToastText = disableToastText;
        }

        /**
         * 获取禁止原因。
         *
         * @param choice 要获取禁止原因的 Choice 对象。
         * @return 选择项禁用时给出的提示原因。
         */
        public static String getDisableToastText(Choice choice) {
            return choice.disableToastText;
        }

        /**
         * 判断选择项是否启用。
         *
         * @param choice 要判断的 Choice 对象。
         * @return 选择项是否启用。
         */
        public static boolean isEnabled(Choice choice) {
            return choice.enabled;
        }

        /**
         * 获取图标的 URL。
         *
         * @param choice 要获取图标的 Choice 对象。
         * @return 图标的 URL。
         */
        public static Object getIconUrl(Choice choice) {
            return choice.iconUrl;
        }

        /**
         * 判断导航模式是否启用。
         *
         * @param choice 要判断的 Choice 对象。
         * @return 导航模式是否启用。
         */
        public static boolean isNavMode(Choice choice) {
            return choice.navMode;
        }

        /**
         * 判断选择项是否被选中。
         *
         * @param choice 要判断的 Choice 对象。
         * @return 选择项的选择状态。
         */
        public static boolean isSelected(Choice choice) {
            return choice.selected;
        }

        /**
         * 获取导航栏的标题。
         *
         * @param choice 要获取导航栏标题的 Choice 对象。
         * @return 导航栏的标题。
         */
        public static String getNavString(Choice choice) {
            return choice.navString;
        }

        /**
         * 获取选择项的副标题。
         *
         * @param choice 要获取副标题的 Choice 对象。
         * @return 选择项的副标题。
         */
        public static String getSubTitle(Choice choice) {
            return choice.subTitle;
        }

        /**
         * 获取选择项的标题。
         *
         * @param choice 要获取标题的 Choice 对象。
         * @return 选择项的标题。
         */
        public static String getTitle(Choice choice) {
            return choice.title;
        }

        /**
         * 设置选择项的选择状态。
         *
         * @param choice   要设置选择状态的 Choice 对象。
         * @param selected 选择项的选择状态。
         */
        public static void setSelected(Choice choice, boolean selected) {
            // Static setter used by the dialog and the row holder; it has the same effect as the
            // instance setSelected.
            choice.selected = selected;
        }

        /**
         * 设置选择项是否启用。
         *
         * @param enable 选择项是否启用。
         */
        public void setEnabled(boolean enable) {
            this.enabled = enable;
        }

        /**
         * 设置图标地址。
         *
         * @param iconUrl 图标地址
         */
        public void setIconUrl(Object iconUrl) {
            this.iconUrl = iconUrl;
        }

        /**
         * 设置导航模式是否启用。
         *
         * @param navMode 导航模式
         */
        public void setNavMode(boolean navMode) {
            this.navMode = navMode;
        }

        /**
         * 设置导航栏的标题。
         *
         * @param navString 导航栏的标题。
         */
        public void setNavString(String navString) {
            this.navString = navString;
        }

        /**
         * 设置选择项的副标题。
         *
         * @param subTitle 选择项的副标题。
         */
        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        /**
         * 设置选择项的标题。
         *
         * @param title 选择项的标题。
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * 设置选择项的值。
         *
         * @param value 选择项的值。
         */
        public void setValue(Object value) {
            this.value = value;
        }

        /**
         * 获取禁用对应提示文案
         * @return 禁用的原因
         */
        public String getDisableToastText() {
            return disableToastText;
        }

        /**
         * 获取选择项启用信息
         * @return 启用状态
         */
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * 获取图标地址
         * @return 图标地址
         */
        public Object getIconUrl() {
            return iconUrl;
        }

        /**
         * 获取导航项状态
         * @return 导航状态
         */
        public boolean isNavMode() {
            return navMode;
        }

        /**
         * 获取导航项显示内容
         * @return 导航显示内容
         */
        public String getNavString() {
            return navString;
        }

        /**
         * 获取当前项的副标题
         * @return 获取副标题
         */
        public String getSubTitle() {
            return subTitle;
        }

        /**
         * 获取当前项的标题
         * @return 获取标题
         */
        public String getTitle() {
            return title;
        }

        /**
         * 获取当前项的值
         * @return 获取值
         */
        public Object getValue() {
            return value;
        }

        /**
         * 获取当前项的选中状态
         * @return 获取选中状态
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * 设置当前项禁用时的提示文案
         * @param disableToastText 禁用原因
         */
        public void setDisableToastText(String disableToastText) {
            this.disableToastText = disableToastText;
        }

        /**
         * 设置当前项的选中状态
         * @param selected 选中与否
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 头部组件定义
     */
    public static class HeaderType {
        /**
         * This same View object is moved into the row's container on each bind.
         */
        public View headerView;

        public HeaderType(View view) {
            headerView = view;
        }
    }

    /**
     * 头部组件绑定类
     */
    public static class HeaderBinder extends ItemViewBinder<HeaderType, HeaderBinder.Holder> {

        @Override
        public void onBindViewHolder(@NonNull Holder holder, @NonNull HeaderType item) {
            FrameLayout container = holder.container;
            // A View can have only one parent, and addView throws if it already has one, so the
            // header is first detached from any earlier container, such as one held by a recycled
            // holder.
            if (item.headerView.getParent() != null){
                ((ViewGroup) item.headerView.getParent()).removeView(item.headerView);
            }
            // Clears the container in case a different view was added to it on an earlier bind.
            container.removeAllViews();
            container.addView(item.headerView);
        }

        @NonNull
        @Override
        public HeaderBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // A plain FrameLayout serves as the container; the RecyclerView.LayoutParams make it
            // full width and only as tall as the header.
            FrameLayout view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                    ));
            return new HeaderBinder.Holder(view);
        }

        public static class Holder extends RecyclerView.ViewHolder{

            public FrameLayout container;
            public Holder(@NonNull View itemView) {
                super(itemView);
                // The item view made in onCreateViewHolder is itself a FrameLayout, so this cast
                // holds for holders created by this binder.
                container = (FrameLayout) itemView;
            }
        }
    }
}
