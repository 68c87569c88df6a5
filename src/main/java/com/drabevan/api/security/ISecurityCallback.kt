/*
 * Declares an ARouter IProvider contract of callbacks used by security flows. It covers navigation
 * to camera, timer, geofence, trigger, device and web pages, and text helpers such as CRON and
 * parameter formatting. It also has pickers and dialogs that return their String result through a
 * lambda, plus boolean queries.
 */
package com.drabevan.api.security

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.api.camera.CameraEntity
import me.yokeyword.fragmentation.ISupportFragment
import java.util.HashMap

interface ISecurityCallback: IProvider {

    fun goCameraPage(activity: Context, camera: CameraEntity)

    /**
     * Both parameters have defaults (null and -1), so the timer page can be requested with no
     * arguments.
     */
    fun goTimerPage(setKey: String? = null, value: Int = -1)

    fun goGeofenceInfo(activity: Fragment)

    fun goGeofence(activity: Fragment)

    fun openGeofence(activity: Fragment,success:() -> Unit)

    fun hasGeofence(): Boolean

    fun getCRONExpressionParse(se_param: String): String

    fun getAlarmRingtone(fragment: ISupportFragment, type: String, value: String, valueAlarmDuration: List<String>)

    /**
     * Only callback is required. key, value and backValue default to null, -1 and a fresh empty
     * HashMap created on each call, so no map is shared between calls.
     */
    fun goTriggerBuild(key: String? = null, value: Int = -1, callback: String, backValue: HashMap<String, List<String>> = HashMap())

    fun goDeviceDetailPage(deviceId: String, model: String, spec: String)

    fun getTriggerName(id: String): String

    fun isHomeManager(deviceId : String): Boolean

    fun getParamsSpan(params: String) : String

    fun supportAddValueService(): Boolean

    fun goWebActivity(url: String,title:String? = "", security: Boolean = false)

    fun showPicker(activity: Fragment, type: String, call: (result: String) -> Unit)

    fun checkGeofence(deviceId: String, se: Boolean, geoId: String?, lat: String?)

    fun showAlarmTimeDialog(activity: Fragment, type: String?, call: (result: String) -> Unit)

}
