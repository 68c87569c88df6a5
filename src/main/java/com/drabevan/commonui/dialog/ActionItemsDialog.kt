/*
 * Shows a dialog that fills the window, anchored to the bottom, and lists actions. Each action is
 * shown either as an icon with a label or as centered text, and a tap reports that action's index.
 * The nested Builder collects the title, actions, highlighted index, listener and layout type, and
 * build copies them into a new dialog. When the view is created, initView sets the title and then
 * calls one of two row builders, chosen by viewType. Each row stores its index in its tag, and the
 * click handler passes that index to the listener. Dismissing clears the action list, so a later
 * view created by the same instance has no rows.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.R

/**
 * Implementing DialogInterface lets the dialog pass itself as the first argument of
 * OnClickListener.onClick.
 */
class ActionItemsDialog : DialogFragment(), DialogInterface {

    private var mTitle: String? = null
    /**
     * Each pair is a drawable resource id and a label. The id is -1 when the action came from
     * Builder.addAction(name).
     */
    private val mActionContentList: MutableList<Pair<Int, String>> = ArrayList()
    private var onClickListener: DialogInterface.OnClickListener? = null
    /**
     * This is the zero-based index of the row drawn in theme_blue. With -1, or any index outside
     * the list, every row uses the normal color.
     */
    var defaultCheckPosition = -1

    /**
     * Read only while the view is created, so it must be set before showing. A value other than
     * the two constants adds no rows.
     */
    var viewType = VIEW_TYPE_WITH_ICON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(R.style.Theme_AppCompat_Light_Dialog, R.style.Theme_AppCompat_Light_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val lp = window!!.attributes
        // With MATCH_PARENT in both dimensions, the window covers the screen. The visible sheet
        // sits at the bottom, and the rest is the outside_dialog area.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.layout_common_dialog, container, false)
        val outside_dialog = rootView.findViewById<FrameLayout>(R.id.outside_dialog)
        // Tapping the area around the sheet closes the dialog.
        outside_dialog.setOnClickListener { dismiss(it) }
        val actionLlt = rootView.findViewById<LinearLayout>(R.id.ll_container)
        actionLlt.gravity = if (viewType == VIEW_TYPE_WITH_ICON) Gravity.LEFT else Gravity.CENTER
        initView(rootView)
        return rootView
    }

