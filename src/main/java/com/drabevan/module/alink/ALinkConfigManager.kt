/*
 * Keeps one shared instance holding cached config data and the logic that turns that config into
 * device endpoint functions and visibility filtering. getAqaraSpec reads the cached spec config
 * and fills an endpoint's functions, keeping only the functions, traits and commands named by the
 * supported paths. getVisibleEndpoint walks an endpoint list in order; each Root node resolves an
 * endpoint array through getCurrentDeviceModeEndpointArray, and that array filters the nodes after
 * it. initALink attaches a one-shot observer to the view model's config state, then starts the
 * query.
 */
package com.drabevan.module.alink

import androidx.lifecycle.Observer

import com.google.gson.internal.LinkedTreeMap
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.module.alink.model.entitis.AqaraQiaoLinkEntity
import com.drabevan.module.alink.model.entitis.AqaraSpecConfigEntity
import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.alink.model.entitis.EndPoint
import com.drabevan.module.alink.model.entitis.Function
import com.drabevan.module.alink.model.entitis.QlinkIconConfigEntity
import com.drabevan.module.alink.viewmodel.HomeQlinkViewModel

class ALinkConfigManager private constructor(){

    /**
     * 国际化语言
     */
    val cacheLanguageMap by lazy {
        // Keys are compared ignoring case, so a lookup succeeds whatever the case of the language
        // key.
        LinkedTreeMap<String, String>(String.CASE_INSENSITIVE_ORDER, true)
    }

    val cacheQLinkConfigMap by lazy {
        mutableMapOf<String, AqaraQiaoLinkEntity>()
    }

    /**
     * Source for getAqaraSpec; it starts as an empty entity until something assigns it.
     */
    internal var cacheAqaraSpecConfig  = AqaraSpecConfigEntity()

    internal val viewModel by lazy {
        HomeQlinkViewModel()
    }

    /**
     * With supportPaths ["1.3.7"], the second dot segment gives funcId 3. With an empty
     * supportPaths no funcId is collected, so a non-null funcList yields an empty functions list.
     */
    fun getAqaraSpec(supportPaths : List<String> = mutableListOf(), outputEndPoints : EndPoint = EndPoint()){
            with(cacheAqaraSpecConfig){
                val functionList = funcList
                typeToFuncs
                val mutableListInt = arrayListOf<Int>()
                for (item in supportPaths){
                    val pathParts = item.split(".")
                    val itemInt = pathParts.getOrNull(1)?.toIntOrNull()
                    itemInt?.let { mutableListInt.add(it) }
                }

                outputEndPoints.functions = functionList?.filter { item ->
                    mutableListInt.contains(item.funcId)
                }?.map { specFuncItem->
                    val function = specFuncItem.toFunc()
                    // If getPath() gives "P" and funcId is 3, the function path is "P.3" and trait
                    // 7 becomes "P.3.7".
                    function.path = "${outputEndPoints.getPath()}.${specFuncItem.funcId}"
                    function.traitConfigList?.forEach { traitItem->
                        traitItem.deviceModel = outputEndPoints.subjectModel
                        traitItem.path = "${function.path}.${traitItem.traitId}"
                    }
                    function.cmdList?.forEach { cmdItem ->
                        cmdItem.deviceModel = outputEndPoints.subjectModel
                        cmdItem.path = "${function.path}.${cmdItem.cmdId}"
                    }
                    // This runs after the paths are set because it compares against the full path.
                    // Only traits and commands whose exact path appears in supportPaths are kept.
                    function.traitConfigList?.removeAll {
                        supportPaths.isNotEmpty() && supportPaths.contains(it.path).not()
                    }
                    function.cmdList?.removeAll {
                        supportPaths.isNotEmpty() && supportPaths.contains(it.path).not()
                    }
                    function
                }?.toMutableList()
                // Drops functions left with neither traits nor commands after the path filtering.
                outputEndPoints.functions?.removeAll { item ->
                    item.traitConfigList.isNullOrEmpty() && item.cmdList.isNullOrEmpty()
                }
            }
    }

    /**
     * Read from the "share_data" store and parsed again on every access, defaulting to an empty
     * JSON object.
     */
    val qlinkAllIcons: QlinkIconConfigEntity?
        get() = (SPUtils.get("qlink_icon", "{}", "share_data")
            ?.toString())?.toBean(QlinkIconConfigEntity::class.java)


