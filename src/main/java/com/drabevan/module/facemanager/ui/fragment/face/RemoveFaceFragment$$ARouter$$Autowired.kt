/*
 * Fills RemoveFaceFragment's fields from its arguments: the face comes back as a Serializable,
 * while the related devices are read as a string and parsed into a list by ARouter's
 * SerializationService.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.util.Log

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo

/**
 * ARouter parameter autowired helper, looked up by its class name.
 */
class `RemoveFaceFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any) {
        // Looked up on each inject; it is null when no SerializationService is registered.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Both reads below use arguments!!, so the fragment must have arguments set before inject
        // runs.
        val substitute = target as RemoveFaceFragment
        
        // Field mFaceInfo
        substitute.mFaceInfo = substitute.arguments!!.getSerializable(RemoveFaceFragment.EXTRA_FACE_INFO) as FaceInfo?
        
        // Field relationDevices
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass keeps the generic List<FaceDeviceInfo> type for
            // the parser.
            substitute.relationDevices = serializationService!!.parseObject(substitute.arguments!!.getString(RemoveFaceFragment.EXTRA_RELATION_DEVICES), object : TypeWrapper<List<FaceDeviceInfo>?>() {}.type) as List<FaceDeviceInfo>?
        } else {
            // Without the service, relationDevices keeps its current value.
            Log.e("ARouter::" ,"You want automatic inject the field 'relationDevices' in class 'RemoveFaceFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
