/*
 * Binds one row of an add-event list, where a constructor flag decides whether every item is bound
 * as a subject or as an event. Both kinds fill the same inflated cell. Subjects get a left icon, a
 * right-side image and a one-time colour flash when flagged as matched. Events get a
 * state-dependent text colour and a fixed row height. Row clicks go to one of two listeners, set
 * through their setters, and the cell's second icon is shown only when the next adapter item has
 * the same view type.
 */
package com.drabevan.module.camera.addevent.viewbinder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SelectedState
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.animator.ColorAnimator
import me.drakeet.multitype.ItemViewBinder

/**
 * isSubject fixes the item class for the binder's lifetime: true casts each item to SubjectEntity
 * and false to EventEntity, so an item of the other kind throws ClassCastException at bind time.
 */
class SubjectEventItemViewBinder(private val context: Context, private val isSubject: Boolean) :
    ItemViewBinder<Any, SubjectEventItemViewBinder.ItemViewHolder>() {
    /**
     * Both listeners are lateinit, so a click that reaches an unset one throws
     * UninitializedPropertyAccessException. Only the listener for the active branch has to be set.
     */
    private lateinit var mOnEventItemClickListener: OnEventItemClickListener
    private lateinit var mOnSbjItemClickListener: OnSubjectItemClickListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        return ItemViewHolder(inflater.inflate(R.layout.layout_item_add_event, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: Any) {
        if (isSubject) {
            val beanSubject = item as SubjectEntity
            holder.commonCell.setTvCellLeft(beanSubject.subjectName)
            holder.commonCell.ivCellLeft.visibility = View.VISIBLE
            // Subject type 666 loads a fixed bundled drawable instead of going through the routed
            // icon service.
            if (beanSubject.subjectType == 666) {
                Glide.with(context)
                    .load(R.drawable.device_info_cateye_abnormal)
                    .into(holder.commonCell.getIvCellLeft())
            } else {
                // runCatching swallows any failure of the route lookup, the cast or the icon load.
                // The image view is then left as it was instead of the bind crashing.
                runCatching {
                    val deviceIcon: IDeviceIcon =
                        ARouter.getInstance().build("/device/IDeviceIcon").navigation() as IDeviceIcon
                    deviceIcon.loadDeviceIcon(
                        holder.commonCell.ivCellLeft,
                        beanSubject.iconUrl,
                        beanSubject.iconId,
                        deviceIcon.getIconTypeBySubjectType(beanSubject.subjectType)
                    )
                }
            }
            holder.commonCell.ivCellRight.visibility = View.VISIBLE
            holder.commonCell.setIvCellRight(3)
            holder.itemView.setOnClickListener {
                // adapterPosition is read when the click happens, not at bind time, so the
                // listener gets the row's current position even after items move.
                mOnSbjItemClickListener.onItemClick(beanSubject, holder.adapterPosition)
            }
            if (beanSubject.isMatchedDevice) {
                // The flag is cleared before animating so a later rebind of the same entity, for
                // example after scrolling back, does not replay the flash.
                beanSubject.isMatchedDevice = false
                val colorBGAnimator: ObjectAnimator = ColorAnimator.ofBackgroundColorFromTo(holder.commonCell,
                    ContextCompat.getColor(context, R.color.main_color_invited_off),
                    ContextCompat.getColor(context, R.color.preloader_primary))
                colorBGAnimator.duration = 1000
                colorBGAnimator.repeatCount = 1
                val colorTextAnimator: ObjectAnimator = ColorAnimator.ofTextColor(holder.commonCell.tvCellLeft,
                    ContextCompat.getColor(context, R.color.color_text_primary),
                    ContextCompat.getColor(context, R.color.main_color_invited_off))
                colorTextAnimator.duration = 1000
                colorTextAnimator.repeatCount = 1
                val colorFilterAnimator: ObjectAnimator = ColorAnimator.ofColorFilter(holder.commonCell.ivCellRight,
                    ContextCompat.getColor(context, R.color.item_hover_color),
                    ContextCompat.getColor(context, R.color.main_color_invited_off))

                colorFilterAnimator.duration = 1000
                colorFilterAnimator.repeatCount = 1

                // Each of the three 1000 ms animators runs once and repeats once. Playing them
                // together keeps the background, text and right-image colours changing in step.
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(colorBGAnimator, colorTextAnimator, colorFilterAnimator)
                animatorSet.start()


            }
        } else {
            val beanEvent = item as EventEntity
            holder.commonCell.setTvCellLeft(beanEvent.eventName)
            // An event whose state equals SelectedState.SELECT is drawn in the placeholder colour,
            // and every other state uses the primary text colour.
            if (beanEvent.selectedState == SelectedState.SELECT.state) {
                holder.commonCell.tvCellLeft
                    .setTextColor(context.resources.getColor(R.color.color_text_placeholder))
            } else {
                holder.commonCell.tvCellLeft
                    .setTextColor(context.resources.getColor(R.color.color_text_primary))
            }
            holder.commonCell.setTvCellLeftMaxSize(
                context.resources.getDimensionPixelOffset(R.dimen.size_48px))
            // The cast assumes the cell's layout params are ConstraintLayout params. Assigning
            // them back is what applies the new height, and it is redone on every bind because
            // holders are recycled.
            val cellLp = holder.commonCell.layoutParams as ConstraintLayout.LayoutParams
            cellLp.height = context.resources.getDimensionPixelOffset(R.dimen.size_96px)
            holder.commonCell.layoutParams = cellLp
            holder.itemView.setOnClickListener {
                // An event with state 1 only shows a toast, and the listener is not called.
                if (beanEvent.selectedState == 1) {
                    Toast.makeText(context, R.string.current_event_selected, Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                mOnEventItemClickListener.onItemClick(beanEvent, holder.adapterPosition)
            }
        }
        // hasNext is recomputed on every bind because a recycled holder keeps its old icon
        // visibility. With 5 items, position 4 fails the bound check, while position 2 gets true
        // only if item 3 has the same view type.
        var hasNext = false
        if (holder.adapterPosition < (adapter.itemCount - 1) &&
            adapter.getItemViewType(holder.adapterPosition) ==
            adapter.getItemViewType(holder.adapterPosition + 1)
        ) {
            hasNext = true
        }
        holder.commonCell.setIconSecondVisible(hasNext)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commonCell: CommonCell = itemView.findViewById(R.id.common_cell)
    }

    fun setEventItemClickListener(onEventItemClickListener: OnEventItemClickListener) {
        mOnEventItemClickListener = onEventItemClickListener
    }

    fun setSbjItemClickListener(onSubjectItemClickListener: OnSubjectItemClickListener) {
        mOnSbjItemClickListener = onSubjectItemClickListener
    }

    interface OnEventItemClickListener {
        fun onItemClick(beanEvent: EventEntity, position: Int)
    }

    interface OnSubjectItemClickListener {
        fun onItemClick(beanSubject: SubjectEntity, position: Int)
    }
}
