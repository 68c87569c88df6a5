/*
 * Binds a control panel list of three row kinds: mode buttons (type 0), a two-button row with a
 * round menu (type 1) and a percent slider (type 2). Each row's view type picks a layout when the
 * adapter is built and an update method at bind time. Each update method does nothing unless the
 * item is the matching entity class. The convert without payloads forwards to the one with
 * payloads, so full and partial refreshes run the same binding. Clicks, long presses, menu events
 * and slider changes all go to callbacks stored on the entities.
 */
package com.drabevan.module.camera.component.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.adapter.entity.CameraCtrlEntity
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity
import com.drabevan.module.camera.component.adapter.entity.CameraSeekEntity
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar

open class G5ModeAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    init {
        // These numbers must match the itemType each MultiItemEntity reports, since the base
        // adapter inflates the layout registered for that number.
        addItemType(0, R.layout.camera_view_mode_button)
        addItemType(1, R.layout.camera_view_mode_control)
        addItemType(2, R.layout.camera_view_mode_seek)
    }


    override fun convert(holder: BaseViewHolder, item: MultiItemEntity, payloads: List<Any>) {
        // The choice follows the holder's view type, not the item's class, so an item whose class
        // does not fit its type leaves the row unbound.
        when (holder.itemViewType) {
            0 -> updateBtn(item, holder, payloads)
            1 -> updateControlMode(item, holder, payloads)
            2 -> updateSeekMode(item, holder, payloads)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        convert(holder, item, emptyList())
    }

    private fun updateBtn(entity: MultiItemEntity, holder: BaseViewHolder, list: List<Any>) {
        if (entity is CameraModeEntity) {
            val button = holder.getView<Button>(R.id.btn_mode)
            button.setCompoundDrawablesWithIntrinsicBounds(
                0,
                entity.drawableId,
                0,
                0
            )
            // title holds a string resource id and is resolved again on every bind.
            button.text = context.getString(entity.title)
            // Listeners are set again on each bind so that a recycled button calls the entity it
            // now shows.
            button.setOnClickListener {
                entity.startJump()
            }
            button.setOnLongClickListener {
                entity.longClick()
                // A long press with its own action is consumed, so releasing it does not also run
                // the click listener and startJump().
                return@setOnLongClickListener entity.longClickListener != null
            }
            button.isEnabled = entity.isEnable
            button.isSelected = entity.isSelected

            val imageView = holder.getView<ImageView>(R.id.iv_btn_mode)
            // 0 means no label; the label is made INVISIBLE, not GONE, so it keeps its space and
            // the button's layout stays the same.
            if (entity.drawableLabelId != 0) {
                imageView.setImageResource(entity.drawableLabelId)
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.INVISIBLE
            }
        }

    }

    private fun updateControlMode(entity: MultiItemEntity, holder: BaseViewHolder, list: List<Any>) {
        if (entity is CameraCtrlEntity) {
            val leftButton = holder.getView<Button>(R.id.btn_mode1)
            val rightButton = holder.getView<Button>(R.id.btn_mode2)

            val grayView = holder.getView<View>(R.id.view_gray)

            val dlRoundMenuView = holder.getView<DLRoundMenuView>(R.id.roundMenuView)
            leftButton.setOnClickListener {
                // A null callback on the entity makes the tap do nothing.
                entity.onLeftBtnClickListener?.onClick(it)
            }

            rightButton.setOnClickListener {
                entity.onRightBtnClickListener?.onClick(it)
            }

            // Disabling stops both buttons and shows view_gray over the row; the round menu's
            // listeners are still attached below.
            if (entity.isEnable) {
                leftButton.isEnabled = true
                rightButton.isEnabled = true
                grayView.visibility = View.GONE
            } else {
                leftButton.isEnabled = false
                rightButton.isEnabled = false
                grayView.visibility = View.VISIBLE
            }


            leftButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(context.resources, entity.drawableIdLeft, null),
                null,
                null
            )
            leftButton.setText(entity.leftTitle)

            rightButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(context.resources, entity.drawableIdRight, null),
                null,
                null
            )
            rightButton.setText(entity.rightTitle)

            // RecyclerView still leaves room for a GONE item, so hiding also sets 0×0 params, and
            // showing must put back MATCH_PARENT by WRAP_CONTENT.
            if (entity.isShow) {
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            } else {
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }


            // The menu listeners come from the entity on every bind, so a recycled menu reports to
            // the current item's callbacks.
            dlRoundMenuView.setOnMenuClickListener(entity.onMenuClickListener)
            dlRoundMenuView.setOnMenuLongClickListener(entity.onMenuLongClickListener)
            dlRoundMenuView.setOnMenuTouchListener(entity.onMenuTouchListener)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSeekMode(entity: MultiItemEntity, holder: BaseViewHolder, list: List<Any>) {
        if (entity is CameraSeekEntity) {
            val modeTitle = holder.getView<TextView>(R.id.tv_mode_title)
            val seekTitle = holder.getView<TextView>(R.id.tv_seek_title)
            val seekBar = holder.getView<LmCameraCustomSeekBar>(R.id.cusSeekBar)

            // Bounds are applied first, then the progress is set through the animated setter on
            // each bind, including rebinds after scrolling.
            seekBar.setMinProgress(entity.minProgress)
            seekBar.setMaxProgress(entity.maxProgress)

            seekBar.setProgressAndAnim(entity.progress)
            seekBar.setProgressChangedListener { progress, fromUser, done ->
                seekTitle.text = "${progress}%"
                entity.onSeekBarChangeListener?.invoke(progress, fromUser, done)
            }

            //置灰
            if (entity.isEnable) {
                // An enabled row is fully opaque; a disabled one has the bar and both titles at
                // 0.4 alpha and the bar stops taking input.
                seekBar.isEnabled = true
                seekBar.alpha = 1f
                modeTitle.alpha = 1f
                seekTitle.alpha = 1f
            } else {
                seekBar.isEnabled = false
                seekBar.alpha = 0.4f
                modeTitle.alpha = 0.4f
                seekTitle.alpha = 0.4f
            }

            if (entity.isShow) {
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            } else {
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }

            // title is a string resource id, as in the button rows.
            modeTitle.text = context.getString(entity.title)
        }
    }
}
