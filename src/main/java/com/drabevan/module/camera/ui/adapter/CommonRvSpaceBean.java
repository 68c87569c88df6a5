/*
 * Holds the display settings for a spacer or section-title row: whether the top and bottom divider
 * images show, an optional title and its style, a height, a background color and a loading flag.
 * CommonRvSpaceBeanViewBinder reads these through the getters when binding a row. When sticky
 * headers are enabled, BaseMultiTypeAdapter treats every instance as a sticky header. Instances
 * come from the constructors, from the createLoading factory, or from the Builder, whose build
 * call copies its fields into a new bean. The fields are public and the setters only assign, so a
 * change appears only after the row is bound again.
 */
package com.drabevan.module.camera.ui.adapter;

import android.view.Gravity;

import androidx.annotation.Dimension;

import com.drabevan.commonui.cell.RecycleActionBean;

public class CommonRvSpaceBean extends RecycleActionBean {

    /**
     * Zero makes the binder use a default height. ViewGroup.LayoutParams.WRAP_CONTENT (-2) lets a
     * titled row size to its content. Any other value is used as the row height in pixels.
     */
    public int height;
    /**
     * When true the top divider image shows; when false it is made invisible but still takes its
     * space.
     */
    public boolean showUp;
    /**
     * When true the title is centered in the row; otherwise it sits at the bottom.
     */
    public boolean showCenter;
    public boolean showBottom;
    /**
     * When true the binder shows its spinner and makes the title invisible, so the title keeps its
     * space.
     */
    public boolean showLoading = false;
    /**
     * Holds a color value, not a resource id; zero keeps the layout's own title colors.
     */
    public int titleColor;
    /**
     * Used as the title's top margin only for titled rows whose height is WRAP_CONTENT; zero means
     * a default dimension is used.
     */
    public int titlePaddingTop;
    public int titleMarginTop;
    /**
     * Holds a color value passed straight to setBackgroundColor; zero clears the row background.
     */
    public int bgColor;
    public int titleTextSize;
    /**
     * The title text size in pixels; zero or less falls back to the default text-size dimension.
     */
    public float titleSize;
    public int titleMarginBottom;
    /**
     * Four divider margins per array. The Builder setters require exactly four entries; the bean's
     * own setters assign whatever array they are given.
     */
    public int[] topDividerMargins = {0, 0, 0, 0};
    public int[] bottomDividerMargins = {0, 0, 0, 0};
    public int titleViewGravity = Gravity.TOP;
    /**
     * Defaults to empty rather than null, so a bean without a title binds as an untitled row with
     * the smaller default height.
     */
    public CharSequence title = "";

    public CommonRvSpaceBean() {
    }

    public CommonRvSpaceBean(boolean showUp, boolean showBottom) {
        this.showUp = showUp;
        this.showBottom = showBottom;
    }

