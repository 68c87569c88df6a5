package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.aqara.album.mutliple_tag.MultipleTagEventDetailViewModel

    /**
     * 将 handleEventDetailState 适配为挂起的状态收集函数
     */
    fun AlbumPlayerContainerFragment.eventDetailStateCollector(): suspend (MultipleTagEventDetailViewModel.DetailState) -> Unit =
        this::handleEventDetailState
