/*
 * One ChooseAdapter row; id keys the selection and rightDrawable is optional.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.graphics.drawable.Drawable

data class ChooseItem(var id: String, var name: String, var rightDrawable: Drawable? = null)
