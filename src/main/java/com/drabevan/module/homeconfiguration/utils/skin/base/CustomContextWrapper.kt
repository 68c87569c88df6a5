/*
 * Gives views a Context whose resources are a ResourcesWrapper around the base resources. Its
 * layout inflater service is a CustomLayoutInflater bound to this wrapper, while every other
 * system service comes from the base context.
 */
package com.drabevan.module.homeconfiguration.utils.skin.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

import com.drabevan.module.homeconfiguration.utils.widget.ResourcesWrapper

class CustomContextWrapper(base: Context) : ContextWrapper(base) {

    /**
     * Built lazily on the first inflater request and reused after that, so every caller of
     * getSystemService gets this same instance.
     */
    private val mCustomLayoutInflater by lazy {
        CustomLayoutInflater(this)
    }

    private val mCustomResources by lazy {
        // 使用ResourcesWrapper
        ResourcesWrapper(base.resources)
    }


    override fun getResources(): Resources {
        return mCustomResources
    }

    override fun getSystemService(name: String): Any? {
        if (LAYOUT_INFLATER_SERVICE == name) {
            return mCustomLayoutInflater
        }
        return super.getSystemService(name)
    }

}