    val qlinkCategory: List<DeviceCategoryEntity>
        get() = (SPUtils.get("qlink_Category", "[]", "share_data")
            ?.toString())?.toList(DeviceCategoryEntity::class.java)?: mutableListOf<DeviceCategoryEntity>()


    companion object : SingletonHolder<ALinkConfigManager>(::ALinkConfigManager)


    /**
     * 根据选中的多态函数trait，解析当前设备功能的endpoint列表,
     * 该数组同时解析SupportedEndpointDynamic & SelectedEndpointDynamic
     */
    fun getCurrentDeviceModeEndpointArray(function: Function?): IntArray? {
        with(function) {
            // An EndpointDynamicCount of "3" gives true; "1" or a non-number gives false.
            val staticMax = (this?.getTrait("EndpointDynamicCount")?.value?.toIntOrNull() ?: 0) > 1
            val dynamicVal = staticMax || this?.getTrait("SupportedEndpointDynamic")?.value == "1"
            return try {
                //动态
                if (dynamicVal) {
                    val traitValJson = this?.getTrait("EndpointArrayDynamic")?.value
                    val dynamicValList = traitValJson?.toList(Int::class.java)
                    // A non-empty EndpointArrayDynamic list is used directly.
                    if (dynamicValList != null && dynamicValList.isNotEmpty())
                        dynamicValList.toIntArray()
                    else {
                        // Otherwise EndpointArray's default is read as a list of arrays, and
                        // SelectedEndpointDynamic picks one. Given [[1,2],[3]] and "1", the result
                        // is [3]; a missing index becomes -1, and getOrNull then returns null.
                        val staticValJson = this?.getTrait("EndpointArray")?.defaultValue
                        val staticValList = staticValJson?.toList(IntArray::class.java)
                        val selectDynamicVal =
                            this?.getTrait("SelectedEndpointDynamic")?.value?.toIntOrNull()
                                ?: -1 //默认-1
                        staticValList?.getOrNull(selectDynamicVal)
                    }
                } else {
                    null
                }
            } catch (e: Throwable) {
                // Any parse failure yields null, the same as the non-dynamic case.
                e.printStackTrace()
                null
            }
        }
    }

    fun getVisibleEndpoint(endPoints: MutableList<EndPoint>, currentEndpointId: Int) {
        // 最近一个Root节点解析出的endpoint数组，对后续节点继续生效
        var deviceVisibilityEndpointArray: IntArray? = IntArray(0)
        endPoints.removeAll { endPoint ->

            /**
             * 查询多态配置
             */
            if (endPoint.getDeviceType() == "Root") {
                val descriptorFunction = endPoint.getFunction("Descriptor")
                // Each Root replaces the array, even with null, and that clears filtering for the
                // nodes after it.
                deviceVisibilityEndpointArray = getCurrentDeviceModeEndpointArray(descriptorFunction)
            }

            /**
             * 查询要显示的endpoint
             */
            val endpointVisibility = endPoint.getTrait("EndpointVisibility")?.value
            // Any node whose EndpointVisibility is not "1" is removed, Root nodes included.
            if (endpointVisibility != "1") {
                true
            } else {
                val staticVal = deviceVisibilityEndpointArray
                if (staticVal!= null && staticVal.isNotEmpty()) {
                    // When currentEndpointId is set, every node after a Root is judged by that
                    // same id. With array [1,2] and id 3, all of them are removed.
                    if (currentEndpointId != -1)
                        !staticVal.contains(currentEndpointId)
                    else
                        !staticVal.contains(endPoint.endpointId ?: -1)
                } else {
                    false
                }
            }
        }
    }

    fun initALink(success: () -> Unit = {}, error: () -> Unit = {}){
        val observeForever = object : Observer<ApiResponseWithJava<AqaraSpecConfigEntity>> {
            override fun onChanged(it: ApiResponseWithJava<AqaraSpecConfigEntity>) {
                // Removes itself on the first value it receives, so only that response decides. If
                // it is neither success nor error, no callback runs.
                viewModel.qLinkConfigState.removeObserver(this)
                if (it.isSuccess()) {
                    success.invoke()
                }else if(it.isError()){
                    error.invoke()
                }
            }
        }

        // Attached before the query starts so the response is not missed.
        viewModel.qLinkConfigState.observeForever(observeForever)
        viewModel.queryQLinkData()
    }

    fun release(){
        cleanInstance()
    }

}
