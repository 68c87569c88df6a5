/*
 * Mutable list-row model holding display values for a left image and text block, right text and
 * image, and selection and open state, plus a fluent Builder. The Builder collects a subset of
 * those values, and build() copies them into a new instance. Each Builder setter stores one value
 * and returns the same Builder, so calls chain in any order and a later call overwrites an earlier
 * one. Identity for list diffing comes from the inherited action string, which the Builder never
 * sets.
 */
package com.drabevan.external.model.entity

class LifeHelperItemViewBean: com.drabevan.external.model.entity.RecycleActionBean() {

    /**
     * Fixed at 0 here; neither the Builder nor build() changes it.
     */
    override var itemType: Int = 0

    var viewType: Int = TYPE_NORMAL

    /**
     * leftMainImageURL, leftMainDefaultImageId, leftMainImagePadding, avatarIconUrl and
     * showSlideMenu have no Builder setter, so a built bean keeps these defaults until they are
     * assigned directly.
     */
    var leftMainImageURL: String ?= null
    var leftMainImageId: Int = 0
    var leftMainImageName: String ?= null
    var leftMainDefaultImageId = 0
    /**
     * Int.MIN_VALUE is the unset default both here and in the Builder, so a built bean keeps it
     * unless leftMainTextColor() was called.
     */
    var leftMainTextColor: Int = Int.MIN_VALUE
    var leftMainInfo: String ?= null
    var leftMainImagePadding = 0

    var avatarIconUrl: String ?= null
    var avatarIconDefault = 0

    var leftSubInfo: String ?= null

    var rightTvString: String ?= null

    var rightImageTwoId = 0
    var rightImageTwoName: String ?= null

    var showSlideMenu: Boolean = false

    /**
     * isOpen and isSelected are plain mutable flags; a caller can flip them on an existing bean
     * without rebuilding it.
     */
    var isOpen: Boolean = false

    var isRightTextViewClickable: Boolean = false
    var isRightImageViewClickable: Boolean = false

    var showRightArrowImage: Boolean = false

    var isSelected: Boolean = false

    var itemIndex: Int = 0

    var isShowBottomLine: Boolean = false

    class Builder {

        private var viewType: Int = TYPE_NORMAL

        private var leftMainImageId: Int = 0
        private var leftMainImageName: String ?= null
        private var leftMainTextColor: Int = Int.MIN_VALUE

        private var leftMainInfo: String ?= null
        private var leftSubInfo: String ?= null
        private var rightTvString: String ?= null

        private var showRightArrowImage: Boolean = false

        private var rightImageTwoId: Int = 0
        private var rightImageTwoName: String ?= null
        private var avatarIconDefault = 0

        private var isSelected: Boolean = false

        private var isRightTextViewClickable: Boolean = false
        private var isRightImageViewClickable: Boolean = false

        /**
         * build() copies this into the inherited data field of RecycleActionBean.
         */
        private var data: Any? = null

        private var isOpen: Boolean = false

        private var itemIndex: Int = 0

        /**
         * Starts at true, unlike the bean's own false default, so a bean from build() shows the
         * line unless isShowBottomLine(false) was called, while a directly constructed bean does
         * not.
         */
        private var isShowBottomLine: Boolean = true

        /**
         * Accepts any Int without checking; the companion constants 100 to 103 are the named
         * values.
         */
        fun viewType(viewType: Int): Builder {
            this.viewType = viewType
            return this
        }

        fun leftMainInfo(leftMainInfo: String?): Builder {
            this.leftMainInfo = leftMainInfo
            return this
        }

        fun leftSubInfo(leftSubInfo: String?): Builder {
            this.leftSubInfo = leftSubInfo
            return this
        }

        fun leftMainImageId(leftMainImageId: Int): Builder {
            this.leftMainImageId = leftMainImageId
            return this
        }

        fun leftMainImageName(leftMainImageName: String?): Builder {
            this.leftMainImageName = leftMainImageName
            return this
        }

        fun leftMainTextColor(leftMainTextColor: Int): Builder {
            this.leftMainTextColor = leftMainTextColor
            return this
        }

        fun rightImageTwoId(rightImageTwoId: Int): Builder {
            this.rightImageTwoId = rightImageTwoId
            return this
        }

        fun rightImageTwoName(rightImageTwoName: String?): Builder {
            this.rightImageTwoName = rightImageTwoName
            return this
        }

        fun rightTvString(rightTvString: String?): Builder {
            this.rightTvString = rightTvString
            return this
        }

        fun data(data: Any?): Builder {
            this.data = data
            return this
        }

        fun isOpen(isOpen: Boolean): Builder {
            this.isOpen = isOpen
            return this
        }

        fun showRightArrowImage(showRightArrowImage: Boolean): Builder {
            this.showRightArrowImage = showRightArrowImage
            return this
        }

        fun isSelected(isSelected: Boolean): Builder {
            this.isSelected = isSelected
            return this
        }

        fun isRightTextViewClickable(isRightTextViewClickable: Boolean): Builder {
            this.isRightTextViewClickable = isRightTextViewClickable
            return this
        }

        fun isRightImageViewClickable(isRightImageViewClickable: Boolean): Builder {
            this.isRightImageViewClickable = isRightImageViewClickable
            return this
        }

        fun itemIndex(itemIndex: Int): Builder {
            this.itemIndex = itemIndex
            return this
        }

        fun avatarIconDefault(avatarIconDefault: Int): Builder {
            this.avatarIconDefault = avatarIconDefault
            return this
        }

        fun isShowBottomLine(isShowBottomLine: Boolean): Builder {
            this.isShowBottomLine = isShowBottomLine
            return this
        }

        /**
         * Creates a fresh bean on every call and copies the eighteen stored values into it. The
         * Builder keeps its state, so two build() calls give two separate beans with equal
         * settings. itemType and action stay at their defaults.
         */
        fun build(): LifeHelperItemViewBean {
            return LifeHelperItemViewBean().also {
                it.viewType = this.viewType
                it.leftMainInfo = this.leftMainInfo
                it.leftSubInfo = this.leftSubInfo
                it.leftMainImageId = this.leftMainImageId
                it.leftMainImageName = this.leftMainImageName
                it.leftMainTextColor = this.leftMainTextColor
                it.rightImageTwoId = this.rightImageTwoId
                it.rightImageTwoName = this.rightImageTwoName
                it.rightTvString = this.rightTvString
                it.data = this.data
                it.isOpen = this.isOpen
                it.showRightArrowImage = this.showRightArrowImage
                it.isSelected = this.isSelected
                it.isRightTextViewClickable = this.isRightTextViewClickable
                it.isRightImageViewClickable = this.isRightImageViewClickable
                it.itemIndex = this.itemIndex
                it.avatarIconDefault = this.avatarIconDefault
                it.isShowBottomLine = this.isShowBottomLine
            }
        }
    }

    companion object {

        const val TYPE_NORMAL = 100

        const val TYPE_SWITCH = 101

        const val TYPE_CHECK_BOX = 102

        const val TYPE_AVATAR = 103

    }

}
