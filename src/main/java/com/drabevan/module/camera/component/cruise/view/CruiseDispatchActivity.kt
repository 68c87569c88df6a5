/*
 * An activity reachable by its ARouter path that serves three cruise cases: list, add and edit.
 * initView returns the shared fragment-hosting layout and initData does nothing. Each companion
 * helper starts the activity with a "type" extra set to one of the TYPE_ constants, plus the
 * extras that case needs: the caller's bundle for the list, did and model for adding, and an id
 * for editing.
 */
package com.drabevan.module.camera.component.cruise.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.R

@Route(path = "/lm_camera/CameraCruiseList")
class CruiseDispatchActivity:BaseActivity() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * The args are added after the type, so a "type" key inside args replaces the given type.
         * Null args add nothing.
         */
        fun launch(context: Activity, type: String, args: Bundle?){
            val bundle = Bundle()
            bundle.putString("type", type)
            val intent = Intent(context, CruiseDispatchActivity::class.java)
            intent.putExtras(bundle)
            args?.let {
                intent.putExtras(it)
            }
            context.startActivity(intent)
        }

        /**
         * 新增巡航设置
         */
        @JvmStatic
        fun launchForAddingCruise(context: Activity,did:String,model:String){
            // Builds its own bundle with no caller args, so only type, did and model reach the
            // activity.
            val bundle = Bundle()
            bundle.putString("type", TYPE_CRUISE_ADD)
            bundle.putString("did",did)
            bundle.putString("model",model)
            val intent = Intent(context,CruiseDispatchActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }


        /**
         * 巡航设置
         */
        @JvmStatic
        fun launchCruiseList(context: Activity,args: Bundle){
            // Forwards the caller's bundle unchanged along with TYPE_CRUISE_LIST.
            launch(context, TYPE_CRUISE_LIST,args)
        }

        /**
         * 编辑巡航设置
         */
        @JvmStatic
        fun launchForEditCruise(context: Activity,id:Int){
            // Edit passes only the integer id, without did or model.
            val bundle = Bundle()
            bundle.putString("type", TYPE_CRUISE_EDIT)
            bundle.putInt("id",id)
            val intent = Intent(context,CruiseDispatchActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        const val TYPE_CRUISE_LIST="cruise_list"
        const val TYPE_CRUISE_ADD ="cruise_add"
        const val TYPE_CRUISE_EDIT="cruise_edit"
    }
}
