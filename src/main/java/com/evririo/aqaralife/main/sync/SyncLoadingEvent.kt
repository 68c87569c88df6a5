package com.evririo.aqaralife.main.sync

/** 首次同步 loading 页一次性事件。 */
sealed class SyncLoadingEvent {
    /** 同步完成，进入 Main。 */
    data object NavigateToMain : SyncLoadingEvent()
}
