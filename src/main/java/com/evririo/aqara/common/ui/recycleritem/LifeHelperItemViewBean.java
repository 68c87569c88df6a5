/*
 * Holds the display state of one recycler-list row as a mutable bean with public fields and plain
 * accessors, plus a fluent Builder that gathers settings and copies them onto a new or existing
 * bean. Builder.build makes a fresh bean and passes it through applyTo, so building and refreshing
 * use one copy path. applyTo overwrites each field it copies, so refreshing a bean resets those
 * fields to whatever the builder holds, while the fields it skips (visible, tag, hintText,
 * rightInfo, rightSubInfo, maxCount, selectedIndex, defaultIndex, selected, focusable, active)
 * keep their current values. Lists and the colour array pass by reference, never by copy.
 */
package com.evririo.aqara.common.ui.recycleritem;

import java.util.ArrayList;

/**
 * Fields are public and also have getter/setter pairs; the accessors only read or assign, with no
 * range or null checks, so any int, null string or null list is stored exactly as given and
 * callers may use fields or accessors interchangeably.
 */
public class LifeHelperItemViewBean extends RecycleActionBean {

    /**
     * Row kinds for itemType. They occupy 100 to 104, a range apart from the style constants
     * below, so a value from one group cannot equal a value from the other.
     */
    public static final int TYPE_NORMAL = 100;
    public static final int TYPE_SWITCH = 101;
    public static final int TYPE_ARROW = 102;
    public static final int TYPE_CHECK = 103;
    public static final int TYPE_EXTRA = 104;

    /**
     * Size styles in the 1001 to 1004 range; the layoutRes field below holds one of these rather
     * than a value from the TYPE range.
     */
    public static final int STYLE_SMALL = 1001;
    public static final int STYLE_MEDIUM = 1002;
    public static final int STYLE_LARGE = 1003;
    public static final int STYLE_DEFAULT = 1004;

    /**
     * A bean made with new starts as STYLE_DEFAULT (1004) and TYPE_NORMAL (100), the same starting
     * values the Builder uses, so build() leaves both unchanged unless the builder's setters are
     * called.
     */
    public int layoutRes = STYLE_DEFAULT;
    public int itemType = TYPE_NORMAL;
    public int tag;
    public String leftMainInfo;
    public String leftSubInfo;
    public boolean visible;
    /**
     * Starts non-null, so getHintText returns a string until setHintText stores something else;
     * applyTo never writes this field, so a refresh keeps it.
     */
    public String hintText = "";
    public String rightInfo;
    public String rightSubInfo;
    public int index;
    /**
     * Starts at the largest int, so any int count compared against it is at most this value until
     * setMaxCount lowers it. applyTo does not touch it.
     */
    public int maxCount = Integer.MAX_VALUE;
    public boolean editable = false;
    public String middleInfo;
    public String tipText;
    public String imageUrl;
    public int mainIconRes;
    /**
     * The bean and the Builder use the same starting number, so a directly created bean and a
     * built one agree on iconRes unless setIconRes is called on either.
     */
    public int iconRes = 2131099921;
    public int subIconRes;
    public boolean enabled;
    public boolean switchOn;
    public int iconSize;
    public int paddingStart;
    public int rightIconRes;
    /**
     * Both the bean and the Builder start scale at 1.0, so build() keeps 1.0 unless setScale is
     * called.
     */
    public float scale = 1.0F;
    public boolean clickable;
    public boolean topLineVisible;
    public boolean bottomLineVisible;
    /**
     * Starts true here and in the Builder; the Builder has no setter for it, so build() always
     * yields true for this field.
     */
    public boolean dividerVisible = true;
    public boolean checkable;
    public boolean checked;
    public int position;
    public int titleSize;
    public boolean selectable = false;
    /**
     * Both indexes start at -1 and the Builder has no counterpart for them, so a built bean keeps
     * -1 here until setSelectedIndex or setDefaultIndex is called; a refresh through applyTo
     * leaves them unchanged.
     */
    public int selectedIndex = -1;
    public int defaultIndex = -1;
    public boolean expanded;
    public boolean selected = false;
    /**
     * focusable and active start true and are outside applyTo, so only their own setters or direct
     * writes change them.
     */
    public boolean focusable = true;
    public int badgeCount;
    public boolean active = true;
    public int order = 0;
    public int trailingType = 0;
    public String actionText;
    public String actionHint;
    /**
     * Starts at -1 on a bean made with new, but the Builder's tagIndex starts at 0 and applyTo
     * always copies it, so a built bean has 0 here unless setTagIndex was called on the builder.
     */
    public int tagIndex = -1;
    public int backgroundRes = 2131101258;
    /**
     * The initializer makes a new two-element array for each bean, but applyTo replaces it with
     * the builder's array, so every bean built from one builder ends up holding that builder's
     * single array.
     */
    public int[] gradientColors = {2131820851, 2131820850};
    /**
     * Both tag lists start null and are stored by reference; a bean and the builder or caller that
     * supplied a list share that one list, so adding to it later changes what the bean holds.
     */
    public ArrayList<String> rightTags;
    public ArrayList<String> leftTags;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getRightInfo() {
        return rightInfo;
    }

