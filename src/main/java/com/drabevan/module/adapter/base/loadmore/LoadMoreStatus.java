/*
 * Names four loading states (complete, in progress, failed and ended) and holds no data or logic.
 */
package com.drabevan.module.adapter.base.loadmore;

public enum LoadMoreStatus {
    /**
     * 加载完成
     */
    Complete,
    /**
     * 正在加载
     */
    Loading,
    /**
     * 加载失败
     */
    Fail,
    /**
     * 加载结束
     */
    End

}
