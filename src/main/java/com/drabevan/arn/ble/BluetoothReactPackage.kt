package com.drabevan.arn.ble

import android.content.Intent
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.base.BaseReactPackage
import com.drabevan.arn.base.LMActivityLifeCycle

/**
 * Stores the fragment and params from onCreate so a module created later still receives them.
 */
class BluetoothReactPackage : BaseReactPackage(), LMActivityLifeCycle {
    private var fragment: BaseReactFragment? = null
    private var params: Map<String, Any>? = null
    private var mBluetoothModule: BluetoothModuleFixed? = null

    override fun getNativeMoule(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // Each call builds a new module. Only the latest one gets onActivityResult and onDestory.
        mBluetoothModule = BluetoothModuleFixed(reactContext)
        // Passes on the stored values, which are null if onCreate has not run yet.
        mBluetoothModule?.onCreate(fragment, params)
        return mutableListOf(mBluetoothModule!!)
    }

    override fun onActivityResult(
        currentFragment: BaseReactFragment,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        mBluetoothModule?.onActivityResult(currentFragment, requestCode, resultCode, intent);
    }

    override fun onCreate(fragment: BaseReactFragment?, params: Map<String, Any>?) {
        this.fragment = fragment
        this.params = params
    }

    override fun onDestory() {
        // Clears references so the fragment is not retained after destroy.
        fragment = null
        params = null
        mBluetoothModule?.onDestory()
    }


}
