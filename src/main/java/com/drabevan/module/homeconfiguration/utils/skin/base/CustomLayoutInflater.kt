/*
 * Layout inflater that installs a SkinCompatDelegate as its Factory2 when it is created;
 * cloneInContext builds a fresh instance, so each clone gets a delegate for its own context.
 */
package com.drabevan.module.homeconfiguration.utils.skin.base

import android.content.Context
import android.view.LayoutInflater

import skin.support.app.SkinCompatDelegate
import skin.support.view.LayoutInflaterCompat

class CustomLayoutInflater(newContext: Context) : LayoutInflater(newContext) {

    init {
        LayoutInflaterCompat.setFactory2(this, SkinCompatDelegate.create(newContext))
    }


    override fun cloneInContext(newContext: Context): LayoutInflater {
        return CustomLayoutInflater(newContext)
    }
}
