/*
 * Each call makes a new, empty MutableLiveData holding a plain list of panel boards.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

internal val FilterTargetBoardResultFactory = { MutableLiveData<List<PanelBoardEntity>>() }
