/*
 * Item model for a multi-type list: itemType holds an OverviewSettingCardItemType ordinal,
 * defaulting to KNOWN, that picks which provider draws the row, while the other fields feed titles
 * and cards.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class MultiCardSettingEntity(
    override var itemType: Int = OverviewSettingCardItemType.KNOWN.ordinal,
    var known: Boolean = true,
    var backgroundId: Int = 0,
    var last: Boolean = false,
    var panelBoardEntity: PanelBoardEntity? = null,
    var usage: String? = null,//未知卡片title展示用途
    var value: String? = null
) : MultiItemEntity