    public void setRightInfo(String rightInfo) {
        this.rightInfo = rightInfo;
    }

    public String getRightSubInfo() {
        return rightSubInfo;
    }

    public void setRightSubInfo(String rightSubInfo) {
        this.rightSubInfo = rightSubInfo;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public void setRightIconRes(int rightIconRes) {
        this.rightIconRes = rightIconRes;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this bean and
     * in anything else holding the same list.
     */
    public ArrayList<String> getRightTags() {
        return rightTags;
    }

    public void setRightTags(ArrayList<String> rightTags) {
        this.rightTags = rightTags;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getMiddleInfo() {
        return middleInfo;
    }

    public void setMiddleInfo(String middleInfo) {
        this.middleInfo = middleInfo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<String> getLeftTags() {
        return leftTags;
    }

    public void setLeftTags(ArrayList<String> leftTags) {
        this.leftTags = leftTags;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Returns the initial non-null value unless setHintText has replaced it, possibly with null.
     */
    public String getHintText() {
        return hintText;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTagIndex() {
        return tagIndex;
    }

    public void setTagIndex(int tagIndex) {
        this.tagIndex = tagIndex;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isTopLineVisible() {
        return topLineVisible;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Reads and writes the expanded field; Builder.setExpanded feeds the same field through
     * applyTo.
     */
    public boolean isOpen() {
        return expanded;
    }

    public void setOpen(boolean open) {
        this.expanded = open;
    }

    /**
     * Maps onto bottomLineVisible, which a built bean gets as true by default because the Builder
     * starts it true, unlike a bean made with new, where it starts false.
     */
    public boolean isShowBottomLine() {
        return bottomLineVisible;
    }

    public void setShowBottomLine(boolean show) {
        bottomLineVisible = show;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getSubIconRes() {
        return subIconRes;
    }

    public void setSubIconRes(int subIconRes) {
        this.subIconRes = subIconRes;
    }

    public String getLeftMainInfo() {
        return leftMainInfo;
    }

    public void setLeftMainInfo(String leftMainInfo) {
        this.leftMainInfo = leftMainInfo;
    }

    public String getLeftSubInfo() {
        return leftSubInfo;
    }

    public void setLeftSubInfo(String leftSubInfo) {
        this.leftSubInfo = leftSubInfo;
    }


    public int getTrailingType() {
        return trailingType;
    }

    public void setTrailingType(int trailingType) {
        this.trailingType = trailingType;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getActionHint() {
        return actionHint;
    }

    public void setActionHint(String actionHint) {
        this.actionHint = actionHint;
    }

    public int getMainIconRes() {
        return mainIconRes;
    }

    public void setMainIconRes(int mainIconRes) {
        this.mainIconRes = mainIconRes;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Returns the array itself, not a copy, so writing into it changes the colours of this bean
     * and of any other bean sharing that array.
     */
    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    /**
     * Collects row settings through chained setters, each returning this, then either builds a new
     * bean or overwrites an existing one via applyTo. A builder can be reused: each build() call
     * makes a fresh bean, but lists, the colour array and the data object are shared by reference
     * among all beans it produces.
     */
    public static class Builder {
        public int layoutRes = STYLE_DEFAULT;
        public int itemType = TYPE_NORMAL;
        public String leftMainInfo;
        public String leftSubInfo;
        public int index;
        public boolean editable;
        public String tipText;
        public String middleInfo;
        public String imageUrl;

        public ArrayList<String> rightTags;
        public ArrayList<String> leftTags;

        public int backgroundRes = 2131101258;

        public int mainIconRes;
        public int iconRes = 2131099921;
        public boolean enabled;
        public boolean switchOn;
        /**
         * Starts true, so built rows show the bottom line unless setBottomLineVisible(false) is
         * called; a bean made with new starts false.
         */
        public boolean bottomLineVisible = true;
        public boolean topLineVisible;

        public int order;
        public boolean expanded;
        public boolean checked;
        public boolean checkable;
        public boolean clickable;
        public boolean dividerVisible = true;

        public int iconSize;
        public int paddingStart;
        public int rightIconRes;
        public float scale = 1f;
        /**
         * This one array is handed to each bean built or refreshed from this builder, so editing
         * it after building affects all of them.
         */
        public int[] gradientColors = {2131820851, 2131820850};
        public boolean selectable = false;
        public int position;
        public int titleSize;
        public int subIconRes;
        public int extraMode;
        public int badgeCount;
        /**
         * Starts non-null, so applyTo passes a non-null value to setAction unless
         * setActionTarget(null) was called.
         */
        public String actionTarget = "";

        public String actionText;
        public int trailingType = 0;
        public String actionHint;
        /**
         * Stays null unless setData is called; applyTo forwards it to the bean's inherited setData
         * on every call, including when it is still null.
         */
        public Object data;
        /**
         * Unlike the bean's -1 start, this starts at 0 because it has no initializer.
         */
        public int tagIndex;

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setLeftTags(ArrayList<String> leftTags) {
            this.leftTags = leftTags;
            return this;
        }

        public Builder setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setRightTags(ArrayList<String> rightTags) {
            this.rightTags = rightTags;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setMainIconRes(int mainIconRes) {
            this.mainIconRes = mainIconRes;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }


        /**
         * Stores the object by reference; it reaches the bean only when build or applyTo runs, not
         * at this call.
         */
        public Builder setData(Object data) {
            this.data = data;
            return this;
        }

        public Builder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setActionHint(String actionHint) {
            this.actionHint = actionHint;
            return this;
        }

        public Builder setGradientColors(int[] gradientColors) {
            this.gradientColors = gradientColors;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setIconSize(int iconSize) {
            this.iconSize = iconSize;
            return this;
        }

        public Builder setMiddleInfo(String middleInfo) {
            this.middleInfo = middleInfo;
            return this;
        }

        public Builder setActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setRightIconRes(int rightIconRes) {
            this.rightIconRes = rightIconRes;
            return this;
        }

        public Builder setBadgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
            return this;
        }

        public Builder setTagIndex(int tagIndex) {
            this.tagIndex = tagIndex;
            return this;
        }

        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public Builder setSwitchOn(boolean switchOn) {
            this.switchOn = switchOn;
            return this;
        }


        public Builder setLeftMainInfo(String leftMainInfo) {
            this.leftMainInfo = leftMainInfo;
            return this;
        }

        public Builder setLeftSubInfo(String leftSubInfo) {
            this.leftSubInfo = leftSubInfo;
            return this;
        }

        public Builder setOrdinal(int extraMode) {
            this.extraMode = extraMode;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder setTrailingType(int trailingType) {
            this.trailingType = trailingType;
            return this;
        }

        public Builder setCheckable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        public Builder setBottomLineVisible(boolean bottomLineVisible) {
            this.bottomLineVisible = bottomLineVisible;
            return this;
        }

        public Builder setTopLineVisible(boolean topLineVisible) {
            this.topLineVisible = topLineVisible;
            return this;
        }

        public Builder setOrder(int order) {
            this.order = order;
            return this;
        }

        public Builder setSubIconRes(int subIconRes) {
            this.subIconRes = subIconRes;
            return this;
        }

        /**
         * The argument is stored in actionTarget, not in actionText; setActionText is the setter
         * for the displayed action text.
         */
        public Builder setActionTarget(String actionText) {
            this.actionTarget = actionText;
            return this;
        }

        /**
         * Creates a bean with its own defaults and then lets applyTo overwrite the copied fields,
         * so the builder's values win wherever both define a default.
         */
        public LifeHelperItemViewBean build() {
            LifeHelperItemViewBean bean = new LifeHelperItemViewBean();
            applyTo(bean);
            return bean;
        }

        /**
         * Writes each builder value onto the given bean unconditionally, so unset builder fields
         * replace the bean's current values with builder defaults (for example, null for the
         * strings, 0 for most ints). Fields the builder has no counterpart for are left alone,
         * which lets a refreshed bean keep state such as selectedIndex or visible. A null bean
         * argument fails at the first assignment.
         */
        public void applyTo(LifeHelperItemViewBean refreshData) {
            refreshData.itemType = itemType;
            refreshData.layoutRes = layoutRes;
            refreshData.leftMainInfo = leftMainInfo;
            refreshData.leftTags = leftTags;
            // Assigns the lists by reference, so the bean and this builder then share the same
            // list objects.
            refreshData.rightTags = rightTags;

            refreshData.middleInfo = middleInfo;
            refreshData.position = position;
            refreshData.leftSubInfo = leftSubInfo;

            refreshData.iconSize = iconSize;
            refreshData.titleSize = titleSize;
            refreshData.scale = scale;
            refreshData.tipText = tipText;
            refreshData.imageUrl = imageUrl;
            refreshData.backgroundRes = backgroundRes;
            refreshData.badgeCount = badgeCount;
            refreshData.actionText = actionText;
            refreshData.actionHint = actionHint;

            refreshData.tagIndex = tagIndex;
            // Goes through the inherited setter rather than a field, so any handling that setter
            // has applies here too.
            refreshData.setData(data);

            refreshData.expanded = expanded;
            refreshData.enabled = enabled;

            refreshData.clickable = clickable;
            refreshData.checkable = checkable;
            refreshData.checked = checked;
            refreshData.switchOn = switchOn;

            refreshData.rightIconRes = rightIconRes;
            refreshData.order = order;
            refreshData.bottomLineVisible = bottomLineVisible;
            refreshData.topLineVisible = topLineVisible;

            // Hands over the builder's own array, replacing the array the bean created for itself.
            refreshData.gradientColors = gradientColors;
            refreshData.dividerVisible = dividerVisible;
            refreshData.selectable = selectable;
            refreshData.paddingStart = paddingStart;
            refreshData.iconRes = iconRes;
            refreshData.mainIconRes = mainIconRes;
            refreshData.trailingType = trailingType;
            refreshData.editable = editable;
            refreshData.subIconRes = subIconRes;
            refreshData.index = index;
            // Passes actionTarget, which starts non-null unless setActionTarget(null) was called,
            // to the inherited setAction as the final step of the copy.
            refreshData.setAction(actionTarget);
        }

    }
}