    public CommonRvSpaceBean(boolean showUp, boolean showBottom, CharSequence title) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.title = title;
    }

    public CommonRvSpaceBean(boolean showUp, boolean showBottom, int height) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.height = height;
    }

    public CommonRvSpaceBean(boolean showUp, boolean showBottom, int height, CharSequence title) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.height = height;
        this.title = title;
    }

    /**
     * Takes a color value, not a resource id, since the binder passes it directly to
     * setBackgroundColor.
     */
    public CommonRvSpaceBean(boolean showUp, boolean showBottom, int height, int bgColor) {
        this.showUp = showUp;
        this.showBottom = showBottom;
        this.height = height;
        this.bgColor = bgColor;
    }

    /**
     * Copies each option from the builder, reading showCenter directly and the rest through the
     * Builder's static accessors. The Builder has no titlePaddingTop or titleSize, so both stay
     * zero. The margin arrays are assigned, not copied, so the bean shares them with the builder.
     */
    public CommonRvSpaceBean(Builder builder) {
        showLoading = Builder.isShowLoading(builder);
        showUp = Builder.isShowUp(builder);
        showBottom = Builder.isShowBottom(builder);
        showCenter = builder.showCenter;
        height = Builder.getHeight(builder);
        title = Builder.getTitle(builder);
        titleMarginTop = Builder.getTitleMarginTop(builder);
        bgColor = Builder.getBgColor(builder);
        titleTextSize = Builder.getTitleTextSize(builder);
        titleMarginBottom = Builder.getTitleMarginBottom(builder);
        topDividerMargins = Builder.getTopDividerMargins(builder);
        bottomDividerMargins = Builder.getBottomDividerMargins(builder);
        titleColor = Builder.getTitleColor(builder);
        titleViewGravity = Builder.getTitleViewGravity(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 设置loading显示标志位
     * <p>
     * showUp 上边界
     * showBottom 下边界
     */
    public static CommonRvSpaceBean createLoading(boolean showUp, boolean showBottom) {
        // Starting from the empty constructor leaves the height at zero and the title empty, so
        // the binder gives this row the small default height. For example, createLoading(true,
        // true) is a loading row with both dividers.
        CommonRvSpaceBean bean = new CommonRvSpaceBean();
        bean.setShowLoading(true);
        bean.setShowUp(showUp);
        bean.setShowBottom(showBottom);
        return bean;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleMarginBottom(@Dimension int titleMarginBottom) {
        this.titleMarginBottom = titleMarginBottom;
    }

    public void setTitleMarginTop(int titleMarginTop) {
        this.titleMarginTop = titleMarginTop;
    }

    public void setTitlePaddingTop(int h) {
        titlePaddingTop = h;
    }

    /**
     * The binder applies this value in pixels.
     */
    public void setTitleSize(float size) {
        titleSize = size;
    }

    public void setTitleTextSize(@Dimension int textSizeDp) {
        this.titleTextSize = textSizeDp;
    }

    public void setTitleViewGravity(int titleViewGravity) {
        this.titleViewGravity = titleViewGravity;
    }

    /**
     * Stored as given, without the four-entry check that the Builder applies.
     */
    public void setTopDividerMargins(int[] topDividerMargins) {
        this.topDividerMargins = topDividerMargins;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int[] getBottomDividerMargins() {
        return bottomDividerMargins;
    }

    public int getHeight() {
        return height;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleMarginBottom() {
        return titleMarginBottom;
    }

    public int getTitleMarginTop() {
        return titleMarginTop;
    }

    public int getTitlePaddingTop() {
        return titlePaddingTop;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getTitleViewGravity() {
        return titleViewGravity;
    }

    public int[] getTopDividerMargins() {
        return topDividerMargins;
    }

    public boolean isShowBottom() {
        return showBottom;
    }

    public boolean isShowCenter() {
        return showCenter;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isShowUp() {
        return showUp;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBottomDividerMargins(int[] bottomDividerMargins) {
        this.bottomDividerMargins = bottomDividerMargins;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setShowCenter(boolean showCenter) {
        this.showCenter = showCenter;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowUp(boolean showUp) {
        this.showUp = showUp;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Collects the same options as the bean through chained setters. Its defaults match the bean's
     * field defaults, so an option left unset builds the same as the bean's no-argument
     * constructor.
     */
    public static class Builder {

        public boolean showLoading;
        public boolean showUp;
        public boolean showBottom;
        public boolean showCenter;
        public int height;
        public CharSequence title = "";
        public int titleMarginTop;
        public int bgColor;
        public int titleTextSize;
        public int titleMarginBottom;
        public int[] topDividerMargins = {0, 0, 0, 0};
        public int[] bottomDividerMargins = {0, 0, 0, 0};
        public int titleColor;
        public int titleViewGravity = Gravity.TOP;

        /**
         * The static accessors take the builder as an argument; the bean's Builder constructor
         * reads through them.
         */
        public static int getBgColor(Builder builder) {
            return builder.bgColor;
        }

        public static int[] getBottomDividerMargins(Builder builder) {
            return builder.bottomDividerMargins;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static boolean isShowBottom(Builder builder) {
            return builder.showBottom;
        }

        public static boolean isShowLoading(Builder builder) {
            return builder.showLoading;
        }

        public static boolean isShowUp(Builder builder) {
            return builder.showUp;
        }

        public static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        public static int getTitleColor(Builder builder) {
            return builder.titleColor;
        }

        public static int getTitleMarginBottom(Builder builder) {
            return builder.titleMarginBottom;
        }

        public static int getTitleMarginTop(Builder builder) {
            return builder.titleMarginTop;
        }

        public static int getTitleTextSize(Builder builder) {
            return builder.titleTextSize;
        }

        public static int getTitleViewGravity(Builder builder) {
            return builder.titleViewGravity;
        }

        public static int[] getTopDividerMargins(Builder builder) {
            return builder.topDividerMargins;
        }

        public Builder setTitleTextSize(int textSize) {
            titleTextSize = textSize;
            return this;
        }

        public Builder setTopDividerMargins(int[] topDividerMargins) {
            // Rejects null and any array whose length is not four; for example, {8, 0, 8} throws
            // IllegalArgumentException. The array is kept by reference, so later changes to it
            // also change the beans built from it.
            if (null == topDividerMargins || topDividerMargins.length != 4) {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
            this.topDividerMargins = topDividerMargins;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setBottomDividerMargins(int[] bottomDividerMargins) {
            if (null == bottomDividerMargins || bottomDividerMargins.length != 4) {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
            this.bottomDividerMargins = bottomDividerMargins;
            return this;
        }

        public CommonRvSpaceBean build() {
            // Each call creates a new bean, so one builder can produce several beans, and those
            // beans share its margin arrays.
            return new CommonRvSpaceBean(this);
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setShowBottom(boolean showBottom) {
            this.showBottom = showBottom;
            return this;
        }

        public Builder setShowCenter(boolean showCenter) {
            this.showCenter = showCenter;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public Builder setShowUp(boolean showUp) {
            this.showUp = showUp;
            return this;
        }

        public Builder setTitleViewGravity(int titleViewGravity) {
            this.titleViewGravity = titleViewGravity;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setTitleMarginBottom(int marginBottom) {
            this.titleMarginBottom = marginBottom;
            return this;
        }

        public Builder setTitleMarginTop(int marginTop) {
            this.titleMarginTop = marginTop;
            return this;
        }
    }
}
