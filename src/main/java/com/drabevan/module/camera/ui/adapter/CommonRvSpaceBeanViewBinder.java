/*
 * Binds CommonRvSpaceBean items to a spacer row layout for the MultiType adapter.
 * onCreateViewHolder inflates the layout, and the ViewHolder looks up its child views and default
 * sizes once. onBindViewHolder then passes each item, together with the binder's singleLine flag,
 * to ViewHolder.bind. bind sets every visual property on each call, including resetting values to
 * their defaults, because RecyclerView reuses holders and a value from a previous item would
 * otherwise remain.
 */
package com.drabevan.module.camera.ui.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.aqara.common.ui.loading.SpinView;
import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;

public class CommonRvSpaceBeanViewBinder extends ItemViewBinder<CommonRvSpaceBean,
        CommonRvSpaceBeanViewBinder.ViewHolder> {

    /**
     * Applied to the title on every bind, so a change affects a row only when that row is bound
     * again.
     */
    public boolean singleLine = false;

    public CommonRvSpaceBeanViewBinder() {

    }

    public CommonRvSpaceBeanViewBinder(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        View root = inflater.inflate(R.layout.common_rv_space_item_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommonRvSpaceBean item) {
        holder.bind(item, this.singleLine);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView topImage;
        public ImageView bottomImage;
        public TextView titleView;
        public SpinView loadingView;

        public int defaultHeight;
        public int emptyHeight;
        /**
         * Captured from the freshly inflated layout before any bind, so a reused holder that
         * showed a custom color can be restored when the title color is zero.
         */
        private final ColorStateList defaultTitleColors;

        public ViewHolder(View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.top_img);
            bottomImage = itemView.findViewById(R.id.bottom_img);
            titleView = itemView.findViewById(R.id.title);
            loadingView = itemView.findViewById(R.id.loading_view);
            defaultTitleColors = titleView.getTextColors();
            // getDimension returns pixels as a float, and the cast drops the fraction.
            // defaultHeight is for titled rows and emptyHeight for untitled ones.
            defaultHeight = (int) itemView.getResources()
                    .getDimension(R.dimen.common_rv_space_item_height);
            emptyHeight = (int) itemView.getResources()
                    .getDimension(R.dimen.common_rv_space_item_height_small);
        }

        public void bind(CommonRvSpaceBean item, boolean singleLine) {

            // A zero background color clears the background, and a zero title color restores the
            // layout's.
            if (item.getBgColor() != 0) {
                itemView.setBackgroundColor(item.getBgColor());
            } else {
                itemView.setBackground(null);
            }

            /**
             *文字颜色值只有在有效时候才生效
             */
            if (item.getTitleColor() != 0) {
                titleView.setTextColor(item.getTitleColor());
            } else {
                titleView.setTextColor(defaultTitleColors);
            }

            if (item.isShowLoading()) {
                loadingView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the title's space, so the row does not change
                // height while loading.
                titleView.setVisibility(View.INVISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
            }



            // The margin is reset to zero first, so a reused holder drops the margin from the
            // previous item.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            params.topMargin = 0;
            if (!TextUtils.isEmpty(item.getTitle())) {
                titleView.setText(item.getTitle());
                /**
                 * 如果title 不为空，并且不使用setHeight 设置为wrap_content，则按默认高度进行处理
                 */
                if (item.getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // For example, a height of 0 gives defaultHeight, a height of 120 gives 120
                    // pixels, and WRAP_CONTENT (-2) lets the row fit the title.
                    itemView.getLayoutParams().height = item.getHeight() == 0 ? defaultHeight : item.getHeight();
                } else {
                    itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // Only titled wrap-content rows get a top margin, taken from titlePaddingTop, or
                // from a default dimension when that is zero.
                if (item.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    if (item.getTitlePaddingTop() != 0) {
                        params.topMargin = item.getTitlePaddingTop();
                    } else {
                        params.topMargin = titleView.getContext().getResources().getDimensionPixelOffset(R.dimen.lib_common_ui_margin_100_z);
                    }
                }

            } else {
                titleView.setText("");
                // Untitled rows use the smaller emptyHeight when the height is zero; any other
                // value, including WRAP_CONTENT, is used unchanged.
                itemView.getLayoutParams().height = item.getHeight() == 0 ? emptyHeight : item.getHeight();
            }
            if (item.isShowCenter()) {
                // A centered title sits in the middle of the row; otherwise the title is placed at
                // the bottom.
                params.gravity = Gravity.CENTER;
            } else {
                params.gravity = Gravity.BOTTOM;
            }

            titleView.setSingleLine(singleLine);

            // Stores the bound bean on the row view, replacing any earlier tag.
            itemView.setTag(item);

            // INVISIBLE rather than GONE keeps the dividers' space, so the row's layout is the
            // same whether or not they show.
            topImage.setVisibility(item
                    .isShowUp() ? View.VISIBLE : View.INVISIBLE);
            bottomImage.setVisibility(item
                    .isShowBottom() ? View.VISIBLE : View.INVISIBLE);

            //支持单独设置当前文字的大小
            if (item.getTitleSize() > 0) {
                // Uses pixel units, matching titleSize and the fallback dimension, both of which
                // are pixel values.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTitleSize());
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimension(R.dimen.lib_common_ui_text_size_cl));
            }

        }
    }
}
