/*
 * Backs a home-creation screen by deriving a default time zone label and submitting the new home.
 * On construction, the device's current UTC offset is computed as a decimal-hours string, such as
 * "+5.5", and reformatted as "GMT+05:30" into defaultTimeZone. addNewHome validates the input,
 * builds a PositionDbEntity and sends it through PositionRepository. The response is mapped into a
 * HomeEntity and posted to the addNewHome LiveData. isDataFilled compares form values against the
 * defaults that mean "untouched".
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.app.ITimeZone
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity
import com.uber.autodispose.AutoDispose
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class CreateNewHomeViewModel : BaseViewModel() {

    /**
     * Receives one posted response per addNewHome call that passes validation; calls rejected for
     * empty input post nothing.
     */
    val addNewHome: MutableLiveData<ApiResponseWithJava<HomeEntity>> by lazy {
        MutableLiveData<ApiResponseWithJava<HomeEntity>>()
    }
    //默认时区值
    val defaultTimeZone by lazy { MutableLiveData<String>() }

    //是否开启夏令时
    val isOpenDST : MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Property initializers and lazy delegates are set up before this block, so defaultTimeZone
     * exists here; a failed lookup yields "", which the parser returns unchanged.
     */
    init {
        val times = currentTimezoneOffset
        defaultTimeZone.value = parseCloudTimeZoneToWithoutTimeDetail(times)
    }
    /**
     * 判断是不是更改了数据
     */
    fun isDataFilled(
        homeName: String? = "",
        timeZone: String? = "",
        isSummerTimeEnable: Boolean? = true,
        locationInfo: LocationEntity? =null
    ): Boolean {
        // Any non-empty text, a non-null location, or a DST flag that is not true counts as
        // changed, so a null flag also returns true.
        return !TextUtils.isEmpty(homeName)
                || !TextUtils.isEmpty(timeZone)
                || locationInfo!=null
                || isSummerTimeEnable != true
    }

    fun addNewHome(homeName: String, timeZone: String, background: String, locationId: String, enableDST : Boolean){
        // Both checks only log and return, so observers of addNewHome get no signal for these
        // rejections.
        if(TextUtils.isEmpty(homeName)){
            Logs.e("home name is empty")
            return
        }

        if(TextUtils.isEmpty(timeZone)){
            Logs.e("time zone is empty")
            return
        }

        val entity = PositionDbEntity()
        entity.timeZone = timeZone
        entity.positionName = homeName
        entity.savedTime = System.currentTimeMillis()
        entity.background = background
        entity.locationId = locationId
        entity.type = "home"
        entity.owner = 1
        entity.summerTimeZoneAutoSwitch = if(enableDST) 1 else 0
        PositionRepository.getInstance()
            .addNewHome(entity)
            .map {
                // The status is carried over from the repository response; data is replaced only
                // when the server returned a body.
                val response = ApiResponseWithJava.copyStatus<HomeEntity>(it)
                val homeEntity = HomeEntity()
                it.data?.let { addResultEntity ->
                    homeEntity.homeName = addResultEntity.positionName?: ""
                    homeEntity.homeId = addResultEntity.positionId?: ""
                    homeEntity.roomCount = addResultEntity.roomCount
                    homeEntity.timeZone = addResultEntity.timeZone?: ""
                    homeEntity.timeZoneCity = addResultEntity.timeZoneRegion?: ""
                    homeEntity.background = addResultEntity.background?: ""
                    homeEntity.createTime = addResultEntity.savedTime
                    homeEntity.locationId = addResultEntity.locationId?:""
                    homeEntity.summerTimeZoneAutoSwitch = addResultEntity.summerTimeZoneAutoSwitch.toInt()
                    homeEntity.isOwner = true
                    val roomEntity = RoomsEntity()
                    val subPositions = addResultEntity.subPositionList
                    // Only the first sub-position becomes the home's room and is marked as the
                    // default; any others are ignored.
                    if(subPositions.isNotEmpty()) {
                        val room = subPositions.first()
                        roomEntity.roomName = room.positionName
                        roomEntity.roomId = room.positionId
                        roomEntity.isDefault = true
                        homeEntity.rooms.add(roomEntity)
                    }
                    response.data = homeEntity
                }
                response
            }.`as`(AutoDispose.autoDisposable(this)).subscribe {
                addNewHome.postValue(it)
            }
    }

    /**
     * 系统获取当前的时区
     * @return 时区信息
     */
    val currentTimezoneOffset: String
        get() {
            // The lookup result is used only if it implements ITimeZone; otherwise, or if it
            // yields null, the JVM default zone is used.
            val iTimeZone = ARouter.getInstance().build("/timeZone/TimeZoneService").navigation()
            var localTimeZone: TimeZone? = null
            if (iTimeZone != null && iTimeZone is ITimeZone) {
                localTimeZone = iTimeZone.systemTimeZone
            }
            if(localTimeZone == null) {
                localTimeZone = TimeZone.getDefault()
            }
            if (localTimeZone == null) {
                return ""
            }

            val cal = Calendar.getInstance(localTimeZone)
            // getOffset at the current instant includes any daylight-saving shift, so the label
            // can differ between seasons.
            val offsetInMillis = localTimeZone.getOffset(cal.timeInMillis)

            // Integer division truncates toward zero, so -3:30 (-12600000 ms) gives hours 3 with
            // the sign taken separately, giving "-3".
            var offset = (if (offsetInMillis >= 0) "+" else "-") + Math.abs(offsetInMillis / 3600000)
            // Fraction of an hour in hundredths, by integer division, trailing zeros dropped:
            // +5:30 is 19800000 ms, so hours 5, remainder 1800000 / 36000 = 50, giving "+5.5";
            // +5:45 gives "+5.75"; -3:30 gives "-3.5".
            val min = ((offsetInMillis % 3600000) / 36000).toInt()
            offset += if (min != 0) {
                "." + Math.abs(min).toString().padStart(2, '0').trimEnd('0')
            } else {
                ""
            }
            return offset
        }

    /**
     * 根据云端时区转换为不带时区内城市格式的时
     */
    fun parseCloudTimeZoneToWithoutTimeDetail(gmt: String): String {
        var time = gmt
        try {
            var timeZone = ""
            // The decimal hours are turned into total minutes; for example, "5.75" becomes 345 and
            // "-3.5" becomes -210.
            val rawOffset = gmt.toFloat() * 60
            val hours = rawOffset.toInt()
            val sb = StringBuilder()
            val formatter = DecimalFormat("00")
            // Despite its name, hours holds minutes; 345 gives 345/60 = 5 and 345%60 = 45, so
            // "GMT+05:45", and -210 gives "GMT-03:30".
            sb.append("GMT").append(if (hours >= 0) "+" else "-").append(formatter.format((Math.abs(hours) / 60.toLong()).toLong()))
                .append(":").append(formatter.format((Math.abs(hours) % 60).toLong()))
            timeZone = sb.toString()
            val cale = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
            sdf.timeZone = TimeZone.getTimeZone("GMT$gmt")
            time = String.format("%s", timeZone)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If gmt is not a number, for example "", toFloat throws and the input string is returned
        // as is.
        return time
    }

}
