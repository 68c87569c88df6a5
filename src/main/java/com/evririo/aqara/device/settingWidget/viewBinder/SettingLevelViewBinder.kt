/*
 * Shows a SettingLevelEntity as a stepper row and reports the user's choice. onBind turns each
 * JSONObject in valueList into a title from its "name" and sets the progress to the index of the
 * current value. On a click it writes that step's value into the entity and passes the same entity
 * to block, so the selection lives on the list item itself.
 */
package com.evririo.aqara.device.settingWidget.viewBinder

import com.evririo.aqara.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.evririo.aqara.application.utils.TextParseUtils
import com.evririo.aqara.common.ui.StepWidgetView
import com.evririo.aqara.common.ui.recycleritem.RecycleActionBean

import me.drakeet.multitype.ItemViewBinder

class SettingLevelViewBinder constructor(val block: ((RecycleActionBean) -> Unit)) : ItemViewBinder<SettingLevelEntity, SettingLevelViewBinder.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, item: SettingLevelEntity) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.compont_stepper_layout, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bean: SettingLevelEntity? = null
        val stepView = itemView.findViewById<StepWidgetView>(R.id.step_view)
        fun onBind(bean: SettingLevelEntity) {
            this.bean = bean
            // The entity is stored as the row view's tag, so code that holds only the view can
            // reach the bound item.
            itemView.tag = bean
            // A null or empty valueList clears the step view's titles and click handling.
            if (bean.valueList?.size ?: 0 == 0) {
                stepView.setTitles(arrayOf<String>())
                stepView.clickListener { }
                return
            }
            val listName = ArrayList<String>()
            // Elements that are not JSONObjects add no title.
            bean.valueList?.forEach {
                if (it is JSONObject) {
                    listName.add(TextParseUtils.parseTextPro(it.getString("name")))
                }
            }
            stepView.setTitles(listName.toTypedArray())
            // Looks up the current value's position in valueList, with 0 passed as the fallback
            // argument.
            stepView.setProgress(TextParseUtils.getValueIndex(bean.valueList, bean.value, 0))
            stepView.clickListener {
                // Maps the clicked index back to a value through getValueByIndex, with an empty
                // string as the fallback argument.
                bean.value = TextParseUtils.getValueByIndex(bean.valueList, it, "")
                block?.invoke(bean)
            }
        }
    }
}
