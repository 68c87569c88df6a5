/*
 * Shows a full-width, wrap-height dialog that lists face choices with a select-all toggle,
 * configured through the nested Builder. The constructor copies the builder's settings and at once
 * inflates and wires the views, so every setting must be on the builder before build. The toggle
 * flips the selected flags on the choices and asks the adapter to redraw, and the adapter's change
 * callback refreshes the toggle label. Confirm and cancel only forward the click to the builder's
 * listeners; dismissal, if any, is up to those listeners.
 */
package com.drabevan.module.camera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.jetbrains.annotations.NotNull;

public class BottomMultiFaceCheckDialog extends Dialog {

    public View emptyView;

    public TextView emptyText;

    public String title;

    public RecyclerView recyclerView;

    public TextView titleText;

    public FaceCheckableAdapter adapter;

    public Button cancelButton;

    public Button confirmButton;

    public List<FaceCheckableAdapter.FaceChoice<?>> choices;

    public FaceCheckableAdapter.FaceChoice<?> selectAllChoice;

    public Items items = new Items();

    /**
     * Set during init to the index of the last selected choice, or left at -1 when none is
     * selected.
     */
    public int selectedIndex = -1;

    public TextView selectAllText;

    public int gravity;

    public View.OnClickListener confirmListener;

    public View.OnClickListener cancelListener;

    public boolean showSelectAll;

    public String emptyMessage;

    public BottomMultiFaceCheckDialog(Context context, Builder builder) {
        super(context, R.style.BaseDialogTheme);
        title = builder.title;
        choices = builder.choices;
        selectAllChoice = builder.selectAllChoice;
        confirmListener = builder.confirmListener;
        cancelListener = builder.cancelListener;
        gravity = builder.gravity;
        showSelectAll = builder.showSelectAll;
        emptyMessage = builder.emptyMessage;
        initView(context);
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    public final void initView(Context context) {
        // Inflated with a null root, so the root view's layout params are not applied; the
        // window's width, height and gravity are set further down instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_multi_face_checker, null);
        emptyView = view.findViewById(R.id.empty_view);
        emptyText = view.findViewById(R.id.empty_text);
        titleText = view.findViewById(R.id.title);
        // Layouts without a title view fall back to the toolbar. Its title is set, and then its
        // first child, when that child is a TextView, is restyled to normal weight and the sp_17
        // size.
        if (titleText == null) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            toolbar.setTitleTextColor(context.getResources().getColor(R.color.kandao_private_common_text_black));
            toolbar.setTitle(title);
            View titleChild = toolbar.getChildAt(0);
            if (titleChild instanceof TextView) {
                titleText = ((TextView) titleChild);
                titleText.setTypeface(null, Typeface.NORMAL);
                // getDimensionPixelSize has already converted the size to pixels, so it is applied
                // as PX; SP would scale it twice.
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_17));
            }
        } else {
            titleText.setText(title);
        }
        cancelButton = view.findViewById(R.id.cancel);
        confirmButton = view.findViewById(R.id.confirm);
        selectAllText = view.findViewById(R.id.select_all);
        selectAllText.setOnClickListener(v -> toggleSelectAll(v));
        recyclerView = view.findViewById(R.id.recycler_view);
        // A builder given null choices ends up with an empty list here, which shows the empty view
        // and hides the select-all toggle.
        if (choices == null) {
            choices = new ArrayList<>();
        }
        // With choices A, B and C where A and C are selected, the loop ends with selectedIndex 2.
        for (int i = 0; i < choices.size(); i++) {
            FaceCheckableAdapter.FaceChoice<?> item = choices.get(i);
            boolean selected = item.isSelected();
            if (selected) {
                selectedIndex = i;
            }
        }
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        // The adapter gets the builder's select-all choice and a change callback that keeps the
        // toggle label in step.
        adapter = new FaceCheckableAdapter(selectAllChoice, choices, context, v -> onChoiceChanged(v));
        items.clear();

        // An empty list shows the builder's emptyMessage in the empty view instead of rows.
        if (choices.isEmpty()) {
            emptyText.setText(emptyMessage);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            items.addAll(choices);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(view);
        // getWindow can return null, hence the check. MATCH_PARENT width, WRAP_CONTENT height and
        // the builder's gravity place the dialog against an edge, the bottom by default.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lp.gravity = gravity;
            window.setAttributes(lp);
        }
        // Runs after the choices are settled, so the toggle's visibility and label match the
        // initial selection.
        updateSelectAllText();

    }

    public final void toggleSelectAll(View v) {
        // If every choice is selected, all are cleared; if even one is unselected, all are
        // selected. An empty list leaves this true, but there is nothing to flip.
        boolean isAllSelected = true;
        for (FaceCheckableAdapter.FaceChoice<?> choice : choices) {
            if (!choice.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        for (FaceCheckableAdapter.FaceChoice<?> choice : choices) {
            choice.setSelected(!isAllSelected);
        }
        if (adapter != null) {
            // A full refresh is used because every row's state may have changed.
            adapter.notifyDataSetChanged();
        }
        updateSelectAllText();
    }

    public final void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
    }

    public final void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }

    /**
     * Relies on the adapter created in initView, which the constructor always runs.
     */
    public void setHeaderTitle(String title) {
        adapter.setHeaderViewTitle(title);
    }

    /**
     * The label reads select_all while any choice is unselected and select_not_all once all are
     * selected; an empty list also gets select_not_all, but the toggle is hidden then.
     */
    public final void updateSelectAllText() {
        if (choices.isEmpty()) {
            selectAllText.setVisibility(View.GONE);
        } else {
            selectAllText.setVisibility(View.VISIBLE);
        }
        for (FaceCheckableAdapter.FaceChoice<?> choice : choices) {
            if (!choice.isSelected()) {
                selectAllText.setText(R.string.select_all);
                return;
            }
        }
        selectAllText.setText(R.string.select_not_all);

    }

    public final void onChoiceChanged(View v) {
        updateSelectAllText();
    }

    /**
     * Dialog构造器
     */
    public final static class Builder {
        public Context context;

        public String title;

        public List<FaceCheckableAdapter.FaceChoice<?>> choices = new ArrayList<>();

        public FaceCheckableAdapter.FaceChoice<?> selectAllChoice = null;

        public View.OnClickListener confirmListener;

        public View.OnClickListener cancelListener;

        public int gravity = Gravity.BOTTOM;

        public boolean showSelectAll = false;

        public String emptyMessage = "";


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 弹窗显示位置
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSelectAllChoice(FaceCheckableAdapter.FaceChoice<?> item) {
            selectAllChoice = item;
            return this;
        }

        /**
         * The list is kept by reference: the dialog stores this same list and changes the flags on
         * its choices.
         */
        public Builder setChoices(List<FaceCheckableAdapter.FaceChoice<?>> choices) {
            this.choices = choices;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        @NotNull
        public Builder setEmptyMessage(@NotNull String emptyMessage) {
            this.emptyMessage = emptyMessage;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Returns the builder's own list, so changes made to it before build reach the dialog.
         */
        public List<FaceCheckableAdapter.FaceChoice<?>> getChoices(){
            return choices;
        }
        /**
         * 生成弹窗
         */
        public BottomMultiFaceCheckDialog build() {
            // Each call creates a new dialog and inflates its views again from the current
            // settings.
            return new BottomMultiFaceCheckDialog(context, this);
        }

    }
}
