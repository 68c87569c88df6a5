/*
 * Abstract card widget that only passes the context to BaseCardWidget.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context

abstract class BaseOtherCardWidget : BaseCardWidget {

    constructor(context: Context) : super(context)

}