    private fun dismiss(v: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(rootView: View) {
        val title = rootView.findViewById<TextView>(R.id.title)
        // A null or empty title hides both the title and its divider.
        if (TextUtils.isEmpty(mTitle)) {
            title.visibility = View.GONE
            rootView.findViewById<View>(R.id.horizontal_line).visibility = View.GONE
        } else {
            title.text = mTitle
        }
        val actionsLlt = rootView.findViewById<LinearLayout>(R.id.actions_llt)
        when (viewType) {
            VIEW_TYPE_CENTER_TEXT -> buildCenterTextView(actionsLlt)
            VIEW_TYPE_WITH_ICON -> buildIconView(actionsLlt)
        }
    }

    private fun buildCenterTextView(actionsLlt: LinearLayout) {
        var i = 0
        val size = mActionContentList.size
        while (i < size) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.item_action_center_sheet_menu_text, actionsLlt, false)
            val entity = mActionContentList[i]
            val content = contentView.findViewById<TextView>(R.id.content_tv)
            // For example, with defaultCheckPosition = 1, only the second row is blue.
            content.setTextColor(resources.getColor(if (i == defaultCheckPosition) R.color.theme_blue else R.color.action_menu_item_normal))
            content.text = entity.second
            // The index is read back from the tag rather than from i. Kotlin captures the var i by
            // reference, so by the time any row is tapped, i would equal size.
            contentView.tag = i
            // Clicks do not dismiss the dialog, and with no listener a tap does nothing.
            contentView.setOnClickListener { view ->
                if (onClickListener != null) {
                    onClickListener!!.onClick(this@ActionItemsDialog, view.tag as Int)
                }
            }
            val layoutParams = contentView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Centered-text rows get a fixed height from a dimension resource. Icon rows keep the
            // height set in their own layout.
            layoutParams.height = actionsLlt.resources.getDimension(R.dimen.action_menu_item_height).toInt()
            actionsLlt.addView(contentView)
            i++
        }
    }

    private fun buildIconView(actionsLlt: LinearLayout) {
        var i = 0
        val size = mActionContentList.size
        while (i < size) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_menu_icon, actionsLlt, false)
            val entity = mActionContentList[i]
            val icon = contentView.findViewById<ImageView>(R.id.icon_iv)
            icon.setImageResource(entity.first)
            val content = contentView.findViewById<TextView>(R.id.content_tv)
            content.setTextColor(resources.getColor(if (i == defaultCheckPosition) R.color.theme_blue else R.color.action_menu_item_normal))
            content.text = entity.second
            contentView.tag = i
            contentView.setOnClickListener { v ->
                if (onClickListener != null) {
                    onClickListener!!.onClick(this@ActionItemsDialog, v.tag as Int)
                }
            }
            actionsLlt.addView(contentView)
            i++
        }
    }

    /**
     * Clearing here means the actions are not kept after the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mActionContentList != null) {
            mActionContentList.clear()
        }
    }

    fun addAction(actionIcon: Int, actionName: String) {
        val entity: Pair<Int, String> = Pair(actionIcon, actionName)
        mActionContentList.add(entity)
    }

    /**
     * Replaces the current actions instead of appending to them. A null argument throws
     * NullPointerException at the !!.
     */
    fun addActionAll(mActionContentList: List<Pair<Int, String>>?) {
        this.mActionContentList.clear()
        this.mActionContentList.addAll(mActionContentList!!)
    }

    fun setOnClickListener(onClickListener: DialogInterface.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setTitle(mTitle: String?) {
        this.mTitle = mTitle
    }

    /**
     * Routing cancel through dismiss means onDismiss runs, so the list is cleared.
     */
    override fun cancel() {
        dismiss()
    }

    companion object {
        const val VIEW_TYPE_CENTER_TEXT = 100
        const val VIEW_TYPE_WITH_ICON = 101
    }

    class Builder {
        private var mTitle: String? = null
        private val mActionContentList: MutableList<Pair<Int, String>> = ArrayList()
        private var checkedPosition = -1
        private var onClickListener: DialogInterface.OnClickListener? = null
        private var viewType: Int = VIEW_TYPE_WITH_ICON

        fun addAction(actionIcon: Int, actionName: String): Builder {
            val entity: Pair<Int, String> = Pair(actionIcon, actionName)
            mActionContentList.add(entity)
            return this
        }

        fun addAction(actionName: String): Builder {
            // -1 marks an action with no icon. This only matters for the icon layout, where it is
            // passed to setImageResource.
            addAction(-1, actionName)
            return this
        }

        fun addActionClickListener(onClickListener: DialogInterface.OnClickListener?): Builder {
            this.onClickListener = onClickListener
            return this
        }

        fun addActions(actionNames: Array<String>): Builder {
            for (actionName in actionNames) {
                addAction(actionName)
            }
            return this
        }

        fun build(): ActionItemsDialog {
            val actionSheetDialog = ActionItemsDialog()
            actionSheetDialog.setTitle(mTitle)
            // addActionAll copies the elements into the dialog's own list. Clearing the builder's
            // list afterwards therefore leaves the built dialog's actions intact.
            actionSheetDialog.addActionAll(mActionContentList)
            actionSheetDialog.setOnClickListener(onClickListener)
            actionSheetDialog.defaultCheckPosition = checkedPosition
            actionSheetDialog.viewType = viewType
            // Only the actions are reset. The title, listener, checked index and view type carry
            // over to the next build.
            mActionContentList.clear()
            return actionSheetDialog
        }

        /**
         * Indexes follow the order actions were added. For example, addActions of three names
         * followed by setDefaultChecked(2) highlights the third row.
         */
        fun setDefaultChecked(checkedPosition: Int): Builder {
            this.checkedPosition = checkedPosition
            return this
        }

        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        fun setViewType(viewType: Int): Builder {
            this.viewType = viewType
            return this
        }
    }
}
