/*
 * Renders each CloudAlgorithmVideoTypeEntity as one detection row in a multitype RecyclerView
 * list. onCreateViewHolder inflates the row layout, and ViewHolder looks up its views once.
 * onBindViewHolder hands the entity to ViewHolder.bind together with the binder's shared
 * slideListener, isAllClose and isServiceOpen. Those two flags are read for every row, so changing
 * them alters the UI only once rows are bound again. A switch tap reaches the listener along with
 * the entity of that row.
 */
package com.drabevan.module.camera.setting.detection

import com.drabevan.module.camera.R

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity

import me.drakeet.multitype.ItemViewBinder

/**
 * 智能检测设置项 Binder
 *
 * 支持：
 * 1. 标题显示
 * 2. Lab 实验室标签和说明
 * 3. 开关模式（switchAI 显示）
 * 4. 锁定状态（icLock 显示）
 * 5. 全局关闭状态
 */
class DetectionSettingItemBinder(
    var slideListener: OnItemSwitchClickListener? = null
) : ItemViewBinder<CloudAlgorithmVideoTypeEntity, DetectionSettingItemBinder.ViewHolder>() {
    
    /** 全局检测是否关闭 */
    var isAllClose: Boolean = false
    
    /** 服务是否开通 */
    var isServiceOpen: Boolean = false

    /**
     * The flags are read at call time, so each bind uses their latest values.
     */
    override fun onBindViewHolder(holder: ViewHolder, info: CloudAlgorithmVideoTypeEntity) {
        holder.bind(info, slideListener, isAllClose, isServiceOpen)
    }

    /**
     * Rows are inflated without attaching to parent, because RecyclerView adds them itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.camera_setting_detection_item, parent, false)
        return ViewHolder(view)
    }

    interface OnItemSwitchClickListener {
        fun onChange(view: Switch, value: Boolean, bean: CloudAlgorithmVideoTypeEntity)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_ip)
        val tvLab: TextView = itemView.findViewById(R.id.tv_lab)
        val tvLabNotice: TextView = itemView.findViewById(R.id.tv_lab_notice)
        val icLock: ImageView = itemView.findViewById(R.id.ic_lock)
        
        @SuppressLint("UseSwitchCompatOrMaterialCode")
        var switchAI: Switch = itemView.findViewById(R.id.stb_ai)

        var mAllClose = false

        /**
         * 绑定数据
         * @param bean 云能力视频类型实体
         * @param listener 开关点击监听器
         * @param allClose 全局检测是否关闭
         * @param serviceOpen 服务是否开通
         */
        fun bind(
            bean: CloudAlgorithmVideoTypeEntity,
            listener: OnItemSwitchClickListener? = null,
            allClose: Boolean,
            serviceOpen: Boolean
        ) {
            // 设置整体透明度
            itemView.alpha = if (allClose || !serviceOpen) 0.5f else 1f
            
            // 根据服务开通状态显示/隐藏控件
            if (serviceOpen) {
                switchAI.visibility = View.VISIBLE
                icLock.visibility = View.GONE
            } else {
                // INVISIBLE keeps the switch's space in the layout while the lock icon is shown in
                // its place.
                switchAI.visibility = View.INVISIBLE
                icLock.visibility = View.VISIBLE
            }
            
            // 设置 Lab 标签显示
            if (bean.lab) {
                tvLab.visibility = View.VISIBLE
                
                // 特定的算法显示实验性功能提示
                if ("4.193.85".equals(bean.attr, ignoreCase = true) 
                    || "4.194.85".equals(bean.attr, ignoreCase = true) 
                    || "4.195.85".equals(bean.attr, ignoreCase = true)) {
                    // The experimental notice appears only for lab items whose attr matches one of
                    // the three listed values, ignoring case.
                    tvLabNotice.visibility = View.VISIBLE
                } else {
                    tvLabNotice.visibility = View.GONE
                }
            } else {
                tvLab.visibility = View.GONE
                tvLabNotice.visibility = View.GONE
            }
            
            // 绑定数据
            mAllClose = allClose
            tvTitle.text = bean.name
            // The switch is on only when value is "1"; any other value, including null, leaves it
            // off.
            switchAI.isChecked = "1".equals(bean.value, ignoreCase = true)
            // When all detection is closed, the switch still shows its state but cannot be
            // toggled, and the row is dimmed above.
            switchAI.isEnabled = !allClose

            // 设置开关点击监听
            listener?.let { slideListener ->
                switchAI.setOnClickListener {
                    // A Switch toggles itself before running its click listener, so isChecked here
                    // is the new state the user chose.
                    slideListener.onChange(switchAI, switchAI.isChecked, bean)
                }
            }
        }
    }
}
