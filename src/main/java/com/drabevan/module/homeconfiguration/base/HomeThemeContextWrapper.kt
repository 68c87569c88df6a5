/*
 * Context wrapper whose getResources returns a ResourcesWrapper around the base resources. The
 * wrapper is created on first call and reused afterwards. Assets and base attachment pass straight
 * through to ContextWrapper.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import com.drabevan.module.homeconfiguration.utils.widget.ResourcesWrapper

class HomeThemeContextWrapper(context: Context?) : ContextWrapper(context) {

    private var resourcesWrapper: ResourcesWrapper? = null

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun getResources(): Resources {
        if (resourcesWrapper == null) {
            resourcesWrapper = ResourcesWrapper(super.getResources())
        }
        // The field is set just above whenever it was null, so the non-null assertion holds here.
        return resourcesWrapper!!
    }

    override fun getAssets(): AssetManager {
        return super.getAssets()
    }


}
