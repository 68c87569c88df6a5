/*
 * Builds a three-column picker whose first column chooses morning, afternoon or not set, with
 * 12-hour hours and minutes in the other two columns. set24Time turns a 24-hour value into column
 * indexes and loads the columns. It also installs an index listener that empties the hour and
 * minute columns while not set is picked and refills them otherwise. setOn24TimeHourListener
 * converts the picked indexes back into a 24-hour value, so hours survive the round trip.
 */
package com.drabevan.commonui.dialog

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.drabevan.commonui.R
import kotlin.Pair

open class Hour12AndNotSetDialog(context: Context) : ThreePickerDialogFragment(context) {
    /**
     * Order matters: index 0 is morning, 1 is afternoon and 2 is not set, and both conversions
     * below test these indexes.
     */
    var notSet = mutableListOf(
        context.getString(R.string.commonui_morning),
        context.getString(R.string.commonui_afternoon),
        context.getString(R.string.commonui_not_set)
    )

    override fun initView(view: View) {
        super.initView(view)
        val notSetView: View? = findViewById<View>(R.id.commonui_three_picker_not_set)
        notSetView?.isVisible = true
    }

    fun set24Time(hour: Int, min: Int) {
        var selectIndex = 0
        var firstSelect = 0
        when {
            //不设置
            hour < 0 -> {
                firstSelect = 2
                selectIndex = 0
            }
            hour > 12 -> {
                //下午
                firstSelect = 1
                // The hour index is hour minus 13; for example, 15 gives index 2, which the pick
                // listener turns back into 12 + 2 + 1 = 15.
                selectIndex = hour - 13

            }
            /**
             * 凌晨 0点是开始 24小时的0点
             */
            hour == 0 -> {
                //上午
                firstSelect = 0
                // Midnight is morning at index 11; the pick listener maps 11 to 11 + 1 = 12 and
                // then to 0.
                selectIndex = 11
            }
            else -> {
                //12点属于下午
                firstSelect = if (hour >= 12) 1 else 0
                selectIndex = hour - 1
            }

        }
        if (firstSelect != 2) {
            setData(
                notSet,
                getHour12List(), getMinList()
            )
        } else {
            setData(
                notSet,
                mutableListOf(), mutableListOf()
            )
        }
        // The minute is passed straight through as the third column's index.
        setSelectIndex(firstSelect, selectIndex, min)
        setIndexListener(object : ThreePickerDialogFragment.OnTimeIndexPickListener {
            override fun onTimeIndexPicker(firstIndex: Int, secondIndex: Int, minIndex: Int) {

                if (firstIndex != 2) {
                    setData(notSet, getHour12List(), getMinList())
                    setSelectIndex(firstIndex, secondIndex, minIndex)
                } else {
                    setData(
                        notSet,
                        mutableListOf(), mutableListOf()
                    )

                }

            }

        })
    }


    /**
     * 设置上午下午
     */

    fun setOn24TimeHourListener(hour12listener: (Pair<String, Int?>?, Pair<String, Int?>?, Pair<String, Int?>?) -> Unit)  {
        setListener(object :
            ThreePickerDialogFragment.OnContentPickListener {
            override fun onContentPick(
                ampm: Pair<String, Int?>?,
                hour12: Pair<String, Int?>?,
                minPair: Pair<String, Int?>?
            ) {
                // Not set reports only the first column, with a null hour and minute.
                if (ampm != null && ampm.second == 2) {
                    hour12listener.invoke(ampm, null, null)
                } else {
                    val defaultHour = 12
                    var hour24 = 0
                    //ampm.second=0说明是凌晨，凌晨的hour12 是从0开始的
                    if (ampm != null && ampm.second == 1) {
                        hour24 = 12
                        hour24 += (hour12?.second ?: 0) + 1

                        //下午 12 使用默认值
                        if (hour24 == 24) {
                            hour24 = defaultHour
                        }
                    } else {
                        // A null ampm is treated as morning and a null hour as index 0, giving
                        // hour 1, or 13 in the afternoon branch.
                        hour24 = (hour12?.second ?: 0) + 1

                        //凌晨 12 点即 0 点
                        if (hour24 == 12) {
                            hour24 = 0
                        }
                    }
                    val minInt = minPair?.second

                    //重新设置的小时结果值
                    hour12listener.invoke(
                        ampm,
                        Pair(
                            hour24.toString(),
                            hour24
                        ),
                        minPair
                    )
                }
            }

        })
    }
}
