/*
 * Carries one scheduled window's settings. A Builder collects them with chained setters, and build
 * hands the Builder to the constructor. The init block then copies every value into mutable
 * fields, which the scheduler later changes (enableWindow sets isCanShow and window).
 */
package com.drabevan.commonui.dialog.prioty

/**
 * WindowParams need contains window ref,its showPriority，name
 */
class WindowParams(private val builder : Builder) {
    var window: IWindow? = null
    /**
     * These defaults are always overwritten in init, so a built instance gets priority 0 from the
     * Builder unless priority was set.
     */
    var priority = -1
    var showOrder = -1
    var type: WindowType? = null
    var isCanShow = false
    var name = ""
    var uuid = ""

    class Builder{
        internal var window: IWindow? = null
        internal var priority = 0
        internal var type: WindowType? = null
        internal var isCanShow = false
        internal var name = ""
        /**
         * Left empty, uuid makes hasAddWindow treat any two params with equal priority as the same
         * window.
         */
        internal var uuid = ""
        /**
         * getTargetWindow picks the highest showOrder among equal priorities; entries that never
         * set it all sit at -1.
         */
        internal var showOrder = -1

        fun build(): WindowParams {
            return WindowParams(this)
        }

        fun window(window: IWindow?): Builder {
            this.window = window
            return this
        }

        fun priority(priority: Int): Builder {
            this.priority = priority
            return this
        }

        fun showOrder(showOrder: Int): Builder {
            this.showOrder = showOrder
            return this
        }

        fun type(type: WindowType?): Builder {
            this.type = type
            return this
        }

        fun canShow(canShow: Boolean): Builder {
            isCanShow = canShow
            return this
        }

        fun name(name: String): Builder {
            this.name = name
            return this
        }

        fun uuid(uuid: String): Builder {
            this.uuid = uuid
            return this
        }
    }

    init {
        window = builder.window
        priority = builder.priority
        type = builder.type
        isCanShow = builder.isCanShow
        name = builder.name
        uuid = builder.uuid
        showOrder = builder.showOrder
    }


}
