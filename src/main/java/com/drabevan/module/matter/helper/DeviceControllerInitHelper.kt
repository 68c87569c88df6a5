/*
 * Builds a Matter device controller for a home from certificates that the repository fetches, and
 * has them generated first when none exist. initDeviceController first checks the cached home,
 * then queries the certificates, and on an empty result asks for generation. Both paths pass the
 * resulting two-entry list to buildControllerFromData, which initializes DeviceControllerManager.
 * Outcomes reach the listener as initComplete(0) on success, or as 1 with a message otherwise.
 * clear resets the cached home, disposes both subscriptions and clears the manager. All callers
 * share one instance through INSTANCE, so they also share this state.
 */
package com.drabevan.module.matter.helper

import android.content.Context
import android.util.Log
import chip.devicecontroller.ChipDeviceController
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.entity.MatterInitEntity
import com.drabevan.module.matter.api.IDeviceControllerInitListener
import com.drabevan.module.matter.request.bean.MatterCertEntity
import com.drabevan.module.matter.request.repository.MatterRepository
import io.reactivex.disposables.Disposable

class DeviceControllerInitHelper private constructor() {

    private val TAG = "DeviceControlInitHelper"

    private var lastHomeId: String? = null

    // The home of the latest request; an earlier request that ends after a newer one began
    // reports 1 instead of building its controller.
    private var pendingHomeId: String? = null

    private val repository by lazy {
        MatterRepository()
    }

    var queryDisposable:Disposable?=null

    var genDisposable:Disposable?=null

    /**
     * The list must hold exactly two entries, and null or any other size throws: index 0 supplies
     * the intermediate cert, private key, fabric id and IPK, and index 1 the root cert. fabricId
     * is parsed as hex, so "1A" becomes 26, and a missing one becomes 1.
     */
    private fun buildControllerFromData(context:Context,data:List<MatterCertEntity>?):ChipDeviceController{
        val wrongParam:Boolean = data==null || data.size!=2
        if(wrongParam){
            throw NullPointerException("Build  chipDeviceController failed,wrong parameter")
        }
        val certData = data?.get(0)!!
        val rootData = data!![1]
        val chipMatterEntity = MatterInitEntity(
            rootCa = rootData.cert,
            icaCa = certData.cert,
            icaPrivate = certData.privateKey,
            fabricId = certData.fabricId?.toLong(16)?:1,
            ipk = certData.ipk
        )
        // The manager must receive the certificates before it is asked for the controller.
        DeviceControllerManager.init(chipMatterEntity)
        return DeviceControllerManager.getDeviceController(context)
    }


    /**
     * Results come only through the listener; a repeat call for the home already built answers 0
     * at once without querying.
     */
    fun initDeviceController(context:Context,homeId:String,iDeviceControllerInitListener: IDeviceControllerInitListener){
        if(homeId==lastHomeId){
            iDeviceControllerInitListener.initComplete(0)
            return
        }
        // Recorded only once the controller is built, so a call during the request or after a
        // failure queries again.
        lastHomeId = null
        pendingHomeId = homeId
        // The subscription is kept so that clear can dispose it mid-request.
        queryDisposable = repository.getFamilyCac(homeId).subscribe({
            val data = it.data as Collection<*>?
            if(homeId!=pendingHomeId){
                iDeviceControllerInitListener.initComplete(1,"another home's init began")
                return@subscribe
            }
            if(!data.isNullOrEmpty()){
                Log.d(TAG,"create controller")
                buildControllerFromData(context,it.data as List<MatterCertEntity>?)
                lastHomeId = homeId
                iDeviceControllerInitListener.initComplete(0)
                return@subscribe
            }
            // No certificates stored for this home yet: generate them first
            genDisposable = repository.generateCac(homeId).subscribe({
                // Emissions that are still loading are ignored, and only a finished one either
                // builds the controller or is reported as stale.
                if(!it.isLoading && homeId!=pendingHomeId){
                    iDeviceControllerInitListener.initComplete(1,"another home's init began")
                } else if(!it.isLoading){
                    buildControllerFromData(context,it.data as List<MatterCertEntity>?)
                    lastHomeId = homeId
                    iDeviceControllerInitListener.initComplete(0)
                }
            }, {
                iDeviceControllerInitListener.initComplete(1,it.message)
            })
        },{
            Log.e(TAG,"device init helper error:${it.message}")
            iDeviceControllerInitListener.initComplete(1,it.message)
                                      })
    }

    /**
     * After this, the next init for any home, including the last one, queries the repository
     * again.
     */
    fun clear(){
        lastHomeId = null
        queryDisposable?.dispose()
        queryDisposable = null

        genDisposable?.dispose()
        genDisposable = null

        DeviceControllerManager.clear()
    }

    companion object{

        /**
         * The instance is created lazily on first access.
         */
        val INSTANCE by lazy {
            DeviceControllerInitHelper()
        }
    }
}
