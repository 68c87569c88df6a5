/*
 * Holds the settings for a permission explanation dialog: whether to show it, its title, body and
 * button texts, whether outside touches or each button dismiss it, and which PermissionDescType to
 * use. Callers set values through the chained companion Builder methods and call build(), which
 * copies the Builder's current values into a new read-only instance. Because the Builder is a
 * single companion object, its values carry over to later builds until they are changed.
 */
package com.drabevan.module.permission

class DialogUIStrategy private constructor(builder: Builder) {

    private var ifShow: Boolean = true
    private var title: String? = null
    private var content: String? = null
    private var positiveTxt: String? = null
    private var negativeTxt: String? = null
    private var canceledOnTouchOutside: Boolean = true
    private var isCancelCLickDismiss: Boolean = true
    private var isComfirmCLickDismiss: Boolean = true
    /**
     * The initial value is always replaced in init by the Builder's choice, which itself starts as
     * PopupType.
     */
    private var useNewDescriptionDialog: PermissionDescType = globalUseNewDescriptionDialog

    /**
     * Copies every setting at build time, so later Builder calls do not change an already built
     * strategy, since the copied values are Strings, Booleans and object singletons.
     */
    init {
        ifShow = builder.ifShow
        title = builder.title
        content = builder.content
        positiveTxt = builder.positiveTxt
        negativeTxt = builder.negativeTxt
        canceledOnTouchOutside = builder.canceledOnTouchOutside
        isCancelCLickDismiss = builder.isCancelClickDismiss
        isComfirmCLickDismiss = builder.isComfirmCLickDismiss
        useNewDescriptionDialog = builder.useNewDescriptionDialog
    }

    fun getCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    fun getContent(): String? {
        return content
    }

    fun getIfShow(): Boolean {
        return ifShow
    }

    fun getNegativeTxt(): String? {
        return negativeTxt
    }

    fun getPositiveTxt(): String? {
        return positiveTxt
    }

    fun getTitle(): String? {
        return title
    }

    fun getUseNewDescriptionDialog(): PermissionDescType {
        return useNewDescriptionDialog
    }

    fun isCancelCLickDismiss(): Boolean {
        return isCancelCLickDismiss
    }

    fun isComfirmCLickDismiss(): Boolean {
        return isComfirmCLickDismiss
    }

    // Builder settings live in the companion and are shared by every build() call
    companion object Builder {
        /**
         * Defaults apply only until first set and there is no reset, so title("A").build()
         * followed by a bare build() yields title "A" both times.
         */
        private var ifShow = true
        private var title: String? = null
        private var content: String? = null
        private var positiveTxt: String? = null
        private var negativeTxt: String? = null
        private var canceledOnTouchOutside: Boolean = true
        private var isCancelClickDismiss: Boolean = true
        private var isComfirmCLickDismiss: Boolean = true
        private var useNewDescriptionDialog: PermissionDescType = PermissionDescType.PopupType

        /**
         * Each setter stores its value and returns the companion so calls can be chained before
         * build().
         */
        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun content(content: String?): Builder {
            this.content = content
            return this
        }

        fun ifShow(ifShow: Boolean): Builder {
            this.ifShow = ifShow
            return this
        }

        fun negativeTxt(negativeTxt: String?): Builder {
            this.negativeTxt = negativeTxt
            return this
        }

        fun positiveTxt(positiveTxt: String?): Builder {
            this.positiveTxt = positiveTxt
            return this
        }

        fun setCancelClickDismiss(isCancelClickDismiss: Boolean): Builder {
            this.isCancelClickDismiss = isCancelClickDismiss
            return this
        }

        fun setComfirmClickDismiss(isComfirmCLickDismiss: Boolean): Builder {
            this.isComfirmCLickDismiss = isComfirmCLickDismiss
            return this
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun useNewDescriptionDialog(useNewDescriptionDialog: PermissionDescType): Builder {
            this.useNewDescriptionDialog = useNewDescriptionDialog
            return this
        }

        /**
         * Passes the companion itself, and the constructor reads whatever values it holds at this
         * moment.
         */
        fun build(): DialogUIStrategy {
            return DialogUIStrategy(this)
        }

    }
}
